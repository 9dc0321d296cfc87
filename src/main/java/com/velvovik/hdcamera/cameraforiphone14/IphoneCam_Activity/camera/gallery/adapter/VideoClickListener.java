/*
 * Dispatches a view click to one of two static handlers chosen by kind. Kind 0 passes the
 * OpenImageAdapter and its ModelImage to OpenImageAdapter.onImageClick, and kind 1 passes the
 * ScrapBookActivity and an Adapter_color12 to ScrapBookActivity.onColorTabClick. Target and
 * payload are cast per kind, and any other kind does nothing.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_color12;

public final class VideoClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this instance runs
    public final int kind;
    public final Object target;
    public final Object payload;

    public VideoClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Arrow cases do not fall through, and a target or payload of the wrong type for its kind
        // throws ClassCastException here.
        switch (kind) {
            case 0 -> {
                OpenImageAdapter openImageAdapter = (OpenImageAdapter) target;
                ModelImage modelImage = (ModelImage) payload;
                OpenImageAdapter.onImageClick(openImageAdapter, modelImage, view);
            }
            case 1 -> {
                ScrapBookActivity scrapBookActivity = (ScrapBookActivity) target;
                Adapter_color12 adapter_color12 = (Adapter_color12) payload;
                ScrapBookActivity.onColorTabClick(scrapBookActivity, adapter_color12, view);
            }
        }
    }
}
