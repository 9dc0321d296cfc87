/*
 * Fills one category's horizontal strip with exactly six cells: thumbnails at positions 0 to 4 and
 * a more button at position 5. Thumbnails load through Glide, and a progress bar stays shown until
 * ThumbnailLoadListener hides it. Each click first shows an interstitial through AdsManager. A
 * thumbnail click passes an AdClickListener with the image and its position, and the more button
 * passes a DispatchListener. The inner listeners and holders are non-static, so each keeps its
 * adapter reachable.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DispatchListener;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.AdClickListener;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import util.AnimHelper;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean enabled;
    public final CategoryModal category;
    public final Context context;
    public final List<ImageModal> images;
    public final int position;

    public ImageAdapter2(ArrayList arrayList, CategoryModal categoryModal, Context context, int i, boolean z) {
        this.images = arrayList;
        this.category = categoryModal;
        this.context = context;
        this.position = i;
        this.enabled = z;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed whatever the image list holds; positions 0 to 4 read images.get(pos),
        // so the list needs at least five entries.
        return 6;
    }

    // The last of the six items is the "more" button
    @Override
    public final int getItemViewType(int i) {
        return (i == 5) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int pos) {
        // Uses the same type test as onCreateViewHolder, so each cast matches the holder made for
        // that position.
        if (getItemViewType(pos) == 1) {
            ((MoreViewHolder) holder).moreButton.setOnClickListener(new WallpaperItemListener());
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            final ImageModal imageModal = this.images.get(pos);
            // Shown again on every bind because a recycled holder may still have it hidden from
            // its previous load.
            imageViewHolder.progressBar.setVisibility(View.VISIBLE);
            // Calling into on the same ImageView replaces any earlier Glide request for it, so a
            // recycled cell does not show a stale image.
            Glide.with(this.context).load(imageModal.getThumbnail()).listener(new ThumbnailLoadListener(imageViewHolder)).into(imageViewHolder.thumbnail);
            holder.itemView.setOnClickListener(new WallpaperClickListener(imageModal, pos));
        }
    }

    /**
     * The "more" cell: after the ad, DispatchListener opens the whole category through outer.
     */
    public final class WallpaperItemListener implements View.OnClickListener {
        public final ImageAdapter2 outer = ImageAdapter2.this;

        @Override
        public void onClick(View view) {
            // The listener itself goes to DispatchListener with 16; context must be an Activity
            // for the cast to succeed.
            AdsManager.getInstance().showInterstitial((Activity) context, new DispatchListener(this, 16));
        }
    }

    /**
     * A thumbnail cell: after the ad, AdClickListener opens its preview through outer.
     */
    public final class WallpaperClickListener implements View.OnClickListener {
        public final ImageAdapter2 outer = ImageAdapter2.this;
        public final ImageModal imageModal;
        public final int pos;

        public WallpaperClickListener(ImageModal imageModal, int pos) {
            this.imageModal = imageModal;
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            AdsManager adsManager = AdsManager.getInstance();
            int i = pos;
            final ImageModal clickedImage = imageModal;
            // Passes the image and position captured at bind time, along with 4, to
            // AdClickListener.
            adsManager.showInterstitial((Activity) context, new AdClickListener(this, clickedImage, i, 4));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 comes only from position 5 and gets the more button layout; every other type gets
        // a thumbnail cell.
        if (i == 1) {
            View view = AnimHelper.inflate(viewGroup, R.layout.more_button_wallpaper, viewGroup, false);

            return new MoreViewHolder(view);
        }
        View view = AnimHelper.inflate(viewGroup, R.layout.child_item, viewGroup, false);

        return new ImageViewHolder(view);
    }

    public final class MoreViewHolder extends RecyclerView.ViewHolder {
        public final ImageView moreButton;

        public MoreViewHolder(View view) {
            super(view);
            this.moreButton = view.findViewById(R.id.btn_more);
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;
        public final ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.card_image_template);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
