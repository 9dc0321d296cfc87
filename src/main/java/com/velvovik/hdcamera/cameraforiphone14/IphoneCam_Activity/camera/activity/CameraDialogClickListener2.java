/*
 * Serves two unrelated screens from one click listener. Type 0 forwards two
 * LinearLayout.LayoutParams to a CameraActivity layout handler. Any other type sets a bitmap as
 * wallpaper through FullScreenActivity and then closes a dialog. The untyped fields are cast only
 * on click, so a wrong pairing throws ClassCastException at that moment.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;

public final class CameraDialogClickListener2 implements View.OnClickListener {
    public final Activity activity;
    public final Object first;
    public final Object second;
    public final int type;

    public CameraDialogClickListener2(final Activity activity, final Object first, final Object second, final int type) {
        this.type = type;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                CameraActivity.onLayoutClick2((CameraActivity) activity, (LinearLayout.LayoutParams) first, (LinearLayout.LayoutParams) second, view);
                break;
            }
            default: {
                FullScreenActivity fullScreenActivity = (FullScreenActivity)this.activity;
                final Bitmap bitmap = (Bitmap)this.first; //image
                final Dialog dialog = (Dialog)this.second;
                // The dialog is dismissed only after setWallpaper returns, so an exception from
                // that call leaves the dialog open.
                fullScreenActivity.helper.setWallpaper(bitmap, 0);
                dialog.dismiss();
            }
        }
    }
}
