package api;

import android.graphics.Bitmap;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;

import wallpaper2.SaveFailedTask;
import wallpaper2.SaveWallpaperTask;

import java.io.File;

/**
 * Runs on the worker thread started by FullScreenActivity's save: writes the bitmap as
 * Wallpaper_<imageName>.jpg, then on the UI thread closes the HUD, tells the result and hides the
 * save button once the file exists.
 */
public final class WallpaperDownloadRunnable implements Runnable {
    public final FullScreenActivity activity;
    public final Bitmap bitmap;
    public final KProgressHUD progressHud;

    public WallpaperDownloadRunnable(FullScreenActivity activity, Bitmap bitmap, KProgressHUD progressHud) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.progressHud = progressHud;
    }

    @Override
    public final void run() {
        // saveBitmap returns "" when the file could not be written.
        String path = activity.helper.saveBitmap(bitmap, activity.imageName);
        activity.runOnUiThread(() -> {
            progressHud.dismiss();
            if (path.length() > 0) {
                new SaveWallpaperTask(activity.helper, new File(path)).run();
                activity.saveButton.setVisibility(View.GONE);
            } else {
                new SaveFailedTask(activity.helper).run();
            }
        });
    }
}
