/*
 * Runnable that shows a short toast_saved_failed toast through the owning WallpaperSaver's
 * context, so the message can be posted to a thread able to show toasts.
 */
package wallpaper2;

import android.content.Context;
import android.widget.Toast;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class SaveFailedTask implements Runnable {
    public final WallpaperSaver owner;

    public SaveFailedTask(WallpaperSaver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WallpaperSaver saver = this.owner;
        Context context = saver.context;
        Toast.makeText(context, context.getString(R.string.toast_saved_failed), Toast.LENGTH_SHORT).show();
    }
}
