/*
 * Binds two parallel arrays by index. filePaths drives the count, the picture and the delete
 * callback, while fileNames supplies only the label. The adapter does no deleting itself: removing
 * the file and refreshing the grid are left to the click listener.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.Comman.click;

import java.io.File;

/**
 * The grid of saved creations: each cell shows the picture, its name and a delete button that
 * reports the file's path and position to the click listener.
 */
public class PhotoCreationAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] filePaths;
    private final String[] fileNames;
    private final click listener;

    public PhotoCreationAdapter(Activity activity, String[] filePaths, String[] fileNames, click listener) {
        this.activity = activity;
        this.filePaths = filePaths;
        this.fileNames = fileNames;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null path array shows an empty grid instead of failing.
        return filePaths == null ? 0 : filePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return filePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are rebound in full, including a fresh delete listener, so a reused view
        // never reports the position it held before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_creation, parent, false);
        ImageView image = view.findViewById(R.id.img_creation);
        TextView name = view.findViewById(R.id.txt_creation_name);
        View delete = view.findViewById(R.id.img_delete_creation);
        Glide.with(parent.getContext()).load(new File(filePaths[position])).centerCrop().into(image);
        // When fileNames is given it must be at least as long as filePaths, or this index throws.
        name.setText(fileNames == null ? "" : fileNames[position]);
        delete.setOnClickListener(v -> listener.click_delete(filePaths[position], position));
        return view;
    }
}
