/*
 * One click listener shared by two screens, with untyped fields whose meaning depends on mode.
 * Mode 0 treats activity as SettingsActivity, first as SharedPreferences and second as its Editor,
 * and opens the photo size dialog. Any other mode treats activity as FullScreenActivity, first as
 * a Bitmap and second as a Dialog. All casts happen only on click, so a mismatched pairing fails
 * then with ClassCastException.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;

public final class SettingsFullScreenClickListener implements View.OnClickListener {

    public final Activity activity;  // SettingsActivity or FullScreenActivity
    public final Object first;               // sp OR bitmap
    public final Object second;              // editor or dialog
    public final int mode;

    public SettingsFullScreenClickListener(Activity activity, Object first, Object second, int mode) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {

            case 0:
                SettingsActivity.showPhotoSizeDialog((SettingsActivity) activity, (SharedPreferences) first, (SharedPreferences.Editor) second, v);
                break;

            default:
                FullScreenActivity fullScreen = (FullScreenActivity) activity;
                Bitmap bitmap = (Bitmap) first;
                Dialog dialog = (Dialog) second;

                // The wallpaper call runs before dismiss, so the dialog stays open until
                // setWallpaper returns, and an exception thrown there leaves it showing.
                fullScreen.helper.setWallpaper(bitmap, 1);
                dialog.dismiss();
                break;

        }
    }
}
