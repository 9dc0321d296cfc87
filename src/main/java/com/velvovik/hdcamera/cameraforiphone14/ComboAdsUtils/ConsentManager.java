/*
 * Holds the ConsentInformation that the User Messaging Platform returns for a context.
 * ConsentListener declares no methods; MultiCallback implements it so it can be passed as one.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {

    public final ConsentInformation consentInformation;

    public interface ConsentListener {
    }

    public static ConsentManager instance;

    public ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

}
