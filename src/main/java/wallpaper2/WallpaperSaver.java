/*
 * Writes bitmaps as JPEG files into a named folder under the public Downloads directory, and
 * applies bitmaps as the device wallpaper with toast feedback. The folder name comes from the
 * FolderNameProvider made in the constructor. The save tasks read this object's context,
 * pathProvider and tag to report a result.
 */
package wallpaper2;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.velvovik.hdcamera.cameraforiphone14.R;

import config.FolderNameProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public final class WallpaperSaver {
    public final Context context;
    public final FolderNameProvider pathProvider;
    /**
     * Simple class name, used as the log tag by SaveWallpaperTask.
     */
    public final String tag = WallpaperSaver.class.getSimpleName();

    public WallpaperSaver(Context context) {
        this.context = context;
        this.pathProvider = new FolderNameProvider(context);
    }

    public final int getScreenWidth() {
        Display display = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError unused) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size.x;
    }

    public final String saveBitmap(Bitmap bitmap, String fileName) {
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), this.pathProvider.getFolderName());
        // If the folder cannot be made, opening the stream fails and the catch below returns an
        // empty string.
        outputDir.mkdirs();
        new Random().nextInt(10000);
        File mediaFile = new File(outputDir, "Wallpaper_" + fileName + ".jpg");
        // A name already on disk is not rewritten: fileName "12" always maps to Wallpaper_12.jpg,
        // and its existing path is returned.
        if (mediaFile.exists()) {
            String path = mediaFile.getAbsolutePath();
            return path;
        }
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(mediaFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, file);
            file.flush();
            file.close();
            String path2 = mediaFile.getAbsolutePath();
            return path2;
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "WrongConstant", "ShowToast"})
    public final void setWallpaper(Bitmap bitmap, int flag) {
        try {
            WallpaperManager instance = WallpaperManager.getInstance(this.context);
            // Flags 0, 1 and 2 pass which = 1, 2 and 3, WallpaperManager's system, lock and
            // both-screens targets; a null crop hint uses the whole bitmap, and true allows
            // backup. Any other flag sets nothing yet still shows the success toast.
            if (flag == 0) {
                instance.setBitmap(bitmap, null, true, 1);
            } else if (flag == 1) {
                instance.setBitmap(bitmap, null, true, 2);
            } else if (flag == 2) {
                try {
                    instance.setBitmap(bitmap, null, true, 3);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(this.context, this.context.getString(R.string.toast_wallpaper_set_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Toast.makeText(this.context, "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, this.context.getString(R.string.toast_wallpaper_set_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
