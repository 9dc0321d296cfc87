/*
 * Receives the media scanner's completion for a saved file. For mode 0 it forwards path and uri to
 * CameraActivity.onImageScanned; for any other mode it forwards them to
 * MultiFitActivity.notifyLayoutSaved. Both targets are static methods, so no activity instance is
 * held here.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.activity.MultiFitActivity;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    public MediaScanCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (mode) {
            case 0:
                CameraActivity.onImageScanned(path, uri);
                break;

            default:
                MultiFitActivity.notifyLayoutSaved(path, uri);
                break;
        }

    }
}
