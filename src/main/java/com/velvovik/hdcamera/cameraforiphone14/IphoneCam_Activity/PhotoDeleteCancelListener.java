/*
 * Dialog button handler for declining a photo delete; it dismisses the dialog and leaves the photo
 * as it is.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.DialogInterface;

public final class PhotoDeleteCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] strArr = MyPhotoCreationActivity.fileNames;
        dialog.dismiss();
    }
}
