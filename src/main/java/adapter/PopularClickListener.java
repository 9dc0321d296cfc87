package adapter;

import android.app.Activity;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.TaskDispatcher;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

/**
 * Click handler for one popular image. It shows an ad, then the callback receives the image and
 * its position.
 */
public final class PopularClickListener implements View.OnClickListener {
    public final PopularAdapter adapter;
    public final ImageModal image;
    public final int position;

    public PopularClickListener(PopularAdapter popularAdapter, ImageModal imageModal, int i) {
        this.adapter = popularAdapter;
        this.image = imageModal;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The adapter's Context must be an Activity for this cast to hold. Its constructor takes a
        // FragmentActivity.
        AdsManager.getInstance().showInterstitial(
                (Activity) this.adapter.context,
                new TaskDispatcher(this, this.image, this.position, 2)
        );
    }
}
