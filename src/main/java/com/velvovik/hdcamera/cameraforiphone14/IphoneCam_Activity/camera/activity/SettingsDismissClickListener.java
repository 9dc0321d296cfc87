/*
 * Two-way SettingsActivity dialog listener: type 0 calls selectFiveSeconds and every other type
 * calls selectFivePhotos. Each receives the held Editor, activity, dialog and the clicked view.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class SettingsDismissClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final int type;
    public final SettingsActivity activity;
    public final Dialog dialog;

    /**
     * The constructor takes editor, activity, dialog, type in that order, which differs from the
     * activity-first order used by SettingsEditorClickListener and SettingsSaveClickListener.
     */
    public SettingsDismissClickListener(final SharedPreferences.Editor editor, final SettingsActivity activity, final Dialog dialog, final  int type) {
        this.type = type;
        this.editor = editor;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                SettingsActivity.selectFiveSeconds(this.editor, this.activity, this.dialog, view);
                break;
            }
            default: {
                SettingsActivity.selectFivePhotos(this.editor, this.activity, this.dialog, view);
            }
        }
    }
}
