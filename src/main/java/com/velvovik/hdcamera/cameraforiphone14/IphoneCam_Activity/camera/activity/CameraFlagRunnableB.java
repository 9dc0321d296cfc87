/*
 * Packs a flag and its target into a Runnable, so a later run() calls
 * CameraActivity.setPreviewPaused with the value captured at construction.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

/**
 * target is the CameraActivity of mode 0; other modes do nothing.
 */
public final class CameraFlagRunnableB implements Runnable {

    /**
     * Typed as Object, so a target that is not a CameraActivity is only caught when run() executes
     * in mode 0, as a ClassCastException.
     */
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
        }
    }
}
