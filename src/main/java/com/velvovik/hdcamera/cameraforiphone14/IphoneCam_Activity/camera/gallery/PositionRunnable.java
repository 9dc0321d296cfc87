package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

/**
 * Runs one of two deferred position actions on the image detail screen, chosen by actionId.
 */
public final class PositionRunnable implements Runnable {
    public final int actionId;
    public final ImageDetailActivity activity;
    public final int position;

    public PositionRunnable(ImageDetailActivity activity, int position,
                            int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // 0 runs the deferred action at position and any other id scrolls the detail screen to it;
        // position is fixed when the runnable is built.
        switch (actionId) {
            case 0: ImageDetailActivity$onCreate$5.runDeferredAt(activity, position); break;
            default: ImageDetailActivity$onCreate$5$3.scrollToPosition(activity, position); break;
        }
    }
}
