/*
 * Runnable that shows where a wallpaper was saved and logs the file's absolute path under the
 * saver's tag.
 */
package wallpaper2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.velvovik.hdcamera.cameraforiphone14.R;

import java.io.File;

public final class SaveWallpaperTask implements Runnable {
    public final WallpaperSaver owner;
    public final File file;

    public SaveWallpaperTask(WallpaperSaver owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        String str;
        WallpaperSaver saver = this.owner;
        File file = this.file;
        Context context = saver.context;
        // The folder name, in double quotes, replaces every "#" in toast_saved, so a folder Pics
        // turns "Saved to #" into "Saved to "Pics"".
        str = "\"" + saver.pathProvider.getFolderName() + "\"";
        Toast.makeText(context, context.getString(R.string.toast_saved).replace("#", str), Toast.LENGTH_SHORT).show();
        Log.d(saver.tag, "Wallpaper1 saved to: " + file.getAbsolutePath());
    }
}
