/*
 * Handles a click on a category row's more area by showing an interstitial through AdsManager. It
 * hands the interstitial an AdActionCallback carrying this listener, the row position, the
 * category and the code 3.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.AdActionCallback;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

public final class CategoryMoreClickListener implements View.OnClickListener {
    public final CategoryAdapter2 adapter;
    public final CategoryModal category;
    public final int position;

    public CategoryMoreClickListener(CategoryAdapter2 categoryAdapter, int i, CategoryModal categoryModal) {
        this.adapter = categoryAdapter;
        this.position = i;
        this.category = categoryModal;
    }

    @Override
    public void onClick(View view) {
        AdsManager adsManager = AdsManager.getInstance();
        CategoryAdapter2 categoryAdapter = adapter;
        AdActionCallback callback = new AdActionCallback(CategoryMoreClickListener.this, position, category, 3);

        // The adapter's context is cast to Activity, so the adapter must have been built with an
        // Activity or the click throws.
        adsManager.showInterstitial((Activity) categoryAdapter.context, callback);
    }
}
