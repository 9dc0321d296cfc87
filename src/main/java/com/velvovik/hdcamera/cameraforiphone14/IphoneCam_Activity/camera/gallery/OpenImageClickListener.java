package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;


// Routes a click with a position to one of several handlers chosen by actionId.
public final class OpenImageClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object payload;
    public final int position;

    /**
     * The one object is kept as payload and its type depends on actionId: 0 an
     * ImageDetailActivity.
     */
    public OpenImageClickListener(int position, int actionId, Object object) {
        this.actionId = actionId;
        this.payload = object;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ImageDetailPageListener.shareImage((ImageDetailActivity) payload, position, v); break;
        }
    }
}
