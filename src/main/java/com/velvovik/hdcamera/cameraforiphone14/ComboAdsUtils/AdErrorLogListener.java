/*
 * Ad listener that, when a load fails, keeps the base behavior and writes the error code and
 * message to the error log under the "#DEBUG" tag.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdErrorLogListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Message reads prefix, code, two spaces, message; e.g. code 3 gives "...Error: 3  "
        // followed by the text.
        StringBuilder sb = new StringBuilder("  loadAdMobNativeLargeWithloading: Error: ");
        sb.append(loadAdError.getCode());
        sb.append("  ");
        sb.append(loadAdError.getMessage());
        Log.e("#DEBUG", sb.toString());
    }
}
