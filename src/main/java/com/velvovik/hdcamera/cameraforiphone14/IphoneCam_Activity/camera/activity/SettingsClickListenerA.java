/*
 * Sends a click in SettingsActivity to one of six static handlers chosen by mode, passing the
 * activity and the clicked view. Modes 0 to 4 each have their own handler. Every other value, not
 * just 5, dismisses the date dialog, so a mistyped mode still runs that default handler. Each
 * control needs its own instance built with its own mode.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.View;

public final class SettingsClickListenerA implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListenerA(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {

            case 0:
                SettingsActivity.dismissTimeDialog(activity, v);
                break;

            case 1:
                SettingsActivity.toggleVolumeKey(activity, v);
                break;

            case 2:
                SettingsActivity.openGallery(activity, v);
                break;

            case 3:
                SettingsActivity.showAppVersion(activity, v);
                break;

            case 4:
                SettingsActivity.toggleFlipSelfie(activity, v);
                break;

            default:
                SettingsActivity.dismissDateDialog(activity, v);
                break;
        }
    }
}
