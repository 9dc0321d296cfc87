/*
 * Dialog button handler that sends the user to the store listing through the home activity and
 * then dismisses the dialog, whichever button was pressed.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.DialogInterface;

public final class HomeExitConfirmListener implements DialogInterface.OnClickListener {
    public final IphoneCam_HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.openStoreListing();
        dialog.dismiss();
    }

    public HomeExitConfirmListener(IphoneCam_HomeActivity activity) {
        this.activity = activity;
    }
}
