/*
 * Shares one listener class between the detail screen's lock-wallpaper sheet (id 0) and the
 * scrapbook width adapter (every other id), passing the fixed position and payload to a static
 * handler. Both constructors fill the same four fields. They differ only in parameter order, and
 * the first one types the target as a RecyclerView.Adapter.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_Width;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_SelectedWidth;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Routes a click with a position to one of several handlers chosen by actionId.
public final class PositionedAdapterClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object payload;
    public final int position;

    /**
     * An ImageDetailActivity is an activity, not a RecyclerView.Adapter, so this form cannot serve
     * id 0. It fits the width path, which takes an Adapter_SelectedWidth with a Model_Width as
     * point.
     */
    public PositionedAdapterClickListener(int position, int actionId,  RecyclerView.Adapter object, Object point) {
        this.actionId = actionId;
        this.target = object;
        this.position = position;
        this.payload = point;
    }

    /**
     * Untyped form. Id 0 needs an ImageDetailActivity target and a BottomSheetDialog payload.
     */
    public PositionedAdapterClickListener(Object target, Object payload, int position, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ImageDetailPageListener.setLockWallpaperClick((ImageDetailActivity) target, (BottomSheetDialog) payload, position, v); break;
            // Any id other than 0 expects an Adapter_SelectedWidth target and a Model_Width
            // payload.
            default: Adapter_SelectedWidth.handleWidthClick((Adapter_SelectedWidth) target, position, (Model_Width) payload, v); break;
        }
    }
}
