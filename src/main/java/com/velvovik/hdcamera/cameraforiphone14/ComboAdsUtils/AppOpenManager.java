/*
 * Loads and shows app-open ads from the Google Mobile Ads SDK when the process returns to the
 * foreground, and moves the splash screen on once an ad is dismissed, fails, or cannot load. The
 * constructor attaches the instance to the process lifecycle, where ON_START calls
 * showAdIfAvailable, and to the per-activity callbacks, which track currentActivity and attach a
 * connectivity receiver. Static flags shared across the app drive the flow: waitingForSplash makes
 * the load and show callbacks call startNextActivity, skipNextAd suppresses one show or load, and
 * isShowingAd blocks a second show. After each dismissal the ad is dropped and a new one is
 * requested.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DownloadWallpaperSetActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.IphoneCam_HomeActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ListWallpaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.MyPhotoCreationActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallDownloadedActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallpaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallpaperSetActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.SettingsActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ActivityVideo;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Activity_Tab;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.FoulderActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.GalleryViewActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity;
import com.velvovik.hdcamera.cameraforiphone14.extraUtils.NoInternetConnection;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.MyPhotoShareActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityTemplet;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import wallpaper2.AnalyticsLogger;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Passed unchanged to AppOpenAd.load on every load request.
     */
    public static String adUnitId = "";
    public static boolean isShowingAd = false;
    /**
     * While true, a freshly loaded ad is shown at once, and any dismissal or failure calls
     * startNextActivity. It is cleared by startNextActivity and on dismissal.
     */
    public static boolean waitingForSplash = false;
    /**
     * One-shot flag: loadAd skips the request and clears it, and showAdIfAvailable returns early
     * and clears it.
     */
    public static boolean skipNextAd = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final CommanApplication application;
    /**
     * Epoch milliseconds at which the held ad loaded; isAdAvailable measures the ad's age from
     * this value.
     */
    public long loadTime = 0;

    /**
     * Created on the first qualifying onActivityStarted, then reused. It is registered on each
     * qualifying started activity and unregistered in onActivityStopped.
     */
    public BroadcastReceiver networkReceiver;
    /** The started screen the app-open ad is shown over. */
    public Activity currentActivity;
    /**
     * startNextActivity does nothing while this is null, and it clears the field after finishing
     * the screen, so each assignment leads to at most one hand-off.
     */
    public static SplashActivity splashActivity;

    public AppOpenManager(CommanApplication CommanApplication) {
        this.application = CommanApplication;
        // Registering both callbacks lets each activity start update currentActivity.
        // CommanApplication.initializeOpenAppAd removes both registrations before it builds a
        // replacement.
        CommanApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Process ON_START fires when the first activity starts after the app was in the
        // background, so this runs on each return to the foreground.
        showAdIfAvailable();
    }

    /**
     * Picks the next screen from the stored ads data: admobappid "1" leads to the home screen, and
     * any other value to SecondActivity. When nothing is stored, getAllAdsData returns null and
     * the call throws; the catch then falls back to SecondActivity.
     */
    public static void startNextActivity(AppOpenManager AppOpenManager) {
        if (splashActivity != null) {
            waitingForSplash = false;
            Intent intentt;
            try {
                if (CommanApplication.getInstance().getAllAdsData().getAdmobappid().equals("1")) {
                    intentt = new Intent(splashActivity, IphoneCam_HomeActivity.class);
                    AnalyticsLogger.logEvent(splashActivity, "SplashActivity_Intent", "SplashScreenIntent", "IphoneCam_HomeActivity");
                } else {
                    AnalyticsLogger.logEvent(splashActivity, "SplashActivity_Intent", "SplashScreenIntent", "SecondActivity");
                    intentt = new Intent(splashActivity, SecondActivity.class);

                }
                splashActivity.startActivity(intentt);
            } catch (Exception e) {
                AnalyticsLogger.logEvent(splashActivity, "SplashActivity_Intent", "SplashScreenIntent", "SecondActivity");
                splashActivity.startActivity(new Intent(splashActivity, SecondActivity.class));
            }
            // The splash is finished and the field cleared, so a late dismissal or failure
            // callback cannot start a second screen.
            splashActivity.finish();
            splashActivity = null;
        }

    }

    public final void loadAd() {
        // A held ad that is still fresh is kept, and no new request is made.
        if (isAdAvailable()) {
            return;
        }

        if (!skipNextAd) {
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    AppOpenManager.this.appOpenAd = ad;
                    // The load time is stamped here so that isAdAvailable can age the ad from this
                    // moment.
                    AppOpenManager.this.loadTime = (new Date()).getTime();

                    // When the splash is waiting, the ad is shown at once. Otherwise it waits for
                    // the next foreground start.
                    if (waitingForSplash) {
                        showAdIfAvailable();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (waitingForSplash) {
                        if (waitingForSplash) {
                            // On a load failure the waiting splash is released right away, so it
                            // does not stay on screen.
                            startNextActivity(AppOpenManager.this);
                        }
                    }
                }
            };

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(application, adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
        // The flag is cleared whether or not a request was made, so a skip set before loadAd is
        // used up here.
        skipNextAd = false;

    }

    /**
     * Example: an ad loaded at t=1,000,000 ms is still available at 15,399,999 ms. At 15,400,000
     * ms the difference equals 14,400,000, which is not less, so the ad counts as stale and loadAd
     * requests a new one.
     */
    public final boolean isAdAvailable() {
        // a loaded ad counts as available for four hours
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    public final void showAdIfAvailable() {

        // Returns without loading while ComboAdsManager reports a full-screen ad on screen, so the
        // two ads never overlap.
        if (ComboAdsManager.getInstance().isAdShowing) {
            return;
        }
        if (skipNextAd) {
            // A skipped show consumes the flag and does not trigger a load.
            skipNextAd = false;
            return;
        }
        if (!isShowingAd && isAdAvailable()) {
            // The flag is set before show(), so a second ON_START that arrives during the show is
            // refused.
            isShowingAd = true;
            FullScreenContentCallback fullScreenContentCallback
                    = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (waitingForSplash) {
                        startNextActivity(AppOpenManager.this);
                    }
                    // An app-open ad object can be shown only once, so it is dropped and a new
                    // load starts below.
                    AppOpenManager.this.appOpenAd = null;
                    isShowingAd = false;
                    waitingForSplash = false;
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (waitingForSplash) {
                        startNextActivity(AppOpenManager.this);
                    }
                    // The ad is cleared but not reloaded here. The next showAdIfAvailable call
                    // finds no ad and calls loadAd.
                    AppOpenManager.this.appOpenAd = null;
                    isShowingAd = false;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown over the most recently started activity.
            appOpenAd.show(currentActivity);

        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // currentActivity is updated before the filter, so ads and the No Internet screen can also
        // appear over the excluded screens.
        currentActivity = activity;
        // The listed screens, the splash and ad activities get no receiver. The splash and ad
        // activities are matched by substring of Activity.toString, which holds the class name.
        if (activity instanceof FoulderActivity || activity instanceof SettingsActivity || activity instanceof ActivityVideo
                || activity instanceof CameraActivity ||
                activity instanceof Activity_Tab || activity instanceof GalleryViewActivity
                || activity instanceof ImageDetailActivity || activity instanceof SecondActivity || activity instanceof ListWallpaperActivity
                || activity instanceof WallpaperActivity || activity instanceof WallDownloadedActivity || activity instanceof DownloadWallpaperSetActivity
                || activity instanceof WallpaperSetActivity || activity instanceof MyPhotoCreationActivity || activity instanceof MyPhotoShareActivity
                || activity instanceof ActivityOpenTemplet || activity instanceof ActivityTemplet || activity.toString().contains(CommanApplication.splashscreenname)
                || activity.toString().contains("AdActivity")) {

        } else {
            if (networkReceiver == null) {
                // One receiver is created and then reused. The No Internet screen starts from
                // the currently started activity.
                networkReceiver = new BroadcastReceiver() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // A CONNECTIVITY_ACTION broadcast carries EXTRA_NETWORK_INFO and arrives
                        // on any network change. A state other than connected is confirmed by the
                        // checkinternet ping before the screen opens.
                        NetworkInfo networkInfo = intent.getExtras().getParcelable(ConnectivityManager.EXTRA_NETWORK_INFO);
                        if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                            if (!CommanApplication.getInstance().checkinternet())
                            {
                                Activity activities = currentActivity;
                                Intent i = new Intent(activities, NoInternetConnection.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                activities.startActivity(i);
                            }


                        }
                    }
                };
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The same receiver instance is registered once for each qualifying started activity.
            activity.registerReceiver(networkReceiver, intentFilter);

        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            if (networkReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException when the receiver was never
                // registered on that activity, as with the excluded screens. The catch absorbs
                // that case.
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
