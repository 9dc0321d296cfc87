/*
 * Holds a settings screen and a preferences editor so one listener class can send a click to one
 * of three static SettingsActivity handlers. Id 0 picks the 24-hour format, 1 opens the
 * date-format dialog, and any other value picks the month-first format.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Forwards a click to one of the {@link SettingsActivity} editor handlers, chosen by actionId.
 */
public final class SettingsEditorClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final SettingsActivity settings;
    public final SharedPreferences.Editor editor;

    public SettingsEditorClickListener2(SettingsActivity target, SharedPreferences.Editor editor,
                               int actionId) {
        this.actionId = actionId;
        this.settings = target;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: SettingsActivity.select24HourFormat(settings, editor, v); break;
            case 1: SettingsActivity.showDateFormatDialog(settings, editor, v); break;
            default: SettingsActivity.selectMonthFirstDateFormat(settings, editor, v); break;
        }
    }
}
