/*
 * Shows thumbnails from a list of images in a RecyclerView. Each row inflates popular_layout, and
 * onBindViewHolder loads the image's thumbnail with Glide. It then gives the row a
 * GalleryClickListener that holds the image and its adapter position, and the tap is later routed
 * through AdsManager with the adapter's context.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final CategoryModal category;
    /**
     * The caller's list is kept by reference. Changes to it appear only after the adapter is
     * notified.
     */
    public final ArrayList<ImageModal> images;

    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.popularImg);
        }

    }

    /**
     * The context parameter is a FragmentActivity, so the cast to Activity in GalleryClickListener
     * holds.
     */
    public GalleryAdapter(ArrayList<ImageModal> images, CategoryModal category,
                          FragmentActivity context) {
        this.images = images;
        this.category = category;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return images.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View singleItem = inflater.inflate(R.layout.popular_layout, parent, false);
        return new GalleryViewHolder(singleItem);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // i must be below images.size(). RecyclerView keeps it in range through getItemCount.
        final ImageModal image = this.images.get(i);

        Glide.with(this.context).load(image.getThumbnail()).into(galleryViewHolder.image);
        // The position is captured when the row is bound. If items move without a rebind, the
        // listener keeps the old index.
        galleryViewHolder.itemView.setOnClickListener(
                new GalleryClickListener(this, image, i)
        );
    }
}
