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

/**
 * Grid of popular wallpaper thumbnails. A tap goes through the ad flow for that image.
 */
public final class PopularAdapter extends RecyclerView.Adapter {
    public final CategoryModal category;
    public final Context context;
    public final ArrayList<ImageModal> images;

    public final class PopularViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PopularViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.popularImg);
        }

    }

    public PopularAdapter(ArrayList<ImageModal> images, CategoryModal category,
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
        return new PopularViewHolder(singleItem);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final PopularViewHolder popularViewHolder = (PopularViewHolder) holder;
        // i is the adapter position at bind time, and it is captured in the click listener below.
        final ImageModal image = this.images.get(i);

        // Glide loads asynchronously. Loading into a recycled ImageView replaces any request still
        // pending on it.
        Glide.with(this.context).load(image.getThumbnail()).into(popularViewHolder.image);
        // A fresh listener per bind stops a recycled row from keeping the previous item's image
        // and position.
        popularViewHolder.itemView.setOnClickListener(
                new PopularClickListener(this, image, i)
        );
    }
}
