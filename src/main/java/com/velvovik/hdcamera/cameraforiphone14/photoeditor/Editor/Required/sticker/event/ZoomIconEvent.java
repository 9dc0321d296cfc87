/*
 * Handles touches on a sticker's zoom icon: every move transforms the selected sticker, and
 * release notifies the operation listener.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event;

import android.view.MotionEvent;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;

/** The zoom handle: dragging it scales and rotates the selected sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // Each move event goes straight to StickerView, so the sticker updates continuously while
        // the finger drags.
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The listener is told once per drag, on release, and only when both a listener and a
        // selected sticker exist.
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
