/*
 * Routes the dismissal of a consent form to MultiCallback.refreshConsentState and ignores any
 * FormError. The stored listener must be a MultiCallback, or the cast throws ClassCastException.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissHandler
        implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager.ConsentListener listener;

    public ConsentFormDismissHandler(ConsentManager.ConsentListener consentListener) {
        listener = consentListener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        ((MultiCallback)listener).refreshConsentState();
    }
}
