/*
 * Click handler that shows an interstitial through AdsManager and passes an AlarmToneSaveTask as
 * its callback, carrying the ringtone name, the raw resource id and the dialog. The clicked view
 * is not used, and all state comes from the constructor.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.view.View;

public final class RingtoneAdShareListener implements View.OnClickListener {
    public final SoundShareActivity activity;
    public final int resId;
    public final String ringtoneName;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager.getInstance().showInterstitial(
                activity, new AlarmToneSaveTask(this, ringtoneName, resId, dialog)
        );
    }

    public RingtoneAdShareListener(SoundShareActivity activity, String ringtoneName, int resId, Dialog dialog) {
        this.activity = activity;
        this.ringtoneName = ringtoneName;
        this.resId = resId;
        this.dialog = dialog;
    }
}
