/*
 * Routes a loaded sticker list to the static deliverList method of one of two listeners. The
 * choice comes from a mode fixed at construction: 0 picks the "other" listener, and any other
 * value picks the diadem listener. The stored progress bar, recycler view and position are passed
 * along unchanged with the list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ImageEditorOtherOrDiademListConsumer implements Consumer {
    public final int mode;
    public final View.OnClickListener clickListener;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final int position;

    public ImageEditorOtherOrDiademListConsumer(View.OnClickListener clickListener, ProgressBar progressBar, RecyclerView recyclerView, int position, int mode) {
        this.mode = mode;
        this.clickListener = clickListener;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The stored listener must be of the type that the mode selects. For example, mode 1 with
        // an "other" listener throws ClassCastException, and an argument that is not an ArrayList
        // fails the same way.
        switch (this.mode) {
            case 0:
                ImageEditorOtherStickerDownloadListener.deliverList((ImageEditorOtherStickerDownloadListener) this.clickListener, this.progressBar, this.recyclerView, this.position, (ArrayList) obj);
                return;
            default:
                ImageEditorDiademStickerDownloadListener.deliverList((ImageEditorDiademStickerDownloadListener) this.clickListener, this.progressBar, this.recyclerView, this.position, (ArrayList) obj);
                return;
        }
    }
}
