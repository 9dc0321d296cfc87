package callback;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.ConsentFormDismissHandler;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.ConsentManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DispatchListener;

/**
 * One class for several callbacks, picked by kind. Kind 2: the consent information was updated, so
 * the consent form is shown if one is required (target is the Activity, extra the listener told
 * when it is dismissed). Kind 3: only the ad was wanted, nothing follows it. Other kinds are the
 * after-ad actions of DispatchListener for the same target.
 */
public final class ActionCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, AdsManager.AdCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public ActionCallback(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) target,
                new ConsentFormDismissHandler((ConsentManager.ConsentListener) extra));
    }

    @Override
    public void onStatus(String status) {
        if (kind != 3) {
            new DispatchListener(target, kind).onStatus(status);
        }
    }
}
