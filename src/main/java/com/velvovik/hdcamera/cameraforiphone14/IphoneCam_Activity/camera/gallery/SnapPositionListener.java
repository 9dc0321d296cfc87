/*
 * Passes each position reported by GravitySnapHelper straight to the detail loader for the
 * activity fixed at construction, keeping no state between snaps.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

/**
 * Forwards snap events to the image detail screen.
 */
public final class SnapPositionListener implements GravitySnapHelper.SnapListener {
    public final ImageDetailActivity activity;


    public SnapPositionListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSnap(int position) {
        ImageDetailLoaderKt.onSnap(activity, position);
    }
}
