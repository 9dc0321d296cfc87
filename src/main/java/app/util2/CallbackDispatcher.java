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
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import wallpaper2.AnalyticsLogger;

/**
 * One class serves several callback interfaces. The constructor's kind picks the body in the
 * methods that switch on it, and target must have the type that body casts to, or a
 * ClassCastException is thrown.
 */
public final class CallbackDispatcher implements Continuation, SuccessContinuation, SwipeRefreshLayout.OnRefreshListener, AdsManager.AdCallback, Deferred.DeferredHandler, Transformer {

    // selects which callback body runs
    public final int kind;
    /**
     * Its type depends on kind and on which interface method is called. Nothing here checks it
     * before the cast.
     */
    public final Object target;

    /**
     * Ignores kind. target must be an EventGDTLogger and obj a SessionEvent.
     */
    @Override
    public final Object apply(Object obj) {
        EventGDTLogger eventGDTLogger = (EventGDTLogger) this.target;
        return EventGDTLogger.a(eventGDTLogger, (SessionEvent) obj);
    }

    /**
     * Kind 15 treats target as an AnalyticsDeferredProxy. Every other kind treats it as an
     * AndroidAppCheckTokenProvider.
     */
    @Override
    public final void handle(Provider provider) {
        switch (this.kind) {
            case 15:
                AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.target, provider);
                return;
            default:
                AndroidAppCheckTokenProvider.d((AndroidAppCheckTokenProvider) this.target, provider);
                return;
        }
    }

    /**
     * Argument order is target first, then kind.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds 2 to 11 have their own branch. Any other kind, including 15, falls to the default,
     * where target must be a Cat_WallpaperActivity. str is read only by kinds 10 and 11.
     */
    @Override
    public final void onAction(String str) {
        Activity activity;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {

            case 2:
                AllCategoryWallaper indexFragment = ((AllCategoryWallaper) obj);
                AllCategoryWallaper.callSuperOnBackPressed(indexFragment);
                return;

            case 3:
                ListWallpaperActivity activity1 = ((ListWallpaperActivity) obj);
                int i_list = ListWallpaperActivity.defaultValue;
                activity = activity1;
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
                // The flag is set before finishAffinity, so it is already in place while the
                // task's activities close.
                AppOpenManager.skipNextAd = true;
                activity2.finishAffinity();
                return;

            case 7:
                SecondActivity.EditorClickListener com = (SecondActivity.EditorClickListener) obj;
                Activity activity3 = com.activity;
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
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(wallpaperTask.hActivity, "Set Wallpaper1 Successfully", 0).show();
                return;

            case 10:
                ScrapBookActivity scrapBookActivity = (ScrapBookActivity) obj;
                ScrapBookActivity.loadScrapImage(scrapBookActivity, str);
                return;

            case 11:
                ((ActivityOpenTemplet) obj).saveAndSendBitmap();
                return;

            default:
                Cat_WallpaperActivity wallpaperActivity = ((Cat_WallpaperActivity) obj);
                int i_docat = Cat_WallpaperActivity.defaultTab;
                wallpaperActivity.startActivity(new Intent(wallpaperActivity, WallDownloadedActivity.class));
        }
    }

    /**
     * Ignores kind. target must be a TaskCompletionSource.
     */
    @Override
    public final Object then(Task task) {
        return Utils.b((TaskCompletionSource) this.target, task);
    }

    /**
     * Ignores kind. target must be a DefaultFirebaseAppCheck and obj an AppCheckToken.
     */
    @Override
    public final Task then(Object obj) {
        DefaultFirebaseAppCheck defaultFirebaseAppCheck = (DefaultFirebaseAppCheck) this.target;
        return DefaultFirebaseAppCheck.d(defaultFirebaseAppCheck, (AppCheckToken) obj);
    }

    /**
     * Reloads the image already shown. The indicator keeps spinning until setRefreshing(false) is
     * called, so that call must stay.
     */
    @Override
    public final void onRefresh() {
        FullScreenActivity activity = ((FullScreenActivity) this.target);
        activity.loadWallpaper(activity.imageName);
        activity.swipeRefresh.setRefreshing(false);
    }

}
