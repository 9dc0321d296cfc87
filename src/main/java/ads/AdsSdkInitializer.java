package ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK once per process; the application classes call it from onCreate
 * (AdMob is started by CommanApplication itself).
 */
public final class AdsSdkInitializer {
    private AdsSdkInitializer() {
    }

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
