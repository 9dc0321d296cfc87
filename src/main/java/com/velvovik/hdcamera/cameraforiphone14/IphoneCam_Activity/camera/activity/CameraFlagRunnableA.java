package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * target's type depends on mode: CameraActivity for 0 and FirebaseInstallations otherwise. A
 * mismatch throws ClassCastException when the runnable runs.
 */
public final class CameraFlagRunnableA implements Runnable {

    public final Object target; // CameraActivity or FirebaseInstallations
    public final boolean flag;
    public final int mode;

    /**
     * The arguments are ordered mode, target, flag, unlike CameraViewRunnable, which takes mode
     * last.
     */
    public CameraFlagRunnableA(int mode, Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0:
                CameraActivity.setButtonsEnabled((CameraActivity) target, flag);
                break;

            default:
                FirebaseInstallations.c((FirebaseInstallations) target, flag);
                break;
        }
    }
}
