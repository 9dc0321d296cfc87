/*
 * Closes or hands off a held Dialog on click: type 0 goes to
 * SettingsActivity.dismissPhotoSizeDialog, type 1 goes to SettingsActivity.dismissDialog, and any
 * other type calls dismiss on the dialog directly.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int type;

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                SettingsActivity.dismissPhotoSizeDialog(this.dialog, view);
                break;
            }
            case 1: {
                SettingsActivity.dismissDialog(this.dialog, view);
                break;
            }
            default: {
                // Types such as 2 or -1 end up here, where no activity code is involved.
                this.dialog.dismiss();
                break;
            }
        }
    }

    public DialogDismissClickListener(final Dialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
