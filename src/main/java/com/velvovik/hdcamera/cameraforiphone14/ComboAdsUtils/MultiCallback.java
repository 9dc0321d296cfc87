/*
 * Serves as one callback object for several interfaces, with the stored target and type deciding
 * what each call does. onStatus switches on type, casts target to the expected activity or task,
 * and runs that case's action. onActivityResult expects a DownloadWallpaperSetActivity target.
 * Consent callbacks lead to refreshConsentState on a SecondActivity, directly or through a
 * MultiCallback held as target. The caller must pair each type with a target of the matching
 * class, or the cast throws ClassCastException.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.content.Context;
import android.content.Intent;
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
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import wallpaper2.AnalyticsLogger;

public final class MultiCallback
        implements ConsentInformation.OnConsentInfoUpdateFailureListener, ActivityResultCallback, AdsManager.AdCallback, ConsentManager.ConsentListener {
    // Selects which callback this instance stands for
    public final int type;
    /**
     * Its runtime class depends on the type and the callback in use: an activity, a
     * LockWallpaperTask, or another MultiCallback.
     */
    public final Object target;
    /**
     * Called after a consent form is dismissed or a consent update fails; target must be a
     * SecondActivity.
     */
    public void refreshConsentState() {
        SecondActivity activity = (SecondActivity) target;
        // Ads are initialised only when consent allows requests; otherwise the privacy check below
        // still runs.
        if (activity.adsManager.consentInformation.canRequestAds()) {
            activity.initAds();
        }
        // When privacy options are REQUIRED the options menu is invalidated so it is rebuilt,
        // letting the privacy entry be added.
        boolean isPrivacyOptionsAvailable =
                activity.adsManager.consentInformation.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        if (isPrivacyOptionsAvailable) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * The constructor only stores both values; nothing is checked until a callback casts target.
     */
    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onStatus(String holder) {
        // Only cases 10 and 11 use holder. Types 1, 4, 9 and any value outside the listed cases
        // fall to default, which needs an ImagePreviewActivity2 target.
        switch (type) {
            case 2:
                MoreAppActivity.performBackPressed(((MoreAppActivity) target));
                break;
            case 3:
                RingToneActivity.callSuperOnBackPressed((RingToneActivity) target);
                break;
            // Opens photo selection with the multifit flag set to true.
            case 5: {
                Context context = (SecondActivity) target;
                Intent intent = new Intent(context, PhotoSelectActivity.class);
                intent.putExtra("photo_select_multifit", true);
                context.startActivity(intent);
                break;
            }
            // Logs an analytics event, then passes the activity's templates to
            // ActivityMoreTemplate under the key "model_list".
            case 6: {
                SecondActivity activity = (SecondActivity) target;
                AnalyticsLogger.logEvent(activity, "SecondActivity_Intent", "SecondActivity_layout_more_cam",
                        "ActivityMoreTemplate");
                Intent intent = new Intent(activity, ActivityMoreTemplate.class);
                intent.putParcelableArrayListExtra("model_list", activity.templates);
                activity.startActivity(intent);
                break;
            }
            case 7:
                WallpaperActivity.invokeSuperBackPressed(((WallpaperActivity) target));
                break;
            // The toast uses the activity held by the wallpaper task, since the task itself is not
            // a Context.
            case 8:
                Toast.makeText(((WallpaperSetActivity.LockWallpaperTask) target).activity, "Set Wallpaper1 Successfully", Toast.LENGTH_SHORT).show();
                break;
            // Each of cases 10 and 11 hands holder to a static helper on its target activity.
            case 10:
                ActivityImageEditor.continueAfterAd((ActivityImageEditor) target, holder);
                break;
            case 11:
                ActivityPuzzleView.startPieceFuncAction((ActivityPuzzleView) target, holder);
                break;
            default:
                ImagePreviewActivity2.performBackPressed((ImagePreviewActivity2) target);
                break;
        }
    }

    /**
     * type is not read here; target must be a DownloadWallpaperSetActivity.
     */
    @Override
    public void onActivityResult(Object result) {
        DownloadWallpaperSetActivity activity = (DownloadWallpaperSetActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK: the activity closes on success, and any other code shows the
        // toast.
        if (activityResult.getResultCode() == -1) {
            activity.onBackPressed();
        } else {
            Toast.makeText(activity, "Image Not delete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * formError is ignored, and target must be a MultiCallback built with a SecondActivity, so a
     * failed update refreshes state just as a dismissed form does.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ((MultiCallback) target).refreshConsentState();
    }
}
