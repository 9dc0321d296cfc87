package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DownloadWallpaperSetActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.MoreAppActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.RingToneActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallpaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallpaperSetActivity;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityPuzzleView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityMoreTemplate;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.viewmodel.MainViewModel;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.Utils;

import m5.StringCallback;
import m6.ColorSchemeHolder;
import wallpaper2.AnalyticsLogger;

/**
 * One class serves many callback interfaces. The type picks the branch and target is cast to the
 * class that branch expects, so a mismatched pair throws ClassCastException.
 */
public final class MultiCallback
        implements ConsentInformation.OnConsentInfoUpdateFailureListener, ActivityResultCallback, AdsManager.AdCallback, ConsentManager.ConsentListener, StringCallback, SynchronizationGuard.CriticalSection, AnalyticsEventLogger, Continuation {
    // Selects which callback this instance stands for
    public final int type;
    public final Object target;
    /**
     * Expects a SecondActivity target. Ads start only once consent allows requests, and the
     * options menu is rebuilt when privacy options are required.
     */
    public void refreshConsentState() {
        SecondActivity activity = (SecondActivity) target;
        if (activity.adsManager.consentInformation.canRequestAds()) {
            activity.initAds();
        }
        boolean isPrivacyOptionsAvailable =
                activity.adsManager.consentInformation.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        if (isPrivacyOptionsAvailable) {
            activity.invalidateOptionsMenu();
        }
    }

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void dispatch(String holder) {
        // Any code not listed here, including 1, 4 and 9, falls to the default branch, which casts
        // target to ImagePreviewActivity2.
        switch (type) {
            case 2:
                MoreAppActivity.callSuperOnBackPressed(((MoreAppActivity) target));
                break;
            case 3:
                RingToneActivity.continueAfterAd((RingToneActivity) target);
                break;
            case 5: {
                SecondActivity.MultiFitClickListener listener = (SecondActivity.MultiFitClickListener) target;
                Context context = listener.activity;
                Intent intent = new Intent(context, PhotoSelectActivity.class);
                intent.putExtra("photo_select_multifit", true);
                context.startActivity(intent);
                break;
            }
            case 6: {
                SecondActivity activity = ((SecondActivity.MoreTemplateClickListener) target).activity;
                AnalyticsLogger.logEvent(activity, "SecondActivity_Intent", "SecondActivity_layout_more_cam",
                        "ActivityMoreTemplate");
                Intent intent = new Intent(activity, ActivityMoreTemplate.class);
                // The list is passed as a parcelable array list, so its elements must be
                // Parcelable.
                intent.putParcelableArrayListExtra("model_list", activity.modelList);
                activity.startActivity(intent);
                break;
            }
            case 7:
                WallpaperActivity.invokeSuperBackPressed(((WallpaperActivity) target));
                break;
            case 8:
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((WallpaperSetActivity.LockWallpaperTask) target).activity, "Set Wallpaper1 Successfully", 0).show();
                break;
            case 10:
                ActivityImageEditor.continueAfterAd((ActivityImageEditor) target, holder);
                break;
            case 11:
                ActivityPuzzleView.startPieceFuncAction((ActivityPuzzleView) target, holder);
                break;
            default:
                ImagePreviewActivity2.dispatchCollapse((ImagePreviewActivity2) target);
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        DownloadWallpaperSetActivity activity = (DownloadWallpaperSetActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK; any other result shows the toast and stays on the screen.
        if (activityResult.getResultCode() == -1) {
            activity.onBackPressed();
        } else {
            Toast.makeText(activity, "Image Not delete", 0).show();
        }
    }

    /**
     * Here target is another MultiCallback whose own target is a SecondActivity. A failed update
     * still refreshes, using whatever consent state is already stored.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ((MultiCallback) target).refreshConsentState();
    }

    @Override
    public void accept(Object result) {
        MainViewModel.notifyImageCallback((ColorSchemeHolder) target, result);
    }

    @Override
    public Object execute() {
        // Type 14 loads client metrics; every other type goes to the Uploader branch.
        switch (type) {
            case 14:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            default:
                return Uploader.i((Uploader) target);
        }
    }

    @Override
    public void logEvent(String event, Bundle params) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) target, event, params);
    }

    @Override
    public Object then(Task task) {
        return Utils.d((TaskCompletionSource) target, task);
    }
}
