/*
 * Shows one RecyclerView row per image folder. Each row gets the folder name, the number of image
 * paths the folder holds, and a thumbnail that Glide loads from the first path. The adapter keeps
 * a reference to the caller's list rather than its own copy, so the caller must notify the adapter
 * after changing that list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.model.Model_images;

import java.util.ArrayList;

public class Adapter_PhotosFolder extends RecyclerView.Adapter<Adapter_PhotosFolder.myclass> {
    ArrayList<Model_images> al_images;
    Context slideShowActivitySlection;

    public Adapter_PhotosFolder(Context adapter, ArrayList<Model_images> al_images) {
        this.slideShowActivitySlection = adapter;
        this.al_images = al_images;
    }

    public myclass onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(slideShowActivitySlection).inflate(R.layout.layout_for_ad_folder_and_file, parent, false);
        return new myclass(inflate);
    }

    public void onBindViewHolder(myclass holder, int position) {
        Model_images model_images = al_images.get(position);
        ArrayList<String> mImages = model_images.getAl_imagepath();
        holder.tv_foldern.setText(model_images.getStr_folder());
        // Concatenating with an empty string turns the count into text. Passing the int directly
        // would call the setText overload that takes a string resource id. For a folder with 3
        // paths, the label reads "3".
        holder.tv_foldersize.setText(""+mImages.size());
        // An empty folder clears the image view, so a recycled row does not keep the thumbnail of
        // the folder it showed before.
        if (mImages.size() > 0) {
            Glide.with(slideShowActivitySlection).load(mImages.get(0)).into(holder.iv_image);
        } else {
            Glide.with(slideShowActivitySlection).clear(holder.iv_image);
        }

    }

    @Override
    public int getItemCount() {
        return al_images.size();
    }


    public class myclass extends RecyclerView.ViewHolder {

        TextView tv_foldern,tv_foldersize;
        ImageView iv_image;
        public myclass(View itemView) {
            super(itemView);
            tv_foldern = itemView.findViewById(R.id.tv_folder);
            tv_foldersize = itemView.findViewById(R.id.tv_folder2);
            iv_image = itemView.findViewById(R.id.iv_image);

        }
    }
}
