/*
 * Lists chosen image paths or content URIs as thumbnails. Tapping a row opens a preview screen,
 * and the delete button removes the item after a Yes/No dialog. The caller passes in the list, the
 * RecyclerView it feeds and an empty-state layout. The adapter removes entries from that same
 * list, then uses setdatarefresh to switch between the two views, so the empty layout appears once
 * the last image is gone.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview;

import java.io.File;
import java.util.ArrayList;

public class Adapter_SelectedImages extends RecyclerView.Adapter<Adapter_SelectedImages.Adapter_SelectedImageViewHolder> {
    Context context;
    ArrayList<String> selected_images_array;
    RecyclerView recyclerdisplaySelectedimg;
    LinearLayout notalbum_lay;

    public Adapter_SelectedImages(Context galleryActivity, ArrayList<String> selectedimg_array, RecyclerView selectedimgrecycrer, LinearLayout notalbum_lay) {
        this.context = galleryActivity;
        this.selected_images_array = selectedimg_array;
        this.recyclerdisplaySelectedimg = selectedimgrecycrer;
        this.notalbum_lay = notalbum_lay;
    }

    @Override
    public void onBindViewHolder(Adapter_SelectedImageViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String path = selected_images_array.get(position);
        // Only the file-path branch of the delete uses this File; content URIs go through the
        // ContentResolver instead.
        File imgpath = new File(selected_images_array.get(position));
        Glide.with(context).load(path).centerCrop().into(holder.imgdisplayingsSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The preview receives the path under "outpath" and always 0 under "poss",
                // whichever row was tapped.
                Intent object = new Intent(context, ActivityPreview.class);
                object.putExtra("outpath", path);
                object.putExtra("poss",0);
                context.startActivity(object);
            }
        });
        holder.imgdisplayingdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage("Are you sure you want to delete this image?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The entry leaves the list only if the file itself was deleted.
                                // If delete() returns false, the list is unchanged and no message
                                // is shown.
                                // My Creation lists content URIs, which MediaStore deletes; other lists hold file paths.
                                if (path.startsWith("content:") ? context.getContentResolver().delete(Uri.parse(path), null, null) > 0 : imgpath.delete()) {
                                    // Removing by index shifts every later entry down by one. With
                                    // four items, deleting position 1 moves the old positions 2
                                    // and 3 to 1 and 2.
                                    selected_images_array.remove(position);
                                    notifyDataSetChanged();
                                    // This runs after the removal, so the size check sees the
                                    // shorter list. Deleting the only image leaves size 0 and
                                    // shows the empty layout.
                                    setdatarefresh();
                                    Toast.makeText(context, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
                                }
                            }}).setNegativeButton("No", null).show();
            }
        });
    }

    /**
     * Shows the RecyclerView and hides the empty layout while the list has entries, and does the
     * reverse when it is empty. Only the non-empty branch notifies the adapter.
     */
    public void setdatarefresh() {
        if (selected_images_array.size() > 0) {
            recyclerdisplaySelectedimg.setVisibility(View.VISIBLE);
            notalbum_lay.setVisibility(View.GONE);
            notifyDataSetChanged();
        } else {
            recyclerdisplaySelectedimg.setVisibility(View.GONE);
            notalbum_lay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return selected_images_array.size();
    }

    /**
     * Holds one row's thumbnail view and delete button, looked up once when the row is inflated.
     */
    public class Adapter_SelectedImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imgdisplayingsSelected, imgdisplayingdelete;
        public Adapter_SelectedImageViewHolder(View itemView) {
            super(itemView);
            imgdisplayingsSelected = itemView.findViewById(R.id.imgdisplayingsSelected);
            imgdisplayingdelete = itemView.findViewById(R.id.imgdisplayingdelete);

        }
    }

    @Override
    public Adapter_SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_for_ad_display_selected_file, parent, false);
        return new Adapter_SelectedImageViewHolder(inflate);
    }
}
