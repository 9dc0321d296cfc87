/*
 * Handles a tap on a gallery row by showing an interstitial through the shared AdsManager, passing
 * an ItemCallback of type 0 for the row's position.
 */
package gallery;

import android.app.Activity;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

public final class ItemClickListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;

    public final int position;

    public ItemClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // adapter.context must be an Activity, or this cast throws.
        AdsManager.getInstance().showInterstitial((Activity) adapter.context, new ItemCallback(this.position,0,this));
    }
}
