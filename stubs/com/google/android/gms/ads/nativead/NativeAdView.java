// Stand-in for AdMob's NativeAdView: a frame that remembers which child shows which asset.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Asset views and the ad are only stored, with no click or impression tracking, unlike the SDK's
 * view.
 */
public final class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView, storeView, advertiserView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public void setBodyView(View view) { bodyView = view; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public void setIconView(View view) { iconView = view; }

    public void setPriceView(View view) { priceView = view; }

    public void setStoreView(View view) { storeView = view; }

    public void setAdvertiserView(View view) { advertiserView = view; }

    public View getHeadlineView() { return headlineView; }

    public View getBodyView() { return bodyView; }

    public View getCallToActionView() { return callToActionView; }

    public View getIconView() { return iconView; }

    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
