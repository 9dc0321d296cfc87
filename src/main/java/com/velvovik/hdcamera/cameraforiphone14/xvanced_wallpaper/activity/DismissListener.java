/*
 * Closes the given dialog whenever the view it is attached to is clicked, such as a dialog's OK
 * text.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissListener(Dialog dialog2) {
        this.dialog = dialog2;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
