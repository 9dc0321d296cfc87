/*
 * Ad callback that opens a wallpaper screen once onStatus fires: option 0 opens
 * WallDownloadedActivity, and any other value opens TrendingWallActivity. Unlike the category
 * listener, each branch starts the screen before it logs its analytics event, so a start that
 * throws means nothing is logged. The result string is ignored.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;

import wallpaper2.AnalyticsLogger;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

public final class ListWallpaperOnlineClickListener implements AdsManager.AdCallback {
    public final ListWallpaperActivity activity;
    public final int option;

    @Override
    public final void onStatus(String result) {
        switch (this.option) {
            case 0:
                this.activity.getClass();
                ListWallpaperActivity context = this.activity;
                context.startActivity(new Intent(context, WallDownloadedActivity.class));
                AnalyticsLogger.logEvent(context, "ListWallpaperActivity_Intent", "downloadwallpaperclick2", "WallDownloadedActivity");
                return;
            default:
                this.activity.getClass();
                ListWallpaperActivity context2 = this.activity;
                context2.startActivity(new Intent(context2, TrendingWallActivity.class));
                AnalyticsLogger.logEvent(context2, "ListWallpaperActivity_Intent", "trendingwallpaperclick2", "TrendingWallActivity");
        }
    }

    /**
     * option is kept as given; only 0 is singled out, so every other number behaves the same.
     */
    public ListWallpaperOnlineClickListener(ListWallpaperActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
}
