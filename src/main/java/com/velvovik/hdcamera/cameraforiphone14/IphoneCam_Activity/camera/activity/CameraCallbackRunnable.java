package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.graphics.Bitmap;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;

/**
 * Runnable shared by unrelated callbacks. first and second are untyped and cast inside each
 * branch. A mismatched pair throws ClassCastException when run, not when built.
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
            case 1: {
                // Type 1 needs a Guava RemovalListener and a RemovalNotification. Other values
                // need a TokenChangeListener and an AppCheckTokenResult.
                RemovalListeners.a((RemovalListener)this.first, (RemovalNotification)this.second);
                break;
            }
            default: {
                AndroidAppCheckTokenProvider.c((TokenProvider.TokenChangeListener)this.first, (AppCheckTokenResult)this.second);
            }
        }
    }
}
