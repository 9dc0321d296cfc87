package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

// 🎯 Banner Ad Listener
public final class FbBannerAdListener implements AdListener {
    public final AdDisplayManager manager;

    public FbBannerAdListener(AdDisplayManager manager) {
        this.manager = manager;
    }

    /**
     * Hides the shared loader on any load; errors are only logged and do not touch it.
     */
    @Override public void onAdLoaded(Ad ad) { manager.loaderView.setVisibility(View.GONE); }
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("AdManagerFB", "ssdfdfd banner ad failed to load: " + error.getErrorMessage());
    }
}
