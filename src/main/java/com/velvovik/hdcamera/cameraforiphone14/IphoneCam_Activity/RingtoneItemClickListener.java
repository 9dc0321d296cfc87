/*
 * Handles a tap on a ringtone row by showing an interstitial ad first; the share screen opens only
 * after the ad reports back.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ringtone.Ringtones;

public final class RingtoneItemClickListener implements View.OnClickListener {

    public final RingToneActivity.RingtoneAdapter holder;
    public final int position;
    public final Ringtones ringtone;

    public RingtoneItemClickListener(RingToneActivity.RingtoneAdapter holder, int position, Ringtones ringtone) {
        this.holder   = holder;
        this.position = position;
        this.ringtone = ringtone;
    }

    @Override
    public void onClick(View v) {

        // Mode 0 selects the ringtone branch of AdActionCallback, which casts this listener back
        // to read holder.activity and holder.context.
        AdActionCallback callback =
                new AdActionCallback(this, position, ringtone,0);

        // The callback, not this method, starts the next activity, so nothing here runs after the
        // ad request returns.
        AdsManager.getInstance().showInterstitial(holder.activity, callback);

    }

}
