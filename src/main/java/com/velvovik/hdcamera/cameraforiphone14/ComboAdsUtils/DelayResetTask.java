/*
 * Runnable posted after an interstitial closes; running it reopens the cooldown gate by setting
 * canShowAd back to true.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

public final class DelayResetTask implements Runnable {
    public final ComboAdsManager adManager;

    public DelayResetTask(ComboAdsManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        adManager.canShowAd = true;
    }
}
