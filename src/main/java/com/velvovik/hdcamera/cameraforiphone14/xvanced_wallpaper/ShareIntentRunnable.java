/*
 * Runs on the UI thread after ShareBitmapRunnable has stored the image. It sends the stored
 * image's Uri as a JPEG through an ACTION_SEND chooser, then dismisses the HUD owned by that
 * runnable.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import android.content.Intent;
import android.net.Uri;

public final class ShareIntentRunnable implements Runnable {
    public final ShareBitmapRunnable runnable;
    public final Uri val$selectedImage;

    public ShareIntentRunnable(ShareBitmapRunnable shareBitmapRunnable, Uri uri) {
        this.runnable = shareBitmapRunnable;
        this.val$selectedImage = uri;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpeg");
        intent.putExtra("android.intent.extra.STREAM", val$selectedImage);
        runnable.activity.startActivity(Intent.createChooser(intent, "Select"));
        runnable.progressHud.dismiss();
    }
}
