/*
 * Wraps one camera screen step as a Runnable, so the step can be handed to anything that accepts a
 * Runnable and executed later. Every step gets the same stored activity.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

/**
 * Runs one of five camera UI steps chosen by mode. Modes 0 to 3 call CameraActivity, and anything
 * else calls CameraCountDownTimer.hideCountdownView.
 */
public final class CameraTaskRunnable implements Runnable {

    public final CameraActivity activity;
    public final int mode;

    /**
     * The activity is held until run() executes, so a queued instance keeps a reference to it for
     * as long as the instance itself is kept.
     */
    public CameraTaskRunnable(CameraActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0:
                CameraActivity.updateCameraUi(activity);
                break;

            case 1:
                CameraActivity.refreshCameraUi(activity);
                break;

            case 2:
                CameraActivity.resetCameraUi(activity);
                break;

            case 3:
                CameraActivity.restoreCameraUi(activity);
                break;

            // Negative modes and values above 3 all land here, so a wrong mode hides the countdown
            // instead of failing.
            default:
                CameraCountDownTimer.hideCountdownView(activity);
                break;
        }
    }
}
