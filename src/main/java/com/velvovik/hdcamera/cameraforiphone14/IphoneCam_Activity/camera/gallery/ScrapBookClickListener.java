/*
 * Routes a click either to the video screen, which toggles its controls using a stored View (id
 * 0), or to the scrapbook discard confirmation with its Dialog (id 1). Any other id does nothing,
 * and both objects are cast only when clicked.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.app.Dialog;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;

// Routes a click to one of several handlers chosen by actionId.
public final class ScrapBookClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object payload;

    public ScrapBookClickListener(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ActivityVideo.toggleControls((ActivityVideo) target, (View) payload, v); break;
            case 1: ScrapBookActivity.onDiscardConfirmClick((ScrapBookActivity) target, (Dialog) payload, v); break;
        }
    }
}
