/*
 * Handles a click on a button inside a SettingsActivity dialog. It hands the editor, activity,
 * dialog and clicked view to selectOneSecond, selectTenSeconds or selectTwoPhotos for modes 0 to
 * 2, and to selectTenPhotos for any other mode. Only mode varies the call, so buttons of one
 * dialog need separate instances, each with its own mode. A mode outside 0 to 2 always falls to
 * selectTenPhotos rather than being rejected.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class SettingsDialogClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final SettingsActivity activity;
    public final int mode;

    public SettingsDialogClickListener(
            SharedPreferences.Editor editor,
            SettingsActivity activity,
            Dialog dialog,
            int mode
    ) {
        this.editor = editor;
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }


    @Override
    public void onClick(View v) {

        switch (mode) {

            case 0:
                SettingsActivity.selectOneSecond(editor, activity, dialog, v);
                break;

            case 1:
                SettingsActivity.selectTenSeconds(editor, activity, dialog, v);
                break;

            case 2:
                SettingsActivity.selectTwoPhotos(editor, activity, dialog, v);
                break;

            default:
                SettingsActivity.selectTenPhotos(editor, activity, dialog, v);
                break;
        }
    }
}
