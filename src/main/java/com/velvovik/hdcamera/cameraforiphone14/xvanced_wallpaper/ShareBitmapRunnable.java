/*
 * Worker-thread step of sharing the shown wallpaper. It inserts the bitmap into the device's image
 * MediaStore and hands the resulting content Uri to ShareIntentRunnable on the UI thread, which
 * opens the share chooser. The progress HUD passed in is dismissed either there or here on
 * failure, and in both cases on the UI thread, because it is a view.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.ByteArrayOutputStream;

public final class ShareBitmapRunnable implements Runnable {
    public final FullScreenActivity activity;
    public final Bitmap bitmap;
    public final KProgressHUD progressHud;

    public ShareBitmapRunnable(FullScreenActivity mainActivity, Bitmap bitmap, KProgressHUD kProgressHUD) {
        this.activity = mainActivity;
        this.bitmap = bitmap;
        this.progressHud = kProgressHUD;
    }

    @Override
    public final void run() {
        FullScreenActivity mainActivity = this.activity;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap bitmap = this.bitmap;
        bitmap.compress(compressFormat, 100, bytes);
        try {
            // Inserts the bitmap with the title "Title" and shares the returned content Uri. On any
            // exception no chooser opens and the progress HUD is dismissed on the UI thread.
            Uri parse = Uri.parse(MediaStore.Images.Media.insertImage(mainActivity.getContentResolver(), bitmap, "Title", null));
            mainActivity.runOnUiThread(new ShareIntentRunnable(this, parse));
        } catch (Exception unused) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressHud.dismiss();
                }
            });
        }

    }
}
