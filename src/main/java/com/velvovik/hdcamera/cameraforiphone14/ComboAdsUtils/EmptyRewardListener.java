/*
 * Reward listener passed to RewardedAd.show that ignores the earned reward; completion reaches
 * callers only through the full-screen callbacks.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class EmptyRewardListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

    }

}
