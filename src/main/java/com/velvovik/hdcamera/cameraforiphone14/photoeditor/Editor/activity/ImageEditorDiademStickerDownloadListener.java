/*
 * Starts a FireBase.getDiademData fetch when the download button is tapped, first checking that
 * the network is up and showing a toast if it is not. While the fetch runs, the button is hidden
 * and a progress bar is shown. The result goes to an ImageEditorOtherOrDiademListConsumer, and
 * deliverList forwards a list to showList. showList saves the list in the activity's readdimesList
 * and attaches a StickerAdapter. On any failure, restoreButton puts the button back.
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

import java.util.ArrayList;

/**
 * The fields are fixed at construction, so each page's button gets its own listener bound to that
 * page's views and position.
 */
class ImageEditorDiademStickerDownloadListener implements View.OnClickListener {
    final ImageEditorStickerPagerAdapter adapter;
    final AppCompatButton button;
    final ProgressBar progressBar;
    final RecyclerView recyclerView;
    final int position;

    public ImageEditorDiademStickerDownloadListener(ImageEditorStickerPagerAdapter outer, AppCompatButton button, ProgressBar bar,
            RecyclerView view, int i) {
        this.adapter = outer;
        this.button = button;
        this.progressBar = bar;
        this.recyclerView = view;
        this.position = i;
    }

    // Hands the loaded list over to showList.
    public static void deliverList(ImageEditorDiademStickerDownloadListener listener, ProgressBar bar, RecyclerView view, int i, ArrayList list) {
        listener.showList(bar, view, i, list);
    }

    /**
     * The button is hidden before the request starts, which keeps a second tap from starting
     * another fetch while one is running.
     */
    @Override
    public void onClick(View view) {
        if (!Internet.INSTANCE.isNetworkAvailable(this.adapter.activity)) {
            Toast.makeText(this.adapter.activity, "Turn ON Internet", Toast.LENGTH_LONG).show();
            return;
        }
        this.button.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        try {
            // The catch covers errors thrown while starting the request; a failed future is handled
            // by exceptionally. Either way the button is shown again and the progress bar hidden.
            FireBase.getDiademData(this.adapter.activity).thenAccept(new ImageEditorOtherOrDiademListConsumer(this, this.progressBar, this.recyclerView, this.position, 1)).exceptionally(t -> {
                // runOnUiThread moves the view reset to the main thread, because exceptionally
                // runs on the thread that failed the future or its consumer.
                this.adapter.activity.runOnUiThread(this::restoreButton);
                return null;
            });
        } catch (Exception unused) {
            restoreButton();
        }
    }

    /**
     * Changes views without posting, so each caller decides which thread to use.
     */
    private void restoreButton() {
        this.progressBar.setVisibility(View.GONE);
        this.button.setVisibility(View.VISIBLE);
    }

    private void showList(ProgressBar progressBar, RecyclerView recyclerView, int i, ArrayList arrayList) {
        // Replaces any list stored earlier under readdimesList.
        this.adapter.activity.readdimesList = arrayList;
        progressBar.setVisibility(View.GONE);
        recyclerView.setAdapter(new StickerAdapter(this.adapter.activity.getApplicationContext(), this.adapter.activity.readdimesList, i, this.adapter.activity));
    }
}
