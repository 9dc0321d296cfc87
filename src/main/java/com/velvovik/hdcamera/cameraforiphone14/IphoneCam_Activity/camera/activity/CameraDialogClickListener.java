/*
 * Routes a dialog button press to CameraActivity: mode 0 goes to onDialogConfirm and every other
 * mode to onDialogCancel, with the dialog and which passed through unchanged. Because one class
 * serves both buttons, each button needs its own instance built with its own mode.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.DialogInterface;

public final class CameraDialogClickListener
        implements DialogInterface.OnClickListener {

    public final int mode;
    public final CameraActivity activity;

    public CameraDialogClickListener(CameraActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                CameraActivity.onDialogConfirm(activity, dialog, which);
                break;

            default:
                CameraActivity.onDialogCancel(activity, dialog, which);
                break;
        }
    }
}
