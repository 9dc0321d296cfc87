/*
 * Shows ImageModal thumbnails in popular_layout rows. On a tap it passes a callback to j_2.b().d
 * with the context cast to Activity. When the callback runs, it starts ImagePreviewActivity with
 * the image's original, thumbnail and name, the row position as selectPos, and modal1 under
 * "modal". The flow matches IphoneAdapter, except that selectImgPos comes from the constructor's
 * pos instead of the fixed value 2.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.j_2;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.myView> {
    public Context context;
    /**
     * Every launch from this adapter sends this same value as selectImgPos. Because the field is
     * public, a change made after construction affects only taps that happen after the change.
     */
    public int pos;
    public ArrayList<ImageModal> categoryNameModals;
    CategoryModal modal1;
    public ListAdapter(ArrayList<ImageModal> categoryNameModals, CategoryModal modal1, Context context,int pos) {
        this.categoryNameModals = categoryNameModals;
        this.modal1 = modal1;
        this.context = context;
        this.pos = pos;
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
        // The list is indexed directly with the bind position. If its size changes without a
        // matching notify call, get can throw IndexOutOfBoundsException.
        ImageModal imageModal = categoryNameModals.get(position);
        Glide.with(context).load(imageModal.getThumbnail()).into(holder.imgCat);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                j_2.b().d((Activity) context, s -> {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra("selectImg",imageModal.getOriginal());
                    intent.putExtra("selectImgthm",imageModal.getThumbnail());
                    intent.putExtra("selectImgname",imageModal.getName());
                    intent.putExtra("selectImgPos",pos);
                    // position is the final bind-time index captured by the lambda, not a value
                    // looked up again when the tap happens.
                    intent.putExtra("selectPos",position);
                    Bundle args = new Bundle();
                    args.putSerializable("modal",modal1);
                    intent.putExtras(args);
                    context.startActivity(intent);
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryNameModals.size();
    }
}
