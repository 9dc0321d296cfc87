package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.graphics.Bitmap;


/**
 * Runnable whose first and second are untyped and cast in its branch. A mismatched pair throws
 * ClassCastException when run, not when built.
 */
public final class CameraCallbackRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public CameraCallbackRunnable( final int type,  final Object first,  final Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Type 0 needs a CameraActivity and a Bitmap, in that order.
                CameraActivity.handleBitmap((CameraActivity)this.first, (Bitmap)this.second);
                break;
            }
        }
    }
}
