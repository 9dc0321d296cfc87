/*
 * Opens the home-screen confirm dialog. Yes gets a WallpaperYesListener holding this listener and
 * the dialog, and No gets a WallpaperNoListener that only closes it; the floating menu is toggled
 * after the dialog is shown.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class SetWallpaperClickListener implements View.OnClickListener {
        public final ImagePreviewActivity2 activity;
        public SetWallpaperClickListener(ImagePreviewActivity2 activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.layout_dialog_setwallpaper);
            TextView yesButton = dialog.findViewById(R.id.w_yes);
            yesButton.setOnClickListener(new WallpaperYesListener(this, dialog));
            TextView noButton = dialog.findViewById(R.id.w_no);
            noButton.setOnClickListener(new WallpaperNoListener(dialog));
            dialog.show();

            // Picks collapse or expand by menuOpen, like the other action buttons.
            if (activity.menuOpen) {
                ImagePreviewActivity2.collapseFabMenu(activity);
            } else {
                ImagePreviewActivity2.expandFabMenu(activity);
            }
        }
    }
