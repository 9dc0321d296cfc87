/*
 * Handles a dialog button by kind: 0 just dismisses the dialog, and any other value forwards the
 * dialog and the pressed button index to ImageDetailActivity.onDeleteDialogIgnored.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.DialogInterface;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                int i = DownloadWallpaperSetActivity.FLAG_NONE;
                dialog.dismiss();
                return;
            default:
                ImageDetailActivity.onDeleteDialogIgnored(dialog, which);
                return;
        }
    }
}
