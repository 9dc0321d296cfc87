/*
 * Fills a NativeAdLayout with the manager's nativeBannerAd once that ad reports it has loaded.
 * onAdLoaded inflates banner_fb_native_layout and copies in the advertiser name, body,
 * call-to-action and sponsored label. It then registers the layout and icon with the ad. Unlike
 * the full native listener, it adds no media view, social context or AdChoices view. The manager's
 * loader is hidden on success, and on failure after the error is logged.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

// 🎯 Native Banner Listener
public final class FbNativeBannerListener implements NativeAdListener {
    public final AdDisplayManager manager;
    public final Activity activity;
    public final NativeAdLayout adContainer;
    public final View loader;

    public FbNativeBannerListener(AdDisplayManager manager, Activity activity, NativeAdLayout adContainer) {
        this.manager = manager;
        this.activity = activity;
        this.adContainer = adContainer;
        this.loader = manager.loaderView;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("AdManagerFB", "Native ad failed to load: " + error.getErrorMessage());
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Loads that report an ad other than the manager's current nativeBannerAd are ignored, and
        // the loader stays visible for them.
        if (manager.nativeBannerAd == null || manager.nativeBannerAd != ad) return;

        // Clears any earlier registration of this ad before it is bound to the newly inflated
        // layout.
        manager.nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view is inflated with attachToRoot false and then added to the container explicitly.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.banner_fb_native_layout, adContainer, false);
        adContainer.addView(adView);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(manager.nativeBannerAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(manager.nativeBannerAd.getAdBodyText());
        // INVISIBLE reserves the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(manager.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(manager.nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(manager.nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // This three-argument form binds only the icon MediaView, with the title and button as
        // click targets.
        manager.nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
        // The loader is hidden here, and in onError when the load fails.
        loader.setVisibility(View.GONE);
    }

    @Override public void onAdClicked(Ad ad) { Log.d("AdManagerFB", "Native ad clicked!"); }
    @Override public void onLoggingImpression(Ad ad) { Log.d("AdManagerFB", "Native ad impression logged!"); }
    @Override public void onMediaDownloaded(Ad ad) {}
}
