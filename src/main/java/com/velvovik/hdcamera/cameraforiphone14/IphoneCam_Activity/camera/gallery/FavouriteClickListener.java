package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.adapter.FavouriteAdapter;

// Routes a click with a position to one of several handlers chosen by actionId.
public final class FavouriteClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final int position;

    public FavouriteClickListener(int position, int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Ids 0 and 1 need an ImageDetailActivity target and any other id a FavouriteAdapter;
        // position is the value given at construction.
        switch (actionId) {
            case 0: ImageDetailActivity$onCreate$5$3.openImageEditor((ImageDetailActivity) target, position, v); break;
            case 1: ImageDetailActivity$onCreate$5$3.deleteImage((ImageDetailActivity) target, position, v); break;
            default: FavouriteAdapter.onDeleteClick((FavouriteAdapter) target, position, v); break;
        }
    }
}
