/*
 * Fills one horizontal category row with a fixed six cells: positions 0 to 4 show thumbnails from
 * childItemList with a progress bar until Glide finishes, and position 5 is a more button. Tapping
 * a thumbnail opens ImagePreviewActivity with the image's URLs, name, row and cell index; tapping
 * more opens WallpaperImageActivity for the whole category. Both navigations run inside the
 * callback given to j_2.b().d, with the context cast to Activity. pos is the row index supplied by
 * the parent adapter.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import a4.b_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.j_2;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.g_2<RecyclerView.d0> {
    private static final int VIEW_TYPE_MORE = 1;
    private static final int VIEW_TYPE_NORMAL = 0;
    private List<ImageModal> childItemList;
    Context context;
    boolean flag;
    CategoryModal modal1;
    public int pos;

    public class MoreViewHolder extends RecyclerView.d0 {
        public ImageView moreButton;

        public MoreViewHolder(View view) {
            super(view);
            this.moreButton = (ImageView) view.findViewById(R.id.btn_more);
        }
    }

    public class ChildViewHolder extends RecyclerView.d0 {
        ImageView imageView;
        ProgressBar progressBar;

        public ChildViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.card_image_template);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    // Five thumbnails followed by a "more" button.
    public int getItemCount() {
        // The count ignores childItemList's size, so binding positions 0 to 4 needs at least five
        // images in the list or get throws IndexOutOfBoundsException.
        return 6;
    }

    public int getItemViewType(int i) {
        // Only the sixth cell, position 5, gets type 1 (VIEW_TYPE_MORE); all others are type 0.
        return i == 5 ? 1 : 0;
    }

    public RecyclerView.d0 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the more button layout; every other type builds a thumbnail holder.
        if (i == 1) {
            return new MoreViewHolder(b_2.j(viewGroup, R.layout.more_button_wallpaper, viewGroup, false));
        }
        return new ChildViewHolder(b_2.j(viewGroup, R.layout.child_item, viewGroup, false));
    }

    public WallpaperAdapter(List<ImageModal> childItemList, CategoryModal modal1, Context context, int pos, boolean flag) {
        this.childItemList = childItemList;
        this.modal1 = modal1;
        this.context = context;
        this.pos = pos;
        this.flag = flag;
    }

    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.d0 holder, final int i) {
        // The view type decides which holder class the cast below expects, matching what
        // onCreateViewHolder built for that type.
        if (getItemViewType(i) == 1) {
            final MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            moreViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    j_2.b().d((Activity) WallpaperAdapter.this.context, str -> {
                        Intent intent = new Intent(WallpaperAdapter.this.context, WallpaperImageActivity.class);
                        // The more button sends the row index, flag and the serialized
                        // CategoryModal, so the opened screen gets the whole category plus which
                        // row was chosen.
                        intent.putExtra("POSITION", WallpaperAdapter.this.pos);
                        Bundle bundle = new Bundle();
                        intent.putExtra("flag", WallpaperAdapter.this.flag);
                        bundle.putSerializable("modal", WallpaperAdapter.this.modal1);
                        intent.putExtras(bundle);
                        WallpaperAdapter.this.context.startActivity(intent);
                    });
                }
            });
        } else {
            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            final ImageModal imageModal = this.childItemList.get(i);
            // The progress bar is shown on each bind, since a recycled holder may have had it
            // hidden by an earlier load.
            childViewHolder.progressBar.setVisibility(0);
            Glide.with(this.context).load(imageModal.getThumbnail()).listener(new RequestListener<Drawable>() {
                public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                    // Success and failure both hide the bar with INVISIBLE (4), keeping its space
                    // in the layout; returning false lets Glide go on to set the image or handle
                    // the failure itself.
                    childViewHolder.progressBar.setVisibility(4);
                    return false;
                }

                public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                    childViewHolder.progressBar.setVisibility(4);
                    return false;
                }
            }).into(childViewHolder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    j_2.b().d((Activity) WallpaperAdapter.this.context, str -> {
                        Intent intent = new Intent(WallpaperAdapter.this.context, ImagePreviewActivity.class);
                        // Extras carry this image's original and thumbnail URLs and name, the row
                        // as selectImgPos and the cell as selectPos; e.g. the second thumbnail of
                        // row 3 sends selectImgPos 3 and selectPos 1.
                        intent.putExtra("selectImg", imageModal.getOriginal());
                        intent.putExtra("selectImgthm", imageModal.getThumbnail());
                        intent.putExtra("selectImgname", imageModal.getName());
                        intent.putExtra("selectImgPos", WallpaperAdapter.this.pos);
                        intent.putExtra("selectPos", i);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("modal", WallpaperAdapter.this.modal1);
                        intent.putExtras(bundle);
                        WallpaperAdapter.this.context.startActivity(intent);
                    });
                }
            });
        }
    }
}
