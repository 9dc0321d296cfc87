/*
 * Persists a settings switch. It passes the held Editor, the toggled button and its new checked
 * state to one of three SettingsActivity save methods chosen by mode.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * target is the Editor that modes 0 to 2 hand to the save methods; other modes do nothing.
 */
public final class SettingsChipToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Typed as Object, so the cast to SharedPreferences.Editor happens only when a toggle arrives.
     * A wrong type fails with ClassCastException at that point, and for modes outside 0 to 2 it is
     * never checked at all.
     */
    public final Object target;   // editor
    public final int mode;

    public SettingsChipToggleListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (mode) {

            case 0:
                SettingsActivity.saveStraightenState((SharedPreferences.Editor) target, buttonView, isChecked);
                break;

            case 1:
                SettingsActivity.saveLocationNameState((SharedPreferences.Editor) target, buttonView, isChecked);
                break;

            case 2:
                SettingsActivity.saveCountDownState((SharedPreferences.Editor) target, buttonView, isChecked);
                break;

        }
    }
}
