/*
 * Click handler for one row of the recent apps list: it opens that app's market URL with a VIEW
 * intent through the adapter's activity.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.RecentAppsData;

public final class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppActivity.RecentAppsAdapter owner;
    public final RecentAppsData app;

    @Override
    public void onClick(View view) {
        // If no installed app can handle the URL, the ActivityNotFoundException is swallowed and
        // the click does nothing visible.
        try {
            MoreAppActivity moreAppActivity = this.owner.activity;
            moreAppActivity.startActivity(
                    new Intent("android.intent.action.VIEW", Uri.parse(app.getMarket_url()))
            );
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public MoreAppClickListener(MoreAppActivity.RecentAppsAdapter owner, RecentAppsData app) {
        this.owner = owner;
        this.app = app;
    }
}
