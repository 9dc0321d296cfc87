package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;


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
        // Ids 0 and 1 need an ImageDetailActivity target; position is the value given at
        // construction.
        switch (actionId) {
            case 0: ImageDetailPageListener.openImageEditor((ImageDetailActivity) target, position, v); break;
            case 1: ImageDetailPageListener.deleteImage((ImageDetailActivity) target, position, v); break;
        }
    }
}
