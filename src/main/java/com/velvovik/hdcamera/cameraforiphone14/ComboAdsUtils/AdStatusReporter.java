/*
 * Status callback whose behavior is chosen by the int type over two stored objects. Type 0 holds
 * an activity and an inner callback: statuses that report a failed or incomplete rewarded ad lead
 * to an interstitial attempt, and any other status passes straight through. Every other type holds
 * a PhotoSelectActivity and a list of picked paths, ignores the status, opens the editor chosen by
 * intent flags, finishes the picker and logs an analytics event.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityPuzzleView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.activity.MultiFitActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_ScrapBook;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;

import java.util.ArrayList;
import java.util.Iterator;

import wallpaper2.AnalyticsLogger;

public final class AdStatusReporter implements AdsManager.AdCallback {
    /**
     * 0 selects the ad-forwarding branch; every other value selects the photo-picker branch.
     */
    public final int type;
    /**
     * Activity for type 0, PhotoSelectActivity for other types; the cast fails if it does not
     * match.
     */
    public final Object first;
    /**
     * Inner callback for type 0, list of picked image paths for other types.
     */
    public final Object second;

    public AdStatusReporter(int i, Object obj, Object obj2) {
        type = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void onStatus(String str) {


        int i = type;
        Object obj = second;
        Object obj2 = first;
        switch (i) {
            case 0:
                Activity activity = (Activity) obj2;
                AdsManager.AdCallback adCallback = (AdsManager.AdCallback) obj;
                // Matches by substring, so any status containing this text, such as
                // "status_filedtoload" from RewardLoadCallback, triggers an interstitial and hands
                // the inner callback and original status to a StatusCallback.
                if (str.contains("status_filedtoload")) {
                    ComboAdsManager.getInstance().showInterstitialAd(activity, new StatusCallback(adCallback, str));
                } else if (str.contains("status_not_completed")) {
                    ComboAdsManager.getInstance().showInterstitialAd(activity, new StatusCallback(adCallback, str));
                } else {
                    // Other statuses such as "status_completed" reach the inner callback
                    // unchanged.
                    adCallback.onStatus(str);
                }
                return;
            default:
                PhotoSelectActivity photoSelectActivity = (PhotoSelectActivity) obj2;
                ArrayList arrayList = (ArrayList) obj;

                ProgressBar progressBar = PhotoSelectActivity.progressBar;
                // Flags are tested in this order and the first true one wins; if none is set the
                // method returns without navigating and the picker stays open.
                boolean booleanExtra = photoSelectActivity.getIntent().getBooleanExtra("photo_select", false);
                boolean booleanExtra2 = photoSelectActivity.getIntent().getBooleanExtra("photo_select_multifit", false);
                boolean booleanExtra3 = photoSelectActivity.getIntent().getBooleanExtra("college", false);
                String str2;
                String str3;
                Intent intent;
                if (booleanExtra) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Each path must be a String; each becomes a Model_ScrapBook appended to
                        // the activity's existing list, which is passed on whole.
                        photoSelectActivity.scrapBookItems.add(new Model_ScrapBook((String) it.next()));
                    }
                    intent = new Intent(photoSelectActivity, ScrapBookActivity.class);
                    intent.putExtra("media_item", photoSelectActivity.scrapBookItems);
                    photoSelectActivity.startActivity(intent);
                    photoSelectActivity.finish();
                    str3 = "freestyle image pick";
                    str2 = "ScrapBookActivity";
                } else if (booleanExtra2) {
                    Intent intent2 = new Intent(photoSelectActivity, MultiFitActivity.class);
                    intent2.putExtra("KEY_DATA_RESULT", arrayList);
                    photoSelectActivity.startActivity(intent2);
                    photoSelectActivity.finish();
                    str3 = "MultiFitActivity image pick";
                    str2 = "MultiFitActivity";
                } else {
                    if (booleanExtra3) {
                        // College branch logs before starting the editor and returns early, so the
                        // shared log call below runs only for the first two branches.
                        AnalyticsLogger.logEvent(photoSelectActivity, "PhotoSelectActivity_Intent", "College image pick", "ActivityPuzzleView");
                        intent = new Intent(photoSelectActivity, ActivityPuzzleView.class);
                        intent.putExtra("KEY_DATA_RESULT", arrayList);
                        photoSelectActivity.startActivity(intent);
                        photoSelectActivity.finish();
                        return;
                    }
                    return;
                }
                // Shared log for the scrapbook and multi-fit branches, using the label and target
                // screen chosen above.
                AnalyticsLogger.logEvent(photoSelectActivity, "PhotoSelectActivity_Intent", str3, str2);
                return;
        }
    }
}
