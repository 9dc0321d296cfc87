/*
 * Closes the dialog it was built with when its view is clicked; it holds no other state.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
