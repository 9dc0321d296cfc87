/*
 * Handles a tap on an ImageAdapter row. It asks the AdsManager singleton to show an interstitial
 * on the adapter's context, cast to Activity, and passes an AdActionCallback built from this
 * listener, the image and its bound position.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.AdActionCallback;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

public final class ImageClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;

    public final ImageModal image;

    public final int position;

    public ImageClickListener(ImageAdapter imageAdapter, ImageModal imageModal, int i) {
        this.adapter = imageAdapter;
        this.image = imageModal;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The cast fails unless the Context given to ImageAdapter is an Activity.
        AdsManager.getInstance().showInterstitial(
                (Activity) this.adapter.context,
                new AdActionCallback(this, this.image, this.position)
        );
    }
}
