/*
 * Forwards a click either to the settings photo-count dialog (id 0) or, for any other id, sets a
 * wallpaper from a bitmap and closes the dialog that held it. The activity and two untyped objects
 * are fixed at construction, and onClick casts them to match the id.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;

// Routes a click to one of several handlers chosen by actionId.
public final class ActivityDialogClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * For id 0, first and second are a SharedPreferences and its Editor. Otherwise they are a
     * Bitmap and a Dialog.
     */
    public final Activity activity; public final Object first; public final Object second;

    public ActivityDialogClickListener(Activity a, Object b, Object c, int actionId) {
        this.actionId = actionId;
        this.activity = a; this.first = b; this.second = c;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: SettingsActivity.showPhotoCountDialog((SettingsActivity) activity, (SharedPreferences) first, (SharedPreferences.Editor) second, v); break;
            default: {
                final FullScreenActivity activity = (FullScreenActivity) this.activity;
                final Bitmap bitmap = (Bitmap) this.first;
                final Dialog dialog = (Dialog) this.second;
                // The dialog is dismissed only after setWallpaper returns, so it stays visible
                // while the helper runs.
                activity.helper.setWallpaper(bitmap, 2);
                dialog.dismiss();
                return;
            }
        }
    }
}
