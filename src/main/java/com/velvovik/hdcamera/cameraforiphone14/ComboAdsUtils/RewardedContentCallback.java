/*
 * Full-screen callback for a shown rewarded ad, reaching the manager, activity and status listener
 * through the RewardLoadCallback that created it. Dismissal and show failure both clear the cached
 * ad and report "status_completed", so the caller proceeds either way; only dismissal preloads
 * another rewarded ad.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedContentCallback extends FullScreenContentCallback {
    public final RewardLoadCallback holder;

    public RewardedContentCallback(RewardLoadCallback barHolder) {
        holder = barHolder;
    }


    @Override
    public final void onAdClicked() {
        // A click only hides the loading dialog.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        holder.adManager.rewardedAd = null;
        holder.adManager.loadRewardedAd(holder.activity);
        holder.callback.onStatus("status_completed");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        holder.adManager.rewardedAd = null;
        holder.callback.onStatus("status_completed");
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
