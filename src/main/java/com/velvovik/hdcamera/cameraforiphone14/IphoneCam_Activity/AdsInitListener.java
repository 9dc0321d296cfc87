/*
 * Receives the Mobile Ads SDK initialization result and only reads SecondActivity.defaultValue
 * into a local, so completion starts no further work.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int defaultValue = SecondActivity.defaultValue;
    }
}
