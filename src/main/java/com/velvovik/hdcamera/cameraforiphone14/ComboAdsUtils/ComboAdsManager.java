/*
 * Lazily created singleton that holds all ad state: the remote config read from CommanApplication,
 * one cached interstitial, one rewarded ad, the latest native ad and a single pending status
 * callback. Interstitials flow through loadInterstitialAd, whose AdOwner stores the loaded ad and
 * attaches InterstitialContentCallback. A show method then checks the config flags, the canShowAd
 * cooldown and, in showInterstitialAd, a call counter, and shows the ad after an 800 ms loading
 * dialog. The pending callback is told the outcome either here, when nothing is shown, or by the
 * content callback once the ad closes, and is cleared right after. Banner and native loads place a
 * loader view in the given container and hide it once loading ends.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class ComboAdsManager {
    public static ComboAdsManager instance;
    public boolean bannerLoading = false;
    /**
     * Single pending listener shared by both show methods, AdOwner and
     * InterstitialContentCallback; each of them sets it to null right after passing it a status.
     */
    public AdStatusCallback callback;
    /**
     * Set true and false only by InterstitialContentCallback as the interstitial opens and closes.
     */
    public boolean isAdShowing = false;
    public boolean rewardedLoading = false;
    public boolean nativeLoading = false;
    public boolean isInterstitialLoaded = false;

    /**
     * Null means no interstitial is ready; AdOwner sets it on a successful load, and load failure,
     * dismissal and show failure all set it back to null.
     */
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;

    public AdRequest adRequest;
    public RewardedAd rewardedAd = null;
    /**
     * Cooldown gate: InterstitialContentCallback sets it false on dismissal, and DelayResetTask
     * sets it true again after the configured number of seconds.
     */
    public boolean canShowAd = true;
    /**
     * Refreshed from CommanApplication at the start of the show methods, loadBannerAd and the
     * container form of loadNativeAd; loadInterstitialAd and the preloading loadNativeAd read it
     * as it stands, so it must already hold config.
     */
    public AppAdAllData_Pojo adsData;
    /**
     * Overwritten by every banner and native load, so each load method copies it into a final
     * local for its own listeners.
     */
    public LinearLayout loaderLayout;
    /**
     * Static and counted only by showInterstitialAd; the delayed show in either show method resets
     * it to 0.
     */
    public static int showCount = 0;
    /**
     * When false, banner and native loads hide their container instead of loading.
     */
    public boolean adsEnabled = true;
    /**
     * Latest loaded native ad; a new one destroys the previous before taking its place.
     */
    public NativeAd currentNativeAd;


    /**
     * Created on the first call and returned afterward, so every caller shares the state below.
     */
    public static ComboAdsManager getInstance() {
        if (instance == null) {
            instance = new ComboAdsManager();
        }
        return instance;
    }

    /**
     * Receives a plain status string; this class and its load and content callbacks send
     * "dismissed", " Ad Delay, Not Show", "  Ad failed to load" and "  Ad stop by admin", leading
     * spaces included.
     */
    public interface AdStatusCallback {
        void onStatus(String status);
    }

    public void showInterstitialAd(final Activity activity, AdStatusCallback callback) {
        // Counted before any check, so calls that end with no ad still move toward the third.
        // Example: calls 1 and 2 report " Ad Delay, Not Show", call 3 shows and resets to 0;
        // during a cooldown the count keeps rising past 3, so the first call after it ends shows
        // right away.
        showCount++;
        this.callback = callback;
        adsData = CommanApplication.getInstance().getAllAdsData();
        if (adsData != null) {
            // Both the common and the ad-network flags must equal "1", ignoring case; any other
            // value, or no config at all, reports "  Ad stop by admin" so the caller can go on.
            if (adsData.getCommanadstatus().equalsIgnoreCase("1")) {
                if (adsData.getAdmobadstatus().equalsIgnoreCase("1")) {

                    try {
                        // No cached ad: the caller gets "dismissed" at once and is not kept
                        // waiting, and a load starts so a later call can show one.
                        if (interstitialAd == null) {
                            LoadingDialogManager.getInstance().dismiss();
                            Log.d("TAG", "The ad failed to show.");
                            if (this.callback != null) {
                                this.callback.onStatus("dismissed");
                                this.callback = null;
                            }
                            loadInterstitialAd(activity);
                        } else {
                            // Within the cooldown after a dismissal the request is answered
                            // immediately and nothing is shown.
                            if (!canShowAd) {
                                if (this.callback != null) {
                                    this.callback.onStatus(" Ad Delay, Not Show");
                                    this.callback = null;
                                }
                            } else {
                                // only every third request actually shows the interstitial
                                if (showCount >= 3) {
                                    // Callback is not answered here; InterstitialContentCallback
                                    // reports "dismissed" when the ad closes or fails to show.
                                    LoadingDialogManager.getInstance().show2(activity);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialogManager.getInstance().dismiss();
                                            showCount = 0;

                                            // Reads the field when the Runnable runs, 800 ms after
                                            // this check, not at the time of the check.
                                            interstitialAd.show(activity);
                                        }
                                    }, 800);

                                } else {
                                    if (this.callback != null) {
                                        this.callback.onStatus(" Ad Delay, Not Show");
                                        this.callback = null;
                                    }
                                }


                            }

                        }
                    } catch (Exception e) {
                        // Catches only exceptions raised synchronously in this block; the posted
                        // Runnable runs later, outside this try.
                        e.printStackTrace();
                        LoadingDialogManager.getInstance().dismiss();
                        if (this.callback != null) {
                            this.callback.onStatus("  Ad failed to load");
                            this.callback = null;
                        }

                    }
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    if (this.callback != null) {
                        this.callback.onStatus("  Ad stop by admin");
                        this.callback = null;
                    }
                }
            } else {
                LoadingDialogManager.getInstance().dismiss();
                if (this.callback != null) {
                    this.callback.onStatus("  Ad stop by admin");
                    this.callback = null;
                }
            }

        } else {
            LoadingDialogManager.getInstance().dismiss();
            if (this.callback != null) {
                this.callback.onStatus("  Ad stop by admin");
                this.callback = null;
            }
        }

    }

    public void showInterstitialAdAlways(final Activity activity, AdStatusCallback callback) {

        // Same checks and statuses as showInterstitialAd but with no counter gate; it never
        // increments showCount, though its delayed show still resets it to 0.
        this.callback = callback;

        adsData = CommanApplication.getInstance().getAllAdsData();

        if (adsData != null) {
            if (adsData.getCommanadstatus().equalsIgnoreCase("1")) {
                if (adsData.getAdmobadstatus().equalsIgnoreCase("1")) {

                    try {
                        if (interstitialAd == null) {
                            LoadingDialogManager.getInstance().dismiss();
                            Log.d("TAG", "The ad failed to show.");
                            if (this.callback != null) {
                                this.callback.onStatus("dismissed");
                                this.callback = null;
                            }
                            loadInterstitialAd(activity);
                        } else {
                            if (!canShowAd) {
                                if (this.callback != null) {
                                    this.callback.onStatus(" Ad Delay, Not Show");
                                    this.callback = null;
                                }
                            } else {
                                LoadingDialogManager.getInstance().show2(activity);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialogManager.getInstance().dismiss();

                                        showCount = 0;
                                        interstitialAd.show(activity);
                                    }
                                }, 800);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoadingDialogManager.getInstance().dismiss();
                        if (this.callback != null) {
                            this.callback.onStatus("  Ad failed to load");
                            this.callback = null;
                        }

                    }
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    if (this.callback != null) {
                        this.callback.onStatus("  Ad stop by admin");
                        this.callback = null;
                    }
                }
            } else {
                LoadingDialogManager.getInstance().dismiss();
                if (this.callback != null) {
                    this.callback.onStatus("  Ad stop by admin");
                    this.callback = null;
                }
            }

        } else {
            LoadingDialogManager.getInstance().dismiss();
            if (this.callback != null) {
                this.callback.onStatus("  Ad stop by admin");
                this.callback = null;
            }
        }

    }

    @SuppressLint("WrongConstant")
    public void loadBannerAd(Activity activity, final FrameLayout bannerAdLayout) {
        // Background is set before the config check, so it stays even when the container ends up
        // hidden.
        bannerAdLayout.setBackgroundResource(R.drawable.customadbg);

        LayoutInflater inflater = LayoutInflater.from(activity);
        loaderLayout = (LinearLayout) inflater.inflate(R.layout.loaderbanner_dialog, bannerAdLayout, false);
        // Local copy keeps this load's listener bound to its own loader even if another load
        // replaces loaderLayout.
        final LinearLayout bannerLoader = loaderLayout;

        adsData = CommanApplication.getInstance().getAllAdsData();
        if (adsData != null) {

            try {

                // No config id, an empty id or adsEnabled false hides the container; an exception
                // while checking does the same.
                if (!adsEnabled || adsData.getAdmobbannerid() == null || TextUtils.isEmpty(adsData.getAdmobbannerid())) {

                    bannerAdLayout.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e) {
                bannerAdLayout.setVisibility(View.GONE);
                return;
            }


            // Loader is added only after the checks pass, ahead of the AdView added at the end.
            bannerAdLayout.addView(loaderLayout);

            AdView adView = new AdView(activity);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to dp for the adaptive size, truncating; e.g.
            // 1080 px at density 2.75 gives 392.
            int adWidth = (int) (widthPixels / density);
            // Asks the SDK for an anchored adaptive banner height that fits this width in the
            // current orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adsData.getAdmobbannerid());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {


                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Loader is hidden on both success and failure, leaving the AdView in place
                    // either way.
                    bannerLoader.setVisibility(View.GONE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    bannerLoader.setVisibility(View.GONE);
                }
            });


            bannerAdLayout.addView(adView);
        } else {
            bannerAdLayout.setVisibility(View.GONE);
        }


    }

    @SuppressLint("WrongConstant")
    public void loadNativeAd(Activity activity, final FrameLayout nativeAdLayout) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with the container as parent for layout params but not attached; it is added
        // only after the checks below pass.
        loaderLayout = (LinearLayout) inflater.inflate(R.layout.loadernative_dialog, nativeAdLayout, false);
        final LinearLayout nativeLoader = loaderLayout;


        adsData = CommanApplication.getInstance().getAllAdsData();
        if (adsData == null) {
            nativeAdLayout.setVisibility(View.GONE);
            return;
        }
        try {
            if (!adsEnabled || adsData.getAdmobnativeid() == null || TextUtils.isEmpty(adsData.getAdmobnativeid())) {
                nativeAdLayout.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            nativeAdLayout.setVisibility(View.GONE);
            return;
        }
        // Made visible again because an earlier call may have hidden this same container.
        nativeAdLayout.setVisibility(View.VISIBLE);
        // The loader shows until onNativeAdLoaded clears the container or the load fails.
        nativeAdLayout.addView(loaderLayout);
        nativeAdLayout.setBackgroundResource(R.drawable.customadbg);

        AdLoader adLoader = new AdLoader.Builder(activity, adsData.getAdmobnativeid()).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAdddd) {
                if (currentNativeAd != null) {
                    // Releases the previous native ad before the reference is replaced.
                    currentNativeAd.destroy();
                }
                currentNativeAd = nativeAdddd;
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.banner_native_layout, null);
                NativeAdView adView = nativeAdView;
                NativeAd nativeAd = currentNativeAd;
                // Registering each asset view with NativeAdView lets the SDK track them as parts
                // of the ad.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                if (nativeAd.getBody() == null) {
                    // Missing body and call to action become INVISIBLE and keep their space, while
                    // a missing icon below becomes GONE and gives its space up.
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Called after every asset view is bound and filled.
                adView.setNativeAd(nativeAd);
                // Clears the loader and any ad shown before, so the container holds only the new
                // ad view.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView);
                nativeLoader.setVisibility(View.GONE);

            }


        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                new NativeAdErrorLogger().onAdFailedToLoad(adError);
                // On failure only the loader is hidden; the container stays visible with its
                // background.
                nativeLoader.setVisibility(View.GONE);
            }
        }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /** Preloads a native ad at start, kept in currentNativeAd until a screen shows one. */
    public void loadNativeAd(Activity activity) {
        // Uses cached config without refreshing it, so nothing loads until some other method has
        // stored adsData.
        if (adsData == null || TextUtils.isEmpty(adsData.getAdmobnativeid())) {
            return;
        }
        new AdLoader.Builder(activity, adsData.getAdmobnativeid()).forNativeAd(ad -> {
            if (currentNativeAd != null) {
                currentNativeAd.destroy();
            }
            currentNativeAd = ad;
        }).withAdListener(new NativeAdErrorLogger()).build().loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitialAd(Activity activity) {
        // Requires adsData to be non-null; showInterstitialAd and showInterstitialAdAlways only
        // reach this after checking it.
        adRequest = new AdRequest.Builder().build();
        // Each load gets a fresh AdOwner bound to this activity, which the content callback reuses
        // to load the next interstitial.
        InterstitialAd.load(activity, adsData.getAdmobintertialid(), adRequest, new AdOwner(activity));
    }

    // Interstitial load callback; keeps the activity so the next ad can be loaded after dismissal
    public final class AdOwner extends InterstitialAdLoadCallback {
        /**
         * Explicit outer reference so InterstitialContentCallback, which holds only this AdOwner,
         * can reach the manager's fields.
         */
        final ComboAdsManager adManager = ComboAdsManager.this;
        final Activity activity;

        AdOwner(Activity activity) {
            this.activity = activity;
        }


        @Override
        public void onAdLoaded(InterstitialAd interstitialAds) {
            interstitialAd = interstitialAds;
            Log.i("AdManagerGoogle", "onAdLoaded");
            // Attached on every load, so each cached interstitial reports its close or show
            // failure back through this owner.
            interstitialAds.setFullScreenContentCallback(new InterstitialContentCallback(this));
        }


        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i("AdManagerGoogle", loadAdError.getMessage());
            // Failure clears the cache and releases any pending caller with "dismissed", the same
            // status as a normal close, so callers handle both alike.
            interstitialAd = null;
            super.onAdFailedToLoad(loadAdError);
            if (callback != null) {
                callback.onStatus("dismissed");
                callback = null;
            }
        }
    }

    public void loadRewardedAd(Activity activity) {
        AppAdAllData_Pojo allAdsData = CommanApplication.getInstance().getAllAdsData();

        // Flags here are compared case-sensitively, unlike the ignore-case checks in the show
        // methods.
        if (allAdsData != null && allAdsData.getAdmobadstatus().equals("1") && allAdsData.getCommanadstatus().equals("1")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Only stores the loaded ad; nothing is shown and no status is reported from this
            // load.
            RewardedAd.load(activity, allAdsData.getAdmobrewardid(), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAdd) {
                    rewardedAd = rewardedAdd;

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    rewardedAd = null;

                }
            });
        }

    }


}
