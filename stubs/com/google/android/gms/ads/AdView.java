// Stand-in for AdMob's banner view: an empty view whose loads always end in "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The listener may be set after loadAd, so it is read when the answer comes.
        LoadAdError.postNoFill(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
