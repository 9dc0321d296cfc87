/*
 * Runnable that, when executed, calls runDispatchTask0 for type 0 and runDispatchTask1 for any
 * other type, passing the held CameraActivity. It runs on whichever thread executes it.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

public final class CameraDispatchRunnable
        implements Runnable {
    public final int type;
    public final CameraActivity activity;

    public CameraDispatchRunnable(final CameraActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                CameraActivity.runDispatchTask0(this.activity);
                break;
            }
            default: {
                CameraActivity.runDispatchTask1(this.activity);
            }
        }
    }
}
