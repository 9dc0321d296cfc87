/*
 * Rewarded-ad load callback that shows the ad as soon as it loads and reports outcomes to an
 * AdStatusReporter. A failed load sends "status_filedtoload" and a null ad sends
 * "status_not_completed"; a type-0 reporter turns both into an interstitial attempt. Completion is
 * reported later by RewardedContentCallback.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardLoadCallback extends RewardedAdLoadCallback {
    public final ComboAdsManager adManager;
    public final AdsManager.AdCallback callback;
    public final Activity activity;

    public RewardLoadCallback(Activity activity, ComboAdsManager adManager, AdStatusReporter adCallback) {
        this.adManager = adManager;
        callback = adCallback;
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onAdLoaded(RewardedAd rewardedAdd) {
        if (rewardedAdd != null) {
            adManager.rewardedAd = rewardedAdd;
            LoadingDialogManager.getInstance().dismiss();

            EmptyRewardListener onUserEarnedRewardListener = new EmptyRewardListener();
            RewardedAd rewardedAd = adManager.rewardedAd;
            Activity activity = this.activity;
            // EmptyRewardListener ignores the reward itself, so the caller learns of the outcome
            // only from the content callback's "status_completed".
            rewardedAd.show(activity, onUserEarnedRewardListener);

            adManager.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this));
            return;
        }

        callback.onStatus("status_not_completed");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        callback.onStatus("status_filedtoload");
        // Status is sent before the loading dialog is hidden.
        LoadingDialogManager.getInstance().dismiss();

    }
}
