package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.app.Dialog;
import android.view.View;

// Routes a click to one of several handlers chosen by actionId.
public final class SingleTargetClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public SingleTargetClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ActivityVideo.togglePlayback((ActivityVideo) target, v); break;
            case 1: Activity_Tab.goBack((Activity_Tab) target, v); break;
            // Any id other than 0 and 1 expects target to be a Dialog rather than an activity.
            default: ImageDetailPageListener.dismissDialog((Dialog) target, v); break;
        }
    }
}
