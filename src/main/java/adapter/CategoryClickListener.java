/*
 * Handles a tap on a category row. It asks the AdsManager singleton to show an interstitial on the
 * adapter's context and passes an AdClickListener built from this listener, the category's index
 * in the full list, the category and the code 2.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.AdClickListener;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;

    public final int position;

    public final CategoryNameModal category;

    public CategoryClickListener(CategoryAdapter categoryAdapter, int i, CategoryNameModal categoryNameModal) {
        this.adapter = categoryAdapter;
        this.position = i;
        this.category = categoryNameModal;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the adapter's context to be an Activity. CategoryAdapter's constructor
        // takes a FragmentActivity, which meets this.
        AdsManager.getInstance().showInterstitial(
                (Activity) this.adapter.context,
                new AdClickListener(this, this.position, this.category, 2)
        );
    }
}
