/*
 * Picks which ad network serves each banner, native, interstitial and rewarded request: Google
 * AdMob through ComboAdsManager, or Facebook through AdDisplayManager. The choice is made from the
 * server settings' status strings, where "2" turns a network off. When both networks are on, the
 * interstitials alternate using toggle, and banners and natives alternate using flags kept in
 * ComboAdsManager. Callers learn the outcome only through a status string passed to AdCallback.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdsManager {
    /**
     * Shared by showInterstitial, showInterstitialAlways and showBackAd: false sends the next
     * both-networks request to Facebook, and true sends it to AdMob.
     */
    public boolean toggle = false;

    public static AdsManager instance;

    public AppAdAllData_Pojo adsData;

    /**
     * Lazily creates the shared instance, so toggle persists across screens.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    // Banner: Admob or Facebook, alternating when both are enabled
    @SuppressLint("WrongConstant")
    public static void showBanner(Activity activity, FrameLayout customAdContainer) {
        // Clearing first keeps repeated calls from stacking banners in the same container.
        customAdContainer.removeAllViews();
        AppAdAllData_Pojo appadalldata = CommanApplication.getInstance().getAllAdsData();
        if (appadalldata == null) {
            customAdContainer.setVisibility(View.GONE);
            return;
        } else {
            // Both networks set to "2" means no banner at all.
            if (appadalldata.getFacebookadstatus().equalsIgnoreCase("2") && appadalldata.getAdmobadstatus().equalsIgnoreCase("2")) {
                customAdContainer.setVisibility(View.GONE);
            } else if (appadalldata.getFacebookadstatus().equalsIgnoreCase("2")
                    || !appadalldata.getAdmobadstatus().equalsIgnoreCase("2") && !ComboAdsManager.getInstance().nativeLoading) {
                ComboAdsManager.getInstance().nativeLoading = true;
                ComboAdsManager.getInstance().loadBannerAd(activity, customAdContainer);
            } else {
                ComboAdsManager.getInstance().nativeLoading = false;
                AdDisplayManager.getInstance().loadBanner(activity, customAdContainer);
            }
        }
    }

    /**
     * Routing when the common switch is "1": AdMob on with a reward ID shows a rewarded ad; AdMob
     * on with an empty ID falls back to an AdMob interstitial; AdMob off with Facebook on uses a
     * Facebook interstitial. Every other case reports "status 2". A null settings string throws
     * here rather than being reported.
     */
    public static void showRewardedAd(final Activity activity, final AdCallback callback) {
        AppAdAllData_Pojo allAdsData = CommanApplication.getInstance().getAllAdsData();
        // Check if the rewarded ad ID is available
        // If not, show interstitial ad or handle it as needed
        if (allAdsData != null && allAdsData.getCommanadstatus().equals("1")) {
            if (allAdsData.getAdmobadstatus().equals("1")) {
                if (allAdsData.getAdmobrewardid().length() > 0) {
                    ComboAdsManager comboAdsManager = ComboAdsManager.getInstance();
                    // Wraps the caller's callback; the rewarded-ad callbacks and the fallback
                    // below report through it rather than directly.
                    final AdStatusReporter task = new AdStatusReporter(0, activity, callback);
                    // Settings are read a second time; if they changed between the two reads, the
                    // request ends at the "status 2" report below.
                    AppAdAllData_Pojo rewardAdsData = CommanApplication.getInstance().getAllAdsData();
                    if (rewardAdsData != null && rewardAdsData.getAdmobadstatus().equals("1")
                            && rewardAdsData.getCommanadstatus().equals("1")) {
                        // The loading dialog is shown first and dismissed right away when an ad is
                        // already loaded; otherwise it stays up while RewardLoadCallback waits for
                        // the load.
                        LoadingDialogManager.getInstance().show2(activity);
                        // Show the already loaded rewarded ad, otherwise request a new one
                        if (comboAdsManager.rewardedAd != null) {
                            LoadingDialogManager.getInstance().dismiss();
                            comboAdsManager.rewardedAd.show(activity, new EmptyRewardListener());
                            comboAdsManager.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(activity, comboAdsManager, task));
                            return;
                        }
                        comboAdsManager.adRequest = new AdRequest.Builder().build();
                        // A fresh AdRequest is kept on ComboAdsManager; RewardLoadCallback gets
                        // the manager and task so it can store or show the result.
                        RewardedAd.load(activity, rewardAdsData.getAdmobrewardid(), comboAdsManager.adRequest, new RewardLoadCallback(activity, comboAdsManager, task));
                        return;
                    }
                    task.onStatus("status 2");
                } else {
                    // The method reference adapts this AdCallback to the interface that
                    // ComboAdsManager expects, so statuses pass straight through.
                    ComboAdsManager.getInstance().showInterstitialAd(activity, callback::onStatus);
                }
            } else if (allAdsData.getFacebookadstatus().equals("1")) {
                AdDisplayManager.getInstance().showInterstitial(activity, callback::onStatus);
            } else {
                callback.onStatus("status 2");
            }
        } else {
            callback.onStatus("status 2");
        }
    }

    @SuppressLint("WrongConstant")
    public static void showNative(Activity activity, FrameLayout customAdContainer) {
        final AppAdAllData_Pojo app_ad_all_data = CommanApplication.getInstance().getAllAdsData();
        com.facebook.ads.NativeAdLayout nativeAdLayout = new com.facebook.ads.NativeAdLayout(activity);
        customAdContainer.addView(nativeAdLayout);
        if (app_ad_all_data == null) {
            customAdContainer.setVisibility(View.GONE);
            return;
        } else {
            if (app_ad_all_data.getFacebookadstatus().equalsIgnoreCase("2") && app_ad_all_data.getAdmobadstatus().equalsIgnoreCase("2")) {
                customAdContainer.setVisibility(View.GONE);
            } else if (app_ad_all_data.getFacebookadstatus().equalsIgnoreCase("2")
                    || !app_ad_all_data.getAdmobadstatus().equalsIgnoreCase("2") && !ComboAdsManager.getInstance().bannerLoading) {
                // ComboAdsManager fills the container here, so the Facebook layout is hidden.
                nativeAdLayout.setVisibility(View.GONE);
                customAdContainer.setVisibility(View.VISIBLE);
                ComboAdsManager.getInstance().bannerLoading = true;
                // Alternates with the Facebook branch through ComboAdsManager's bannerLoading
                // flag, the same way showBanner uses nativeLoading.
                ComboAdsManager.getInstance().loadNativeAd(activity, customAdContainer);
            } else {
                nativeAdLayout.setVisibility(View.VISIBLE);
                ComboAdsManager.getInstance().bannerLoading = false;
                AdDisplayManager.getInstance().loadNative(activity, nativeAdLayout);
            }
        }
    }

    /**
     * Worked example with both networks on and toggle false: the call goes to Facebook and sets
     * toggle true, and the next call goes to AdMob and sets it false. A network set to "2" removes
     * the alternation and always uses the other network.
     */
    public void showInterstitial(final Activity activity, final AdCallback callback) {
        adsData = CommanApplication.getInstance().getAllAdsData();
        if (adsData == null) {
            callback.onStatus("No ads");
        } else if (adsData.getFacebookadstatus().equalsIgnoreCase("2") && adsData.getAdmobadstatus().equalsIgnoreCase("2")) {
            callback.onStatus("No ads");
        } else {
            if (adsData.getFacebookadstatus().equalsIgnoreCase("2")) {
                ComboAdsManager.getInstance().showInterstitialAd(activity, callback::onStatus);
            } else {
                if (adsData.getAdmobadstatus().equalsIgnoreCase("2")) {
                    AdDisplayManager.getInstance().showInterstitial(activity, callback::onStatus);
                } else {
                    if (toggle == false) {
                        toggle = true;
                        AdDisplayManager.getInstance().showInterstitial(activity, callback::onStatus);
                    } else {
                        // Always prints "VV=true", because this branch is reached only when toggle
                        // is true.
                        System.out.println("VV=" + toggle);
                        toggle = false;
                        ComboAdsManager.getInstance().showInterstitialAd(activity, callback::onStatus);
                    }
                }
            }
        }

    }

    /**
     * Same routing as showInterstitial, but the AdMob side calls showInterstitialAdAlways. The
     * Facebook side is unchanged and still subject to its cool-down.
     */
    public void showInterstitialAlways(final Activity activity, final AdCallback callback) {
        adsData = CommanApplication.getInstance().getAllAdsData();
        if (adsData == null) {
            callback.onStatus("No ads");
        } else if (adsData.getFacebookadstatus().equalsIgnoreCase("2") && adsData.getAdmobadstatus().equalsIgnoreCase("2")) {
            callback.onStatus("No ads");
        } else {
            if (adsData.getFacebookadstatus().equalsIgnoreCase("2")) {
                ComboAdsManager.getInstance().showInterstitialAdAlways(activity, callback::onStatus);
            } else {
                if (adsData.getAdmobadstatus().equalsIgnoreCase("2")) {
                    AdDisplayManager.getInstance().showInterstitial(activity, callback::onStatus);
                } else {
                    if (toggle == false) {
                        toggle = true;
                        AdDisplayManager.getInstance().showInterstitial(activity, callback::onStatus);
                    } else {
                        System.out.println("VV=" + toggle);
                        toggle = false;
                        ComboAdsManager.getInstance().showInterstitialAdAlways(activity, callback::onStatus);
                    }
                }
            }
        }
    }

    /**
     * Plays an interstitial only when the backad setting is exactly "1"; otherwise it reports "No
     * ads" so the caller can continue. Past that check, it routes and toggles exactly as
     * showInterstitial does.
     */
    public void showBackAd(final Activity activity, AdCallback callback) {
        adsData = CommanApplication.getInstance().getAllAdsData();
        if (adsData == null) {
            callback.onStatus("No ads");
        } else if (!adsData.getBackad().equals("1")) {
            callback.onStatus("No ads");
        } else {
            if (adsData != null) {
                if (adsData.getFacebookadstatus().equalsIgnoreCase("2") && adsData.getAdmobadstatus().equalsIgnoreCase("2")) {
                    callback.onStatus("No ads");
                } else {
                    if (adsData.getFacebookadstatus().equalsIgnoreCase("2")) {
                        ComboAdsManager.getInstance().showInterstitialAd(activity, callback::onStatus);

                    } else {
                        if (adsData.getAdmobadstatus().equalsIgnoreCase("2")) {
                            AdDisplayManager.getInstance().showInterstitial(activity, callback::onStatus);
                        } else {
                            if (toggle == false) {
                                toggle = true;
                                AdDisplayManager.getInstance().showInterstitial(activity, callback::onStatus);
                            } else {
                                System.out.println("VV=" + toggle);
                                toggle = false;
                                ComboAdsManager.getInstance().showInterstitialAd(activity, callback::onStatus);
                            }
                        }
                    }
                }
            }
        }
    }

    /** For callers whose listener takes the click rather than the ad's status. */
    public void showInterstitialAdAlways(Activity activity, GenericItemClickListener<Void> listener) {
        // Every status, including "No ads" and errors, becomes onPositiveClick(null).
        showInterstitialAlways(activity, status -> listener.onPositiveClick(null));
    }

    public interface GenericItemClickListener<T> {
        void onPositiveClick(T item);
    }

    /**
     * Status text varies by path, for example "No ads" or "status 2", so callers typically
     * continue on any status instead of matching strings.
     */
    public interface AdCallback {
        void onStatus(String status);
    }
}
