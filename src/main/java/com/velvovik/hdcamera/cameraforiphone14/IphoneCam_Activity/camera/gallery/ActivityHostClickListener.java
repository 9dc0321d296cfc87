/*
 * Binds an activity and an id so a click reaches a static handler. Ids 0 and 1 cast the host to
 * ActivityVideo to go back or toggle mute. Any other id treats the host as ImageDetailActivity and
 * runs its back-button handler without the view.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Routes a click to one of several handlers chosen by actionId.
public final class ActivityHostClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppCompatActivity host;

    public ActivityHostClickListener(AppCompatActivity host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ActivityVideo.goBack((ActivityVideo) host, v); break;
            case 1: ActivityVideo.toggleMute((ActivityVideo) host, v); break;
            default: ImageDetailActivity.onBackButtonClick((ImageDetailActivity) host); break;
        }
    }
}
