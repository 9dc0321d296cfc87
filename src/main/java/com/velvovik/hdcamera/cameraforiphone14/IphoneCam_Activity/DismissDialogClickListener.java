package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

/**
 * Requests an ad for the activity, then closes the dialog. Made with the dialog alone, it only closes the dialog
 * on any click and holds no other state.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SoundShareActivity activity;

    public DismissDialogClickListener(SoundShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public DismissDialogClickListener(Dialog dialog) {
        this(null, dialog);
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            AdsManager.getInstance().showInterstitial(activity,
                    status -> activity.pickContact());
        }
        // The dialog is dismissed right away, without waiting for the ad to finish.
        dialog.dismiss();

    }
}
