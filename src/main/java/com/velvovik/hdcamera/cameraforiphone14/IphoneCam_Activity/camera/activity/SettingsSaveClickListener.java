/*
 * Three-way SettingsActivity listener that carries the activity and a preference Editor. Type 0
 * calls select12HourFormat, type 1 calls showTimeFormatDialog, and any other type calls
 * selectDayFirstDateFormat, each also given the clicked view.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.view.View;

public final class SettingsSaveClickListener implements View.OnClickListener{
        public final SharedPreferences.Editor editor;
        public final int type;
        public final SettingsActivity activity;

        public SettingsSaveClickListener(final SettingsActivity activity, final SharedPreferences.Editor editor, final int type) {
                this.type = type;
                this.activity = activity;
                this.editor = editor;
        }

        @Override
        public final void onClick(final View view) {
                // Example: type 2 has no label of its own, so it and every other unmatched value
                // fall into default and call selectDayFirstDateFormat.
                switch (this.type) {
                        case 0: {
                                SettingsActivity.select12HourFormat(this.activity, this.editor, view);
                                break;
                        }
                        case 1: {
                                SettingsActivity.showTimeFormatDialog(this.activity, this.editor, view);
                                break;
                        }
                        default: {
                                SettingsActivity.selectDayFirstDateFormat(this.activity, this.editor, view);
                        }
                }
        }
}
