/*
 * On click, shows an interstitial and hands it a kind-0 TaskDispatcher built from this listener,
 * the ringtone name and resourceId; the copy and the ringtone setting happen in that callback.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

public final class RingtoneSaveClickListener implements View.OnClickListener {
    public final SoundShareActivity activity;
    public final String name;
    public final int resourceId;
    public final Dialog dialog;

    public RingtoneSaveClickListener(SoundShareActivity activity, String name, int resourceId, Dialog dialog) {
        this.activity = activity;
        this.name = name;
        this.resourceId = resourceId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdsManager.getInstance();
        AdsManager.getInstance().showInterstitial(activity, new TaskDispatcher(this, name, resourceId, 0));
        // The dialog closes right after the ad is requested, without waiting for the callback.
        dialog.dismiss();
    }
}
