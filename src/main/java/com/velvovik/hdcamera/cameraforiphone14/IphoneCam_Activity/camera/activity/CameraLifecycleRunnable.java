/*
 * Runnable selector: type 0 runs runLifecycleTask0 on the held CameraActivity, and any other type,
 * such as 1 or -1, runs runLifecycleTask1. It keeps no state beyond its two final fields.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

public final class CameraLifecycleRunnable
        implements Runnable {
    public final int type;
    public final CameraActivity activity;

    public CameraLifecycleRunnable(final CameraActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                CameraActivity.runLifecycleTask0(this.activity);
                break;
            }
            default: {
                CameraActivity.runLifecycleTask1(this.activity);
            }
        }
    }
}
