/*
 * Lists the images stored in the device's MediaStore bucket named "HD_Camera", newest first, and
 * shows them in a three-column grid. onCreate finds the views and then calls
 * fetchImagesFromFolder. That call fills imageUris with content URI strings, and only then is the
 * list passed to Adapter_SelectedImages, together with the grid and the empty-album layout. Both
 * text buttons simply finish the activity.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_SelectedImages;

import java.util.ArrayList;

public class ActivityMyCreation extends AppCompatActivity {
    RecyclerView displaySelectedimgrecycler;
    LinearLayout notalbum_lay_layout;
    private ArrayList<String> imageUris = new ArrayList<>();
    ProgressBar progressBar;

    /**
     * Queries the content resolver on the calling thread, so the progress bar is shown and hidden
     * within this single call.
     */
    private void fetchImagesFromFolder() {
        progressBar.setVisibility(View.VISIBLE);
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Filter by folder
        String folderName = "HD_Camera";
        String[] projection = {MediaStore.Images.Media._ID};
        // Matches on the bucket's display name only, not its full path, so every folder with that
        // exact name matches.
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectionArgs = {folderName};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        Cursor cursor = getContentResolver().query(collection, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            // The list is cleared only when the query returns a cursor; if the query returns null,
            // earlier entries are kept.
            imageUris.clear();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                imageUris.add(contentUri.toString());
            }
            cursor.close();
        }
        progressBar.setVisibility(View.GONE);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio);
        LinearLayout banner = findViewById(R.id.admobBanner);
        progressBar = findViewById(R.id.progressBar2);

        displaySelectedimgrecycler = findViewById(R.id.recyclerdisplaySelectedimg);


        // Shows three image cells per row.
        displaySelectedimgrecycler.setLayoutManager(new GridLayoutManager(this, 3));

        notalbum_lay_layout = findViewById(R.id.notalbum_lay);

        // Must run before the adapter is built on the next line, because the adapter is handed
        // imageUris as it stands at that point.
        fetchImagesFromFolder();
        Adapter_SelectedImages adapter = new Adapter_SelectedImages(this, imageUris, displaySelectedimgrecycler, notalbum_lay_layout);
        displaySelectedimgrecycler.setAdapter(adapter);
        adapter.setdatarefresh();

        findViewById(R.id.txtDoItNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.displayTxtback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Does nothing beyond the superclass, so returning to this screen does not re-query the
     * folder.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
