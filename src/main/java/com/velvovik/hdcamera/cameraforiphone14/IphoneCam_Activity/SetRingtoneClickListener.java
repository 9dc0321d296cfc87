/*
 * Click handler that shows an interstitial through AdsManager and passes a SetRingtoneTask as its
 * callback, with the ringtone name, the raw resource id and the dialog. It passes itself as the
 * owner, so the task reaches the activity through this object's activity field.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.view.View;

public final class SetRingtoneClickListener implements View.OnClickListener {
    public final SoundShareActivity activity;
    public final int resId;
    public final String ringtoneName;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager.getInstance().showInterstitial(
                activity, new SetRingtoneTask(this, ringtoneName, resId, dialog)
        );
    }

    public SetRingtoneClickListener(SoundShareActivity activity, String ringtoneName, int resId, Dialog dialog) {
        this.activity = activity;
        this.ringtoneName = ringtoneName;
        this.resId = resId;
        this.dialog = dialog;
    }
}
