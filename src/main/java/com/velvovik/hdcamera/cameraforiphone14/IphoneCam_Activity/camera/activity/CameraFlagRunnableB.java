package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * target is a CameraActivity for mode 0 and a FirebaseInstallations otherwise. A mismatch throws
 * ClassCastException when the runnable runs.
 */
public final class CameraFlagRunnableB implements Runnable {

    public final Object target;
    public final boolean flag;
    public final int mode;

    public CameraFlagRunnableB(int mode, Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0:
                CameraActivity.setPreviewPaused((CameraActivity) target, flag);
                break;

            default:
                FirebaseInstallations.d((FirebaseInstallations) target, flag);
                break;
        }
    }
}
