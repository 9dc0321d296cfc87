/*
 * Runs after an interstitial ad on SecondActivity and opens one of two screens by mode. Mode 0
 * opens PhotoSelectActivity for picking images, and any other mode opens IphoneCam_HomeActivity.
 * Each path logs an analytics event before starting the activity. The String passed to onStatus is
 * never read, so the same screen opens whatever status arrives.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;

import wallpaper2.AnalyticsLogger;

public final class SecondEditSettingsCallback implements AdsManager.AdCallback {

    public final SecondActivity activity;
    public final int mode;

    public SecondEditSettingsCallback(SecondActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStatus(String value) {

        switch (mode) {

            case 0:
                int defaultValue1 = SecondActivity.defaultValue;
                AnalyticsLogger.logEvent(activity, "SecondActivity_Intent", "SecondActivity_editclick", "PhotoSelectActivity");
                Intent editIntent = new Intent(activity, PhotoSelectActivity.class);
                // The picker is limited to at least 2 and at most 9 images, and is launched with
                // the college flag set to true.
                editIntent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
                editIntent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
                editIntent.putExtra("college", true);
                activity.startActivity(editIntent);
                break;

            // The default branch catches every mode except 0, so any unexpected value still opens
            // the home screen rather than doing nothing.
            default:
                int defaultValue2 = SecondActivity.defaultValue;
                AnalyticsLogger.logEvent(activity, "SecondActivity_Intent", "SecondActivity_settingclick", "IphoneCam_HomeActivity");
                activity.startActivity(new Intent(activity, IphoneCam_HomeActivity.class));
                break;
        }
    }
}
