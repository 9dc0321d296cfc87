/*
 * Logs a failed Firebase Storage file download under the tag firebase with the exception message;
 * nothing else is done.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("firebase", "Local temp file not created: " + e.getMessage());
    }
}
