/*
 * One listener class serves two activities. Type 0 casts the held activity to ScanResultActivity
 * and forwards two Strings to openByType. Any other type casts it to SettingsActivity and forwards
 * SharedPreferences plus its Editor to showIntervalDialog. The casts happen on each click, so the
 * activity, first and second must match the chosen type, or a ClassCastException is thrown at that
 * point.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ScanResultClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final AppCompatActivity activity;
    public final int type;

    public ScanResultClickListener(final AppCompatActivity activity, final Object first, final Object second, final int type) {
        this.type = type;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                ScanResultActivity.openByType((ScanResultActivity)this.activity, (String)this.first, (String)this.second, view);
                break;
            }
            default: {
                SettingsActivity.showIntervalDialog((SettingsActivity)this.activity, (SharedPreferences)this.first, (SharedPreferences.Editor)this.second, view);
                break;
            }
        }
    }
}
