/*
 * Routes two callback interfaces to one target object. onStatus picks a branch by kind, casts
 * target to the activity or task type that branch expects, and then starts a screen, finishes the
 * task, shows a toast or calls a static helper on it. onRefresh ignores kind and always treats
 * target as a FullScreenActivity. The pair of kind and target is fixed at construction, so each
 * instance serves one caller for its lifetime. A mismatched pair fails with ClassCastException
 * only when the callback fires, not when the object is built.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AppOpenManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.AllCategoryWallaper;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ListWallpaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.MoreFunctionActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.MyPhotoCreationActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SoundShareActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallDownloadedActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallpaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallpaperSetActivity;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.Cat_WallpaperActivity;

import wallpaper2.AnalyticsLogger;

public final class CallbackDispatcher implements SwipeRefreshLayout.OnRefreshListener, AdsManager.AdCallback {

    // selects which callback body runs
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. Its required type depends on kind: for
     * example, 9 needs a WallpaperSetActivity.HomeWallpaperTask and 11 needs an
     * ActivityOpenTemplet.
     */
    public final Object target;

    /**
     * Arguments come in target-then-kind order, the reverse of the field order, and nothing checks
     * that they match.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStatus(String str) {
        Activity activity;
        int i = this.kind;
        Object obj = this.target;
        // Kinds 2 to 11 have explicit branches. Every other value, including 0, 1 and negatives,
        // falls to default and needs a Cat_WallpaperActivity target. The str argument is read only
        // by kind 10.
        switch (i) {

            case 2:
                AllCategoryWallaper indexFragment = ((AllCategoryWallaper) obj);
                AllCategoryWallaper.callSuperOnBackPressed(indexFragment);
                return;

            case 3:
                ListWallpaperActivity activity1 = ((ListWallpaperActivity) obj);
                int i_list = ListWallpaperActivity.defaultValue;
                activity = activity1;
                // Kinds 3 and 4 open the same WallpaperActivity and differ only in the analytics
                // labels, which are logged after the start.
                activity.startActivity(new Intent(activity, (Class<?>) WallpaperActivity.class));
                AnalyticsLogger.logEvent(activity, "ListWallpaperActivity_Intent", "offlinewallpaperclick", "WallpaperActivity");
                return;

            case 4:
                MoreFunctionActivity activity5 = ((MoreFunctionActivity) obj);
                int i_more = MoreFunctionActivity.defaultValue;
                activity = activity5;
                activity.startActivity(new Intent(activity, WallpaperActivity.class));
                AnalyticsLogger.logEvent(activity, "MoreFunctionActivity_Intent", "wallpaperclick", "WallpaperActivity");
                return;

            case 5:
                MyPhotoCreationActivity photoCreationActivity = ((MyPhotoCreationActivity) obj);
                MyPhotoCreationActivity.callSuperOnBackPressed(photoCreationActivity);
                return;

            case 6:
                SecondActivity activity2 = ((SecondActivity) obj);
                int i2_second = SecondActivity.defaultValue;
                // The static flag is set before finishAffinity, so it is already true when this
                // task's activities close. Nothing in this class clears it again.
                AppOpenManager.skipNextAd = true;
                activity2.finishAffinity();
                return;

            case 7:
                Activity activity3 = (SecondActivity) obj;
                // Unlike kinds 3 and 4, this branch logs the event before the activity starts. It
                // also passes PhotoSelectActivity the boolean extra "editor" set to true.
                AnalyticsLogger.logEvent(activity3, "SecondActivity_Intent", "SecondActivity_camera_editor", "PhotoSelectActivity");
                Intent intent = new Intent(activity3, (Class<?>) PhotoSelectActivity.class);
                intent.putExtra("editor", true);
                activity3.startActivity(intent);
                return;

            case 8:
                SoundShareActivity sActivity = ((SoundShareActivity) obj);
                SoundShareActivity.callSuperOnBackPressed(sActivity);
                return;

            case 9:
                WallpaperSetActivity.HomeWallpaperTask wallpaperTask = (WallpaperSetActivity.HomeWallpaperTask) obj;
                // The toast uses the task's hActivity as its context, so that field must be
                // non-null when the callback fires.
                Toast.makeText(wallpaperTask.hActivity, "Set Wallpaper1 Successfully", Toast.LENGTH_SHORT).show();
                return;

            case 10:
                ScrapBookActivity scrapBookActivity = (ScrapBookActivity) obj;
                // Passes the callback's status string straight to the static loader, together with
                // the activity.
                ScrapBookActivity.loadScrapImage(scrapBookActivity, str);
                return;

            case 11:
                ((ActivityOpenTemplet) obj).saveAndSendBitmap();
                return;

            default:
                // The fallback branch starts WallDownloadedActivity and logs no analytics event.
                Cat_WallpaperActivity wallpaperActivity = ((Cat_WallpaperActivity) obj);
                int i_docat = Cat_WallpaperActivity.defaultTab;
                wallpaperActivity.startActivity(new Intent(wallpaperActivity, WallDownloadedActivity.class));
        }
    }

    @Override
    public final void onRefresh() {
        FullScreenActivity activity = ((FullScreenActivity) this.target);
        // Reloads the currently shown imageName, then stops the pull-to-refresh indicator as soon
        // as loadWallpaper returns.
        activity.loadWallpaper(activity.imageName);
        activity.swipeRefresh.setRefreshing(false);
    }

}
