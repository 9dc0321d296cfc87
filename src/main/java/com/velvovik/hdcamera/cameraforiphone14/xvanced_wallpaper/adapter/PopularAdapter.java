/*
 * Shows a list of ImageModal thumbnails in popular_layout rows, loading each with Glide. Each row
 * gets a PopularAdapter$1 listener that holds this adapter, the bound item and its position. The
 * listener reads context, modals and categoryNameModals from the adapter when a row is tapped, so
 * those fields must stay set for as long as rows can be clicked.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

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

public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.myView> {
    public Context context;
    CategoryModal modals;
    /**
     * Shared with the click handler, which passes this same list object on when a preview opens.
     */
    public ArrayList<ImageModal> categoryNameModals;

    public PopularAdapter(ArrayList<ImageModal> categoryNameModals,CategoryModal modals, Context context) {
        this.categoryNameModals = categoryNameModals;
        this.modals = modals;
        this.context = context;
    }

    public class myView extends RecyclerView.ViewHolder {
        ImageView imgCat;

        public myView(@NonNull View itemView) {
            super(itemView);
            imgCat = itemView.findViewById(R.id.popularImg);

        }
    }

    @NonNull
    @Override
    public myView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new myView(LayoutInflater.from(context).inflate(R.layout.popular_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull myView holder, final int position) {
        // getItemCount reads the same list, so a position from RecyclerView stays in range as long
        // as changes to the list are followed by a notify call.
        ImageModal imageModal = categoryNameModals.get(position);
        Glide.with(context).load(imageModal.getThumbnail()).into(holder.imgCat);

        // A fresh listener is made on every bind, so a recycled row carries its current item and
        // position, not the ones from an earlier bind.
        holder.itemView.setOnClickListener(new PopularAdapter$1(this,imageModal,position));
    }

    @Override
    public int getItemCount() {
        return categoryNameModals.size();
    }
}
