/*
 * Opens the lock-screen confirm dialog for the activity's lock action button after toggling the
 * floating menu. The dialog's OK button gets a LockScreenConfirmListener that holds this listener,
 * and through its activity field the activity, plus the dialog it must dismiss.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class LockScreenClickListener implements View.OnClickListener {
        public final ImagePreviewActivity2 activity;
        public LockScreenClickListener(ImagePreviewActivity2 activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            // Picks collapse or expand by menuOpen, as the main menu button does.
            if (activity.menuOpen) {
                ImagePreviewActivity2.collapseFabMenu(activity);
            } else {
                ImagePreviewActivity2.expandFabMenu(activity);
            }
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_lockscreen);
            TextView okButton = dialog.findViewById(R.id.txtok);
            okButton.setOnClickListener(new LockScreenConfirmListener(this, dialog));
            dialog.show();
        }
    }
