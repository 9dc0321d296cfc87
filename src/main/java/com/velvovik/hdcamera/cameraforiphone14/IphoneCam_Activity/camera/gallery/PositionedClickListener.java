/*
 * Lets four screens share one position-carrying click listener. Id 0 sets the home wallpaper from
 * the detail screen's bottom sheet. Id 2 sends a String to the multifit blur adapter, and id 3
 * sends a Model_Color to the colour adapter. Any other id, 1 included, sends a Map to the sticker
 * fragment's download handler. Target, payload and position are fixed at construction and cast
 * only when the click arrives.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.adapter.BlurImageMultifitAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Color;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Model_Color;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.fragment.Fragment_sticker;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;

// Routes a click with a position to one of several handlers chosen by actionId.
public final class PositionedClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object payload;
    public final int position;

    public PositionedClickListener(Object target, Object payload, int position, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ImageDetailPageListener.setHomeWallpaperClick((ImageDetailActivity) target, (BottomSheetDialog) payload, position, v); break;
            case 2: BlurImageMultifitAdapter.handleItemClick((BlurImageMultifitAdapter) target, (String) payload, position, v); break;
            case 3: Adapter_Color.onColorClick((Adapter_Color) target, (Model_Color) payload, position, v); break;
            default: Fragment_sticker.onDownloadClick((Fragment_sticker) target, (Map) payload, position, v); break;
        }
    }
}
