/*
 * Runnable with three outcomes chosen by type: 0 calls runSwitchTask0, 1 calls runSwitchTask1, and
 * any other value calls runSwitchTask2. Each receives the held CameraActivity and runs on whatever
 * thread executes the runnable.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

public final class CameraSwitchRunnable
        implements Runnable {
    public final int type;
    public final CameraActivity activity;

    public CameraSwitchRunnable(final CameraActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                CameraActivity.runSwitchTask0(this.activity);
                break;
            }
            case 1: {
                CameraActivity.runSwitchTask1(this.activity);
                break;
            }
            default: {
                CameraActivity.runSwitchTask2(this.activity);
            }
        }
    }
}
