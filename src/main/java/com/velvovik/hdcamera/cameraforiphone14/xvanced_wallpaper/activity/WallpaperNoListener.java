/*
 * Closes the home-screen dialog when No is pressed, leaving actionType as it was and starting no
 * task.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.app.Dialog;
import android.view.View;

public final class WallpaperNoListener implements View.OnClickListener {
        public final Dialog dialog;

        public WallpaperNoListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {

            dialog.dismiss();
        }
    }
