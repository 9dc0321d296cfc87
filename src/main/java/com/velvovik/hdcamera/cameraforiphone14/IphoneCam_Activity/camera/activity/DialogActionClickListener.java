/*
 * Click listener that holds a Dialog and uses its type to pick the action. Type 0 passes the
 * dialog and view to SettingsActivity.dismissIntervalDialog, type 1 dismisses the dialog directly,
 * and any other type passes them to ScrapBookActivity.onDialogClick.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;

    public DialogActionClickListener(final Dialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                SettingsActivity.dismissIntervalDialog(this.dialog, view);
                break;
            }
            case 1: {
                final String path = ActivityPreview.path;
                // This branch closes the dialog itself, without calling any activity handler and
                // without using the clicked view.
                this.dialog.dismiss();
                break;
            }
            default: {
                ScrapBookActivity.onDialogClick(this.dialog, view);
            }
        }
    }
}
