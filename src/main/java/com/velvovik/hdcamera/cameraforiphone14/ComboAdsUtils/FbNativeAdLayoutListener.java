/*
 * Fills a NativeAdLayout with a native ad once the manager's current nativeAd reports it has
 * loaded. onAdLoaded inflates scaledfbnative_layout into the container and adds an AdChoices view.
 * It copies the ad's advertiser name, body, social context, call-to-action and sponsored label
 * into that layout. It then registers the layout, the media view and the icon with the ad. The
 * manager's loader is hidden on success or failure; clicks and impressions are only logged.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

// 🎯 Native Ad Layout Listener
public final class FbNativeAdLayoutListener implements NativeAdListener {
    public final AdDisplayManager manager;
    public final Activity activity;
    public final NativeAdLayout adContainer;
    public final View loader;

    public FbNativeAdLayoutListener(AdDisplayManager manager, Activity activity, NativeAdLayout adContainer) {
        this.manager = manager;
        this.activity = activity;
        this.adContainer = adContainer;
        this.loader = manager.loaderView;
    }

    /**
     * A failed load only hides the loader here; the error is not logged.
     */
    @Override public void onError(Ad ad, AdError adError) { loader.setVisibility(View.GONE); }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for an ad that is no longer manager.nativeAd returns early, so a stale load
        // neither adds views nor hides the loader.
        if (manager.nativeAd == null || manager.nativeAd != ad) return;

        // Any earlier view registration is cleared before this ad is bound to a new layout.
        manager.nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false, so the inflated view is added to the container by the explicit
        // addView call that follows.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.scaledfbnative_layout, adContainer, false);
        adContainer.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, manager.nativeAd, adContainer);
        // The AdChoices container is cleared first, so it holds only this AdOptionsView, at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Prepare views
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(manager.nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(manager.nativeAd.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(manager.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action,
        // where GONE would collapse it.
        nativeAdCallToAction.setVisibility(manager.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(manager.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(manager.nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are clickable; the body and social-context
        // text are not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        manager.nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // A successful, current load hides this ad's loader; onError hides it too.
        loader.setVisibility(View.GONE);
    }

    @Override public void onAdClicked(Ad ad) { Log.d("AdManagerFB", "Native ad clicked!"); }
    @Override public void onLoggingImpression(Ad ad) { Log.d("AdManagerFB", "Native ad impression logged!"); }
    @Override public void onMediaDownloaded(Ad ad) {}
}
