/*
 * Ad callback that logs the click and then opens one of two wallpaper list screens once onStatus
 * fires. Option 0 opens WallpaperListActvity under the event allcatwallpaperclick, and any other
 * value opens WallpaperListActivity under onlinewallpaperclick. The two class names differ by one
 * letter and name separate screens, so swapping them changes which list opens. The result string
 * is not used.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;

import wallpaper2.AnalyticsLogger;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperListActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperListActvity;

public final class ListWallpaperCategoryClickListener implements AdsManager.AdCallback {
    public final ListWallpaperActivity activity;
    public final int option;

    @Override
    public final void onStatus(String result) {
        switch (this.option) {
            case 0:
                // getClass throws NullPointerException here if the activity is null, before
                // anything is logged.
                this.activity.getClass();
                ListWallpaperActivity context = this.activity;
                AnalyticsLogger.logEvent(context, "ListWallpaperActivity_Intent", "allcatwallpaperclick", "WallpaperListActvity");
                context.startActivity(new Intent(context, WallpaperListActvity.class));
                return;
            default:
                this.activity.getClass();
                ListWallpaperActivity context2 = this.activity;
                AnalyticsLogger.logEvent(context2, "ListWallpaperActivity_Intent", "onlinewallpaperclick", "WallpaperListActivity");
                context2.startActivity(new Intent(context2, WallpaperListActivity.class));
        }
    }

    public ListWallpaperCategoryClickListener(ListWallpaperActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
}
