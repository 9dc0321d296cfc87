/*
 * Click handler tied to one adapter position: it removes that image from the photo picker's list,
 * refreshes the adapter and updates the activity's count text.
 */
package com.velvovik.hdcamera.cameraforiphone14.collageutils.activities;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class RemoveImageClickListener implements View.OnClickListener {
    public final PhotoSelectActivity.ImageAdapter adapter;
    public final int position;

    public RemoveImageClickListener(PhotoSelectActivity.ImageAdapter adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        PhotoSelectActivity.ImageAdapter imageAdapter = this.adapter;
        imageAdapter.imageList.remove(this.position);
        imageAdapter.notifyDataSetChanged();
        // Runs after the removal, so the label shows the new size, e.g. five images becoming four.
        imageAdapter.photoSelectActivity.countText.setText(String.format(imageAdapter.photoSelectActivity.getResources().getString(R.string.text_images), new Object[]{Integer.valueOf(imageAdapter.imageList.size())}));
    }
}
