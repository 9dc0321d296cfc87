/*
 * Routes a click from one of two screens. Id 0 treats host as FoulderActivity and runs its back
 * handler. Any other id treats host as ImageDetailActivity and closes its info dialog. The host's
 * actual class must match the id, or the cast fails on click.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Routes a click to one of several handlers chosen by actionId.
public final class FoulderActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppCompatActivity host;

    public FoulderActivityClickListener(AppCompatActivity host,
                                        int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: FoulderActivity.onBackClick((FoulderActivity) host, v); break;
            default: ImageDetailPageListener.closeInfoDialog((ImageDetailActivity) host, v); break;
        }
    }
}
