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
        // Scrolls the detail screen's thumbnail strip to position, which is fixed when the runnable
        // is built.
        switch (actionId) {
            default: ImageDetailPageListener.scrollToPosition(activity, position); break;
        }
    }
}
