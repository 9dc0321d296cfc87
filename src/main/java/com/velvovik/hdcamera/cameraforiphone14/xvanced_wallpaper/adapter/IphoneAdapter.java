/*
 * Shows ImageModal thumbnails in popular_layout rows with Glide and opens ImagePreviewActivity
 * when a row is tapped. The tap does not start that screen directly. It passes a callback to
 * j_2.b().d with the context cast to Activity, and the Intent is built only when that callback
 * runs. The extras are the image's original, thumbnail and name, a fixed selectImgPos of 2, the
 * tapped position as selectPos, and modal1 under "modal".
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

import java.util.List;

public class IphoneAdapter extends RecyclerView.Adapter<IphoneAdapter.myView>  {
    public Context context;
    CategoryModal modal1;
    public List<ImageModal> categoryNameModals;
    public IphoneAdapter(List<ImageModal> categoryNameModals, CategoryModal modal1, Context context) {
        this.categoryNameModals = categoryNameModals;
        this.modal1 = modal1;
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
        // The item is read once at bind time and captured by the listener, so the preview opens
        // with the data the row showed when it was bound.
        ImageModal imageModal = categoryNameModals.get(position);
        Glide.with(context).load(imageModal.getThumbnail()).into(holder.imgCat);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The context must be an Activity here, since it is cast before the call.
                j_2.b().d((Activity) context, s -> {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra("selectImg",imageModal.getOriginal());
                    intent.putExtra("selectImgthm",imageModal.getThumbnail());
                    intent.putExtra("selectImgname",imageModal.getName());
                    // Fixed at 2 for this adapter. ListAdapter sends its constructor pos instead,
                    // and the popular and trending handlers send 1 and 0 to ImagePreviewActivity2.
                    intent.putExtra("selectImgPos",2);
                    intent.putExtra("selectPos",position);
                    Bundle args = new Bundle();
                    args.putSerializable("modal",modal1);
                    intent.putExtras(args);
                    // Only a context is needed to start the screen, because the Intent names
                    // ImagePreviewActivity explicitly.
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
