/*
 * Listens to a Facebook banner ad and hides one loader view when the ad either loads or fails. The
 * listener ignores clicks and impressions.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

// 🎯 Banner Ad Listener
public final class FbBannerAdListener implements AdListener {
    public final AdDisplayManager manager;
    public final View loader;

    public FbBannerAdListener(AdDisplayManager manager) {
        this.manager = manager;
        // The loader reference is copied once, here, so a later change to manager.loaderView does
        // not reach this listener.
        this.loader = manager.loaderView;
    }

    /**
     * Hides this banner's loader on any load; errors are logged and hide it too.
     */
    @Override public void onAdLoaded(Ad ad) { loader.setVisibility(View.GONE); }
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("AdManagerFB", "ssdfdfd banner ad failed to load: " + error.getErrorMessage());
        loader.setVisibility(View.GONE);
    }
}
