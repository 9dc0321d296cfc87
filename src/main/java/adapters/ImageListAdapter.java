/*
 * Binds each ImageItem's path to a recycled grid cell and chooses on tap which screen to open. The
 * click listener captures the path and video flag from the time of binding, while the gallery
 * position is read from the holder when tapped.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.IphoneCam_ProGalleryActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.PlayActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.io.File;
import java.util.ArrayList;

import model.ImageItem;

/**
 * The grid of SelectImageListActivity: a thumbnail per file, a play mark on videos. A video opens
 * in PlayActivity; a photo opens the full-screen gallery at the same position of the folder.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.Holder> {
    private final ArrayList<ImageItem> items;
    private final Activity activity;

    public ImageListAdapter(ArrayList<ImageItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Keeps the two views found once per inflated cell, so binding does not search the layout
     * again.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView videoIcon;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView_detail);
            videoIcon = itemView.findViewById(R.id.img_video_icon);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = items.get(position).path;
        // Only the lowercased suffix is tested: "a/CLIP.MP4" counts as a video, while "a/clip.mov"
        // is treated as a photo.
        boolean video = path.toLowerCase().endsWith(".mp4");
        Glide.with(activity).load(path).centerCrop().into(holder.image);
        // Visibility is set both ways because holders are reused: a cell that last showed a video
        // must hide its mark for a photo.
        holder.videoIcon.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            Intent intent;
            if (video) {
                intent = new Intent(activity, PlayActivity.class).putExtra("filePath", path);
            } else {
                File file = new File(path);
                // The position comes from getAdapterPosition at tap time rather than the bound
                // position, since the holder may have moved since binding. The dir and name extras
                // split the path, so "/x/y.jpg" gives "/x" and "y.jpg".
                intent = new Intent(activity, IphoneCam_ProGalleryActivity.class)
                        .putExtra("adp", holder.getAdapterPosition())
                        .putExtra("path", path)
                        .putExtra("dir", file.getParent())
                        .putExtra("name", file.getName());
            }
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
