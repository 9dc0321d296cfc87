/*
 * Routes a click in a SettingsActivity dialog to one of four static selection handlers by type,
 * giving each one the preference Editor, the activity, the dialog and the clicked view. Whatever
 * the handlers do with the editor or dialog happens inside those methods, since the listener
 * itself only selects a handler.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class SettingsDialogClickListener2 implements View.OnClickListener{
    public final SharedPreferences.Editor editor;
    public final int type;
    public final SettingsActivity activity;
    public final Dialog dialog;

    public SettingsDialogClickListener2(final SharedPreferences.Editor editor, final SettingsActivity activity, final Dialog dialog, final int type) {
        this.type = type;
        this.editor = editor;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Mapping: 0 calls selectThreeSeconds, 1 calls selectTwoSeconds, 2 calls selectFourPhotos,
        // and any other value calls selectTwentyPhotos.
        switch (this.type) {
            case 0: {
                SettingsActivity.selectThreeSeconds(this.editor, this.activity, this.dialog, view);
                break;
            }
            case 1: {
                SettingsActivity.selectTwoSeconds(this.editor, this.activity, this.dialog, view);
                break;
            }
            case 2: {
                SettingsActivity.selectFourPhotos(this.editor, this.activity, this.dialog, view);
                break;
            }
            default: {
                SettingsActivity.selectTwentyPhotos(this.editor, this.activity, this.dialog, view);
            }
        }
    }
}
