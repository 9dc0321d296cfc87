package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Internet;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.StickerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FireBase;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

/**
 * Download button handler for pager page 1, the "emoji" category. It is attached only when the
 * cached list for that page was null or empty.
 */
class PuzzleEmojiStickerDownloadListener implements View.OnClickListener {
    final /* synthetic */ PuzzleStickerPagerAdapter pagerAdapter;
    final /* synthetic */ AppCompatButton button;
    final /* synthetic */ ProgressBar progressBar;
    final /* synthetic */ RecyclerView recyclerView;

    public PuzzleEmojiStickerDownloadListener(PuzzleStickerPagerAdapter adapter, AppCompatButton appCompatButton, ProgressBar progressBar, RecyclerView recyclerView) {
        this.pagerAdapter = adapter;
        this.button = appCompatButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    // Called by the result consumer once the sticker list has been fetched.
    public static void onDataLoaded(PuzzleEmojiStickerDownloadListener listener, ProgressBar progressBar, RecyclerView recyclerView, ArrayList<String> result) {
        listener.showStickers(progressBar, recyclerView, result);
    }

    /**
     * The list is stored on the activity before the adapter is built, so the grid and later reads
     * of puzzleReadEmoji share one list.
     */
    private void showStickers(ProgressBar progressBar, RecyclerView recyclerView, ArrayList<String> result) {
        this.pagerAdapter.activity.puzzleReadEmoji = result;
        progressBar.setVisibility(View.GONE);
        ActivityPuzzleView activity = this.pagerAdapter.activity;
        recyclerView.setAdapter(new StickerAdapter(this.pagerAdapter.activity.getApplicationContext(), activity.puzzleReadEmoji, activity.deviceWidth, activity));
    }

    @Override
    public void onClick(View v) {
        // With no connection, only a long toast appears. The button stays
        // visible so the user can tap again.
        if (!Internet.INSTANCE.isNetworkAvailable(this.pagerAdapter.activity)) {
            Toast.makeText(this.pagerAdapter.activity, "Turn ON Internet", Toast.LENGTH_LONG).show();
        } else {
            // The button is hidden and the spinner shown before
            // the fetch, so this page cannot start a second fetch.
            this.button.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            try {
                CompletableFuture emojiData = FireBase.getEmojiData(this.pagerAdapter.activity);
                ProgressBar progressBar = this.progressBar;
                RecyclerView recyclerView = this.recyclerView;
                emojiData.thenAccept(new PuzzleEmojiOrGlassesListConsumer(this,
                        progressBar, recyclerView, 0));
            } catch (Exception e) {
                this.progressBar.setVisibility(View.GONE);
                this.button.setVisibility(View.VISIBLE);
            }
        }
    }
}
