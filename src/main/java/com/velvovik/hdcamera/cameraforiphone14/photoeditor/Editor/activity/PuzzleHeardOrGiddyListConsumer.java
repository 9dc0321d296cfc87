/*
 * Forwards a loaded sticker list to the static onDataLoaded method of one of two puzzle listeners.
 * Mode 0 picks the heard listener and any other value picks the giddy listener. Unlike the editor
 * consumers, no position is captured; only the progress bar and recycler view go along with the
 * list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class PuzzleHeardOrGiddyListConsumer implements Consumer {
    public final int mode;
    public final View.OnClickListener clickListener;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public PuzzleHeardOrGiddyListConsumer(View.OnClickListener clickListener, ProgressBar progressBar, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.clickListener = clickListener;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // A listener whose type does not match the mode, or an argument that is not an ArrayList,
        // throws ClassCastException here.
        switch (this.mode) {
            case 0:
                PuzzleHeardStickerDownloadListener.onDataLoaded((PuzzleHeardStickerDownloadListener) this.clickListener, this.progressBar, this.recyclerView, (ArrayList) obj);
                return;
            default:
                PuzzleGiddyStickerDownloadListener.onDataLoaded((PuzzleGiddyStickerDownloadListener) this.clickListener, this.progressBar, this.recyclerView, (ArrayList) obj);
                return;
        }
    }
}
