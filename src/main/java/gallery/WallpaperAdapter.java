/*
 * Feeds a RecyclerView with MediaItem entries. Each bind loads the item's path into a thumbnail
 * with Glide and shows a play icon when the file name looks like video. It also shows a check
 * overlay with padding when the item is selected. Each row gets its own ItemClickListener for its
 * position; after an ad, ItemCallback uses that index into items to open the file.
 */
package gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;

import media.MediaItem;
import util.AnimHelper;

import java.net.URLConnection;
import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    /**
     * Used for Glide and for starting activities, and cast to Activity by ItemClickListener, so it
     * should be an Activity.
     */
    public Context context;

    public final ArrayList<MediaItem> items;


    public WallpaperAdapter(ArrayList<MediaItem> arrayList, Context context) {
        this.items = arrayList;
        this.context = context;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        int position = i;
        Glide.with(this.context).load(this.items.get(position).path).into(viewHolder.thumbnail);
        // The type is guessed only from the name's extension: "clip.mp4" gives "video/mp4" and
        // shows the icon, while an unknown extension gives null and hides it.
        String mimeType = URLConnection.guessContentTypeFromName(this.items.get(position).path);
        boolean isVideo = mimeType != null && mimeType.startsWith("video");

        if (isVideo) {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
        }

        // Both branches set visibility and padding explicitly because a recycled holder keeps the
        // previous item's state; writing selected back leaves its value unchanged.
        if (this.items.get(position).selected) {
            viewHolder.itemLayout.setPadding(10, 10, 10, 10);
            viewHolder.checkLayout.setVisibility(View.VISIBLE);
            this.items.get(position).selected = true;
        } else {
            viewHolder.checkLayout.setVisibility(View.GONE);
            viewHolder.itemLayout.setPadding(0, 0, 0, 0);
            this.items.get(position).selected = false;
        }
        // The position is captured at bind time, so if items shift without a rebind the click
        // opens whatever now sits at that index.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }


    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(AnimHelper.inflate(viewGroup, R.layout.select_list_item2, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the four child views once per holder, so binds reuse them instead of searching the
     * layout again.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;


        public final ImageView playIcon;

        public final RelativeLayout checkLayout;

        public final RelativeLayout itemLayout;


        public ViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_img);
            this.playIcon = (ImageView) view.findViewById(R.id.imgPlay);
            this.checkLayout = (RelativeLayout) view.findViewById(R.id.rl_check);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.cv_item);
        }
    }
}
