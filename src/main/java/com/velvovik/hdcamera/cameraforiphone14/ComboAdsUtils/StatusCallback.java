package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

/**
 * Holds an AdsManager.AdCallback (target) and a status (argument). When the interstitial it is
 * handed to finishes, the callback gets the stored status rather than the interstitial's own.
 */
public final class StatusCallback implements ComboAdsManager.AdStatusCallback {
    public final Object target;
    public final Object argument;

    @Override
    public final void onStatus(String status) {
        ((AdsManager.AdCallback) target).onStatus((String) argument);
    }

    public StatusCallback(Object t, Object arg) {
        target = t;
        argument = arg;
    }
}
