/*
 * Shows sticker images loaded by Glide from the strings in stickers, and hands a tapped one to a
 * listener as a Bitmap. Binding only loads a drawable preview into each row's ImageView. A tap
 * starts a second Glide load of the same source, this time as a Bitmap, and the listener's
 * addSticker runs only when that load finishes. The inner ViewHolder reads the adapter's context,
 * list and listener when it is clicked.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    public Context context;
    /**
     * Each entry goes to Glide's load as it is. The list's size is the item count, so after any
     * change to it the RecyclerView has to be notified before it reads the list again.
     */
    public List<String> stickers;
    public int screenWidth;
    public OnClickStickerListener stickerListener;

    public StickerAdapter(Context context, List<String> stickers, int screenWidth, OnClickStickerListener stickerListener) {
        this.context = context;
        this.stickers = stickers;
        this.screenWidth = screenWidth;
        this.stickerListener = stickerListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The preview cross-fades in and is cached with DiskCacheStrategy.ALL, so the Bitmap load
        // for the same source on click can be served from the disk cache.
        Glide
                .with(context)
                .load(stickers.get(position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.sticker);


    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView sticker;



        public ViewHolder(View itemView) {
            super(itemView);

            sticker = (ImageView) itemView.findViewById(R.id.txt_vp_item_list);
            // The whole row takes taps, not just the image, and this holder handles them.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {


            // The position is read when the click happens, not captured at bind, so the load uses
            // the sticker now at this holder's slot. The listener is called later, once the Bitmap
            // has been decoded, not inside onClick.
            Glide
                    .with(context)
                    .asBitmap()
                    .load(stickers.get(getAdapterPosition()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            stickerListener.addSticker(resource);

                        }
                    });
        }
    }

    /**
     * Callback supplied by the host that receives the decoded Bitmap of a tapped sticker.
     */
    public interface OnClickStickerListener {
        void addSticker(Bitmap bitmap);
    }
}
