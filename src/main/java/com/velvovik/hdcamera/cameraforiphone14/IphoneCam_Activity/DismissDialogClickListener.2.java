package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click and holds no other state.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;

    }
}
