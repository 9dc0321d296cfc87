/*
 * Runs after an interstitial ad on SecondActivity, logs an analytics event, then opens
 * RingToneActivity for mode 0 or ListWallpaperActivity for any other mode. The String passed to
 * onStatus is ignored, so the same screen opens whatever status arrives.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

import wallpaper2.AnalyticsLogger;

public final class SecondRingWallpaperCallback implements AdsManager.AdCallback {

    public final SecondActivity activity;
    public final int mode;

    public SecondRingWallpaperCallback(SecondActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStatus(String value) {

        switch (mode) {

            case 0:
                int defaultValue = SecondActivity.defaultValue;
                AnalyticsLogger.logEvent(activity, "SecondActivity_Intent", "SecondActivity_ringclick", "RingToneActivity");
                activity.startActivity(new Intent(activity, RingToneActivity.class));
                break;

            // Default rather than case 1, so any mode other than 0 opens the wallpaper list.
            default:
                int defaultValue2 = SecondActivity.defaultValue;
                AnalyticsLogger.logEvent(activity, "SecondActivity_Intent", "SecondActivity_wallpaperclick", "ListWallpaperActivity");
                activity.startActivity(new Intent(activity, ListWallpaperActivity.class));
                break;
        }
    }
}
