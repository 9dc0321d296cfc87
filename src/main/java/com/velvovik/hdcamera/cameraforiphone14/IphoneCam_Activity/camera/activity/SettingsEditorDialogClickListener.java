/*
 * Four-way dialog listener for SettingsActivity: the type decides which selection handler gets the
 * held Editor, activity, dialog and clicked view, and the listener does nothing else.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class SettingsEditorDialogClickListener implements View.OnClickListener{
    public final SharedPreferences.Editor editor;
    public final int type;
    public final SettingsActivity activity;
    public final Dialog dialog;

    /**
     * The same Editor instance is passed on every click, so successive selections through this
     * listener all reach one editor object.
     */
    public SettingsEditorDialogClickListener(final SharedPreferences.Editor editor, final SettingsActivity activity, final Dialog dialog, final int type) {
        this.type = type;
        this.editor = editor;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Mapping: 0 calls selectFifteenPhotos, 1 calls selectFifteenSeconds, 2 calls
        // selectThreePhotos, and default calls selectTwentySeconds. A type of 3, or any value
        // outside 0 to 2, takes the default.
        switch (this.type) {
            case 0: {
                SettingsActivity.selectFifteenPhotos(this.editor, this.activity, this.dialog, view);
                break;
            }
            case 1: {
                SettingsActivity.selectFifteenSeconds(this.editor, this.activity, this.dialog, view);
                break;
            }
            case 2: {
                SettingsActivity.selectThreePhotos(this.editor, this.activity, this.dialog, view);
                break;
            }
            default: {
                SettingsActivity.selectTwentySeconds(this.editor, this.activity, this.dialog, view);
            }
        }
    }
}
