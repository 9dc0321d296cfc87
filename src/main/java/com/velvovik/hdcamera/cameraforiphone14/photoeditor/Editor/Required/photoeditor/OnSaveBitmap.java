package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

import android.graphics.Bitmap;

/** Receives a rendered bitmap; it may be called on any thread. */
public interface OnSaveBitmap {
    void onBitmapReady(Bitmap bitmap);
}
