/*
 * Loads and shows Facebook Audience Network ads through one shared instance: a native banner, a
 * full native ad, a banner and an interstitial. Each load reads the server ad settings from
 * CommanApplication and hides its container when the matching ID or switch is missing. For
 * interstitials, interstitialAd holds the preloaded ad, canShow blocks showing for a cool-down
 * after each dismissal, and ResetDelayTask lifts that block. initInterstitial sets adsEnabled and
 * starts loading, and showInterstitial shows, skips or triggers that load. Each status report goes
 * to listener once and then clears it.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

public final class AdDisplayManager {

    /**
     * Refreshed from CommanApplication at the start of most methods; the dismissal callback reads
     * it later to size the cool-down.
     */
    public AppAdAllData_Pojo adsData;
    /**
     * One-shot: every path that reports a status sets it back to null, so a caller hears at most
     * one status per showInterstitial call.
     */
    public AdStatusListener listener;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public static AdDisplayManager instance;

    /**
     * Created on the first call and reused afterwards, so AdsManager and every screen share the
     * fields of this one object.
     */
    public static AdDisplayManager getInstance() {
        if (instance == null) {
            instance = new AdDisplayManager();
        }
        return instance;
    }

    @SuppressLint("WrongConstant")
    public final void loadNative(final Activity context, NativeAdLayout nativeAdLayout) {
        if (adsEnabled) {
            nativeAdLayout.setVisibility(View.VISIBLE);
            loaderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loadernative_dialog, nativeAdLayout, false);
            adsData = CommanApplication.getInstance().getAllAdsData();
            nativeAdLayout.setBackgroundResource(R.drawable.customadbg);
            boolean hasNativeId;
            try {
                // Wrapped in try so that an exception from the settings getters counts as "no ID"
                // instead of escaping; adsEnabled is checked again alongside the ID.
                hasNativeId = adsData != null && adsEnabled && adsData.getFbnativebannerid() != null && !TextUtils.isEmpty(adsData.getFbnativebannerid());
            } catch (Exception e) {
                hasNativeId = false;
            }
            if (hasNativeId) {
                // A native banner, so FbNativeBannerListener finds it in nativeBannerAd.
                nativeBannerAd = new NativeBannerAd(context, adsData.getFbnativebannerid());
                FbNativeBannerListener nativeAdListener = new FbNativeBannerListener(this, context, nativeAdLayout);
                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            } else {
                loaderView.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.GONE);
            }

            // Added in both branches; with no ID the loader goes in already GONE inside a GONE
            // layout.
            nativeAdLayout.addView(loaderView);
        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }
    public NativeAd currentNativeAd;
    public NativeBannerAd nativeBannerAd;

    /**
     * The full-size native ad of the exit screen: loaded into nativeAd, where
     * FbNativeAdLayoutListener looks for it, and shown with its media view.
     */
    @SuppressLint("WrongConstant")
    public final void loadFbNativeAd(Activity activity, NativeAdLayout nativeAdLayout) {
        adsData = CommanApplication.getInstance().getAllAdsData();
        // Any one of these (ads disabled, no settings, empty native ID) hides the layout before
        // anything is inflated or requested.
        if (!adsEnabled || adsData == null || TextUtils.isEmpty(adsData.getFbnativeid())) {
            nativeAdLayout.setVisibility(View.GONE);
            return;
        }
        // loaderView is a single shared field, so each load call replaces the reference kept by
        // the previous one.
        loaderView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadernative_dialog, nativeAdLayout, false);
        nativeAdLayout.setBackgroundResource(R.drawable.customadbg);
        nativeAd = new NativeAd(activity, adsData.getFbnativeid());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new FbNativeAdLayoutListener(this, activity, nativeAdLayout)).build());
        nativeAdLayout.addView(loaderView);
    }
    public LinearLayout loaderView;
    /**
     * Unlike the native loaders it does not check adsEnabled; only a non-empty banner ID decides.
     * The 50dp banner is added first and the loader second, so in the FrameLayout the loader is
     * drawn on top of the banner.
     */
    public final void loadBanner(Activity activity, FrameLayout customAdContainer) {
        loaderView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loaderbanner_dialog, customAdContainer, false);
        customAdContainer.setBackgroundResource(R.drawable.customadbg);
        AppAdAllData_Pojo serverAdData = CommanApplication.getInstance().getAllAdsData();
        boolean hasBannerId;
        try {
            hasBannerId = serverAdData != null && serverAdData.getFbbannerid() != null && !TextUtils.isEmpty(serverAdData.getFbbannerid());
        } catch (Exception e) {
            hasBannerId = false;
        }
        if (hasBannerId) {
            com.facebook.ads.AdView fbBanner = new com.facebook.ads.AdView(activity,
                    serverAdData.getFbbannerid(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener fbBannerAdListener = new FbBannerAdListener(this);
            com.facebook.ads.AdView.AdViewLoadConfig biddingloadAdConfig =
                    fbBanner.buildLoadAdConfig().withAdListener(fbBannerAdListener).build();
            fbBanner.loadAd(biddingloadAdConfig);
            customAdContainer.addView(fbBanner);
        } else {
            loaderView.setVisibility(View.GONE);
            customAdContainer.setVisibility(View.GONE);
        }
        customAdContainer.addView(loaderView);
    }

    //INtertial Fb
    public final InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            interstitialAd = null;
            canShow = false;
            // Cool-down in milliseconds: commancounter "20" gives 20 × 1000 = 20000 ms before
            // ResetDelayTask sets canShow back to true; with no settings it is 30 s. A non-numeric
            // counter makes Integer.parseInt throw here.
            new Handler().postDelayed(new ResetDelayTask(AdDisplayManager.this), ((adsData != null) ? Integer.parseInt(adsData.getCommancounter()) : 30) * 1000);
            // Starts loading the next interstitial right away, so one is ready once the cool-down
            // ends.
            loadInterstitial();
            if (listener != null) {
                listener.onStatus("dismissed");
                listener = null;
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Clearing the ad sends the next showInterstitial down the null branch, which reloads
            // through initInterstitial.
            interstitialAd = null;
            if (listener != null) {
                listener.onStatus("error");
                listener = null;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };


    /**
     * True until the first dismissal; false from then until ResetDelayTask runs or
     * initInterstitial re-enables ads.
     */
    public boolean canShow = true;
    /**
     * Gates loadNative and loadFbNativeAd; only initInterstitial changes it, from the common and
     * Facebook switches.
     */
    public boolean adsEnabled = true;

    /**
     * Three outcomes when both switches are "1": with no ad loaded, it reports "dismissed" and
     * starts a load for the next call; during the cool-down, it reports the delay; otherwise, it
     * shows the ad and reports later from interstitialListener. An exception, such as a null
     * switch string, is caught and reported as failed.
     */
    public final void showInterstitial(Activity context, AdStatusListener listener) {
        this.listener = listener;
        adsData = CommanApplication.getInstance().getAllAdsData();
        try {
            if (adsData != null && adsData.getCommanadstatus().equalsIgnoreCase("1") && adsData.getFacebookadstatus().equalsIgnoreCase("1")) {
                if (interstitialAd == null) {
                    LoadingDialogManager.getInstance().dismiss();
                    Log.d("TAG", "The ad failed to show.");
                    if (this.listener != null) {
                        this.listener.onStatus("dismissed");
                        this.listener = null;
                    }
                    initInterstitial(context);
                } else if (!canShow) {
                    if (this.listener != null) {
                        this.listener.onStatus(" Ad Delay, Not Show");
                        this.listener = null;
                    }
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    // The listener is not cleared here; interstitialListener reports to it on
                    // dismissal or error.
                    interstitialAd.show();
                }
            } else {
                LoadingDialogManager.getInstance().dismiss();
                if (this.listener != null) {
                    this.listener.onStatus("  Ad stop by admin");
                    this.listener = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            if (this.listener != null) {
                this.listener.onStatus("  Ad failed to load");
                this.listener = null;
            }
        }
    }

    /**
     * Builds the ad on the application context and always replaces interstitialAd, so a loaded but
     * unshown ad is dropped. adsData is used without a null check.
     */
    public final void loadInterstitial() {
        adsData = CommanApplication.getApp().getAllAdsData();
        interstitialAd = new InterstitialAd(CommanApplication.getContext(), adsData.getFbintertialid());
        InterstitialAdListener listener = interstitialListener;
        InterstitialAd.InterstitialAdLoadConfig biddingloadAdConfig =
                interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
        interstitialAd.loadAd(biddingloadAdConfig);
    }

    public final void initInterstitial(Activity context) {
        adsData = CommanApplication.getInstance().getAllAdsData();
        if (adsData != null && adsData.getCommanadstatus().equalsIgnoreCase("1") && adsData.getFacebookadstatus().equalsIgnoreCase("1")) {
            interstitialAd = new InterstitialAd(context, adsData.getFbintertialid());
            loadInterstitial();
            // After ads come back on from disabled, showing is allowed at once instead of waiting
            // for ResetDelayTask.
            if (!adsEnabled) {
                canShow = true;
            }
            adsEnabled = true;
        } else {
            // Turning ads off here also stops both native loaders, because they test adsEnabled.
            adsEnabled = false;
            // canShow is reset by ResetDelayTask after a dismissal, or when ads are enabled again.
            canShow = false;
        }
    }

    /**
     * Receives free-form status text such as "dismissed" or "error"; callers get no code or enum.
     */
    public interface AdStatusListener {
        void onStatus(String status);
    }
}
