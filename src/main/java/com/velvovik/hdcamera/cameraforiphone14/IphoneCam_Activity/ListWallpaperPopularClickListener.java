/*
 * Ad callback shared by two actions on the wallpaper list screen, with option choosing between
 * them when onStatus fires. The result string is not read. The activity given at construction
 * serves both as the back-press target and as the context for the new screen.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;

import wallpaper2.AnalyticsLogger;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

public final class ListWallpaperPopularClickListener implements AdsManager.AdCallback {
    public final ListWallpaperActivity activity;
    public final int option;

    @Override
    public final void onStatus(String result) {
        // Option 0 goes back through performBackPressed and logs nothing. Any other value
        // opens the popular wallpapers and logs the event.
        switch (this.option) {
            case 0:
                ListWallpaperActivity.performBackPressed(this.activity);
                return;
            default:
                this.activity.getClass();
                ListWallpaperActivity context = this.activity;
                // The screen is started before the event is logged, as in the online listener.
                context.startActivity(new Intent(context, PopularWallActivity.class));
                AnalyticsLogger.logEvent(context, "ListWallpaperActivity_Intent", "popularwallpaperclick2", "PopularWallActivity");
        }
    }

    public ListWallpaperPopularClickListener(ListWallpaperActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
}
