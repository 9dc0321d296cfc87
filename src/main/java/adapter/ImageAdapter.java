/*
 * Shows image thumbnails in a RecyclerView, inflating popular_layout for each row and loading each
 * thumbnail with Glide. Each bound row gets an ImageClickListener holding the image and its
 * adapter position. The click goes through AdsManager and casts this adapter's context to
 * Activity, so the Context passed in must be an Activity.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    public final CategoryModal category;
    /**
     * Taken as a plain Context, unlike the sibling adapters. ImageClickListener still casts it to
     * Activity.
     */
    public final Context context;
    public final int columnCount;
    /**
     * The caller's list is kept by reference. Changes to it show only after the adapter is
     * notified.
     */
    public final ArrayList<ImageModal> images;


    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.popularImg);
        }

    }

    public ImageAdapter(ArrayList<ImageModal> images,
            CategoryModal category, Context context, int i) {
        this.images = images;
        this.category = category;
        this.context = context;
        this.columnCount = i;
    }

    @Override
    public final int getItemCount() {
        // A zero-size list shows no rows and binds nothing.
        return images.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View singleItem = inflater.inflate(R.layout.popular_layout, parent, false);
        return new ImageViewHolder(singleItem);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // i comes from RecyclerView and stays below getItemCount, so get cannot go out of bounds.
        final ImageModal image = this.images.get(i);

        Glide.with(context).load(image.getThumbnail()).into(imageViewHolder.image);
        // The bound position is captured here. A recycled holder gets a new listener when it is
        // rebound.
        imageViewHolder.itemView.setOnClickListener(
                new ImageClickListener(this, image, i)
        );
    }
}
