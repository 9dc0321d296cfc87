/*
 * Four-way settings listener: type 0 calls toggleBrustMode, 1 calls shareApp, 2 calls
 * toggleStraighten, and any other type calls toggleVibration. Each handler receives the held
 * SettingsActivity and the clicked view.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.View;

public final class SettingsClickListener
        implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int type;

    public SettingsClickListener(final SettingsActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                SettingsActivity.toggleBrustMode(this.activity, view);
                break;
            }
            case 1: {
                SettingsActivity.shareApp(this.activity, view);
                break;
            }
            case 2: {
                SettingsActivity.toggleStraighten(this.activity, view);
                break;
            }
            // Type is not checked, so values such as 3, 4 or -1 all end up in toggleVibration.
            default: {
                SettingsActivity.toggleVibration(this.activity, view);
            }
        }
    }
}
