/*
 * Handles a tap on a gallery thumbnail. It asks the AdsManager singleton to show an interstitial
 * on the adapter's Activity and passes an AdClickListener built from this listener, the image, its
 * bound position and the code 3.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.AdClickListener;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

public final class GalleryClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;

    public final ImageModal image;

    public final int position;

    public GalleryClickListener(GalleryAdapter galleryAdapter, ImageModal imageModal, int i) {
        this.adapter = galleryAdapter;
        this.image = imageModal;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an Activity for this cast to hold.
        AdsManager.getInstance().showInterstitial(
                (Activity) this.adapter.context,
                new AdClickListener(this, this.image, this.position, 3)
        );
    }
}
