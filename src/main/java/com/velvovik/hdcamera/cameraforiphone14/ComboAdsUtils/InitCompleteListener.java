/*
 * No-op completion callback passed to MobileAds.initialize in CommanApplication.onCreate, so the
 * initialization status is ignored.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) { }
}
