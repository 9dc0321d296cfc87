/*
 * Full-screen callback that AdOwner attaches to each loaded interstitial, reaching the manager
 * through that owner. Dismissal and show failure both hide the loading dialog, clear the cached ad
 * and hand "dismissed" to the pending callback. Only dismissal starts the cooldown and loads the
 * next ad with the owner's activity.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.os.Handler;
import android.util.Log;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final ComboAdsManager.AdOwner owner;

    public InterstitialContentCallback(ComboAdsManager.AdOwner owner) {
        this.owner = owner;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        LoadingDialogManager.getInstance().dismiss();
        ComboAdsManager adManager = owner.adManager;
        adManager.isAdShowing = false;
        // Cleared so that show requests take the reload branch until AdOwner stores a new ad.
        adManager.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");

        if (owner.adManager.callback != null) {
            owner.adManager.callback.onStatus("dismissed");
            owner.adManager.callback = null;
        }
        adManager.canShowAd = false;
        AppAdAllData_Pojo appAdAllData_pojo = adManager.adsData;
        int i = 30;
        if (appAdAllData_pojo != null) {
            // Counter is read as seconds, defaulting to 30 when no config is held; e.g. "45" posts
            // the reset after 45000 ms. A non-numeric value throws NumberFormatException here,
            // before the reload below.
            i = Integer.parseInt(appAdAllData_pojo.getCommancounter());
        }
        new Handler().postDelayed(new DelayResetTask(adManager), i * 1000);
        adManager.loadInterstitialAd(owner.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        LoadingDialogManager.getInstance().dismiss();
        ComboAdsManager adManager = owner.adManager;
        adManager.isAdShowing = false;
        // Show failure does not reload, so the cache stays empty until a later show request starts
        // a load.
        adManager.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");

        if (owner.adManager.callback != null) {
            owner.adManager.callback.onStatus("dismissed");
            owner.adManager.callback = null;
        }

    }


    @Override
    public final void onAdShowedFullScreenContent() {
        LoadingDialogManager.getInstance().dismiss();
        owner.adManager.isAdShowing = true;

        Log.d("TAG", "The ad was shown.");
    }
}
