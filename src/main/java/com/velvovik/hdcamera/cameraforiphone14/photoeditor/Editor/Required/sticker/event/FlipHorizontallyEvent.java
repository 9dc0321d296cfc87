/*
 * Handles touches on a sticker's flip icon; it ignores press and move and acts only when the
 * finger lifts.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event;

import android.view.MotionEvent;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;

/** The flip handle: lifting the finger on it mirrors the selected sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Passes the horizontal flag to StickerView, which carries out the mirroring.
        stickerView.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
    }
}
