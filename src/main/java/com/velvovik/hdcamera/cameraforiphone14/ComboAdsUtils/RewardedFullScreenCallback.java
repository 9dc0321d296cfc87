/*
 * Same full-screen handling as RewardedContentCallback, but it holds the manager, activity and
 * listener itself instead of through a RewardLoadCallback. Dismissal clears the cached rewarded
 * ad, loads another through loadRewardedAd and reports "status_completed"; a show failure clears
 * it and reports the same status without reloading. Clicks only hide the loading dialog.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final ComboAdsManager adManager;
    public final Activity activity;
    public final AdsManager.AdCallback callback;

    public RewardedFullScreenCallback(Activity activity, ComboAdsManager adManager, AdStatusReporter adCallback) {
        this.adManager = adManager;
        callback = adCallback;
        this.activity = activity;
    }


    @Override
    public final void onAdClicked() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        adManager.rewardedAd = null;
        // Reload runs before the status is reported, so it starts even if the listener leaves the
        // screen.
        adManager.loadRewardedAd(activity);
        callback.onStatus("status_completed");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        adManager.rewardedAd = null;
        callback.onStatus("status_completed");
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
