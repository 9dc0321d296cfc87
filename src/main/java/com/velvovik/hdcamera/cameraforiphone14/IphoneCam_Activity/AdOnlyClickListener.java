/*
 * On any click, asks the shared AdsManager to show an interstitial with no activity, passing an
 * ActionCallback built from code 3 and this listener.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

import callback.ActionCallback;

public final class AdOnlyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AdsManager.getInstance().showInterstitial(
                null,
                new ActionCallback(3, this, null)
        );
    }
}
