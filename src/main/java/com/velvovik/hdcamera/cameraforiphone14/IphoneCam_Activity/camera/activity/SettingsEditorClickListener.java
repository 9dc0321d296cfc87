/*
 * Passes the held SettingsActivity and preference Editor, plus the clicked view, to
 * selectAutoTimeFormat when type is 0 and to selectYearFirstDateFormat for any other type.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.content.SharedPreferences;
import android.view.View;

public final class SettingsEditorClickListener implements View.OnClickListener{
        public final SharedPreferences.Editor editor;
        public final int type;
        public final SettingsActivity activity;

        /**
         * No dialog is held here, so these handlers get only the activity, the editor and the
         * view.
         */
        public SettingsEditorClickListener(final SettingsActivity activity, final SharedPreferences.Editor editor, final int type) {
                this.type = type;
                this.activity = activity;
                this.editor = editor;
        }

        @Override
        public final void onClick(final View view) {
                // Example: type 1 or -1 reaches default and calls selectYearFirstDateFormat.
                switch (this.type) {
                        case 0: {
                                SettingsActivity.selectAutoTimeFormat(this.activity, this.editor, view);
                                break;
                        }
                        default: {
                                SettingsActivity.selectYearFirstDateFormat(this.activity, this.editor, view);
                        }
                }
        }
}
