/*
 * Saves a settings switch change. Mode 0 passes the editor, button and checked state to
 * saveNightModeState, and every other mode passes them to saveVibrationState. Whether the change
 * is committed or applied is left to those methods.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class SettingsToggleListenerC implements CompoundButton.OnCheckedChangeListener {

    public final SharedPreferences.Editor editor;
    public final int mode;

    public SettingsToggleListenerC(SharedPreferences.Editor editor, int mode) {
        this.editor = editor;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (mode) {

            case 0:
                SettingsActivity.saveNightModeState(editor, buttonView, isChecked);
                break;

            default:
                SettingsActivity.saveVibrationState(editor, buttonView, isChecked);
                break;

        }
    }
}
