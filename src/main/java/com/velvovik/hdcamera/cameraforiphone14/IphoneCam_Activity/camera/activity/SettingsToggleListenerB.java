/*
 * Saves a settings switch change by handing the editor, button and checked state to a
 * SettingsActivity method. Mode 0 calls saveQuickReviewState, mode 1 saveFlipSelfieState, and any
 * other mode saveLocationTimeState. The editor field is typed, so a wrong type is rejected at
 * compile time rather than on toggle.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class SettingsToggleListenerB implements CompoundButton.OnCheckedChangeListener {

    public final SharedPreferences.Editor editor;
    public final int mode;

    public SettingsToggleListenerB(SharedPreferences.Editor editor, int mode) {
        this.editor = editor;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (mode) {

            case 0:
                SettingsActivity.saveQuickReviewState(editor, buttonView, isChecked);
                break;

            case 1:
                SettingsActivity.saveFlipSelfieState(editor, buttonView, isChecked);
                break;

            default:
                SettingsActivity.saveLocationTimeState(editor, buttonView, isChecked);
                break;
        }
    }
}
