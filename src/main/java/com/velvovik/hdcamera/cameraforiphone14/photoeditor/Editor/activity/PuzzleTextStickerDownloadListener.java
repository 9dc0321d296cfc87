/*
 * Fetches the "text" sticker list when the download button on its pager page is tapped, but only
 * after a network check passes. The button gives way to the spinner, and FireBase returns a
 * future. When the future completes, the list is stored on the activity and the page's grid gets a
 * StickerAdapter. The page's button, spinner and grid are fixed at construction.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Internet;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.StickerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FireBase;

class PuzzleTextStickerDownloadListener implements View.OnClickListener {
    final /* synthetic */ PuzzleStickerPagerAdapter pagerAdapter;
    final /* synthetic */ AppCompatButton button;
    final /* synthetic */ ProgressBar progressBar;
    final /* synthetic */ RecyclerView recyclerView;

    public PuzzleTextStickerDownloadListener(PuzzleStickerPagerAdapter adapter, AppCompatButton appCompatButton, ProgressBar progressBar, RecyclerView recyclerView) {
        this.pagerAdapter = adapter;
        this.button = appCompatButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // With no connection, only a long toast appears. The button stays
        // visible for another tap.
        if (!Internet.INSTANCE.isNetworkAvailable(this.pagerAdapter.activity)) {
            Toast.makeText(this.pagerAdapter.activity, "Turn ON Internet", Toast.LENGTH_LONG).show();
        } else {
            // Hiding the button before the fetch keeps repeat taps from starting more fetches.
            this.button.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            try {
                FireBase.getTextData(this.pagerAdapter.activity).thenAccept(
                        result -> {
                            // Assigned before the adapter is built, so the grid and puzzleReadtext
                            // hold the same list.
                            pagerAdapter.activity.puzzleReadtext = result;
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setAdapter(new StickerAdapter(pagerAdapter.activity.getApplicationContext(), pagerAdapter.activity.puzzleReadtext, pagerAdapter.activity.deviceWidth, pagerAdapter.activity));
                        });
            } catch (Exception e) {
                // Runs only when starting the fetch throws; the spinner goes and the button
                // returns for a retry.
                this.progressBar.setVisibility(View.GONE);
                this.button.setVisibility(View.VISIBLE);
            }
        }
    }
}
