/*
 * Saves a settings switch change by handing the editor, button and checked state to a
 * SettingsActivity method. Mode 0 calls saveVolumeKeyState, mode 1 saveShutterSoundState, and any
 * other mode saveLocationDeviceState. The editor field is typed, so a wrong type is rejected at
 * compile time rather than on toggle.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class SettingsToggleListenerA implements CompoundButton.OnCheckedChangeListener {

    public final SharedPreferences.Editor editor;
    public final int mode;

    public SettingsToggleListenerA(SharedPreferences.Editor editor, int mode) {
        this.editor = editor;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (mode) {

            case 0:
                SettingsActivity.saveVolumeKeyState(editor, buttonView, isChecked);
                break;

            case 1:
                SettingsActivity.saveShutterSoundState(editor, buttonView, isChecked);
                break;

            default:
                SettingsActivity.saveLocationDeviceState(editor, buttonView, isChecked);
                break;
        }
    }
}
