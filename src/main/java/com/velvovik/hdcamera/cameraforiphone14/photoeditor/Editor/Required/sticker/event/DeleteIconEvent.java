/*
 * Handles touches on a sticker's delete icon; it ignores press and move and acts only when the
 * finger lifts.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event;

import android.view.MotionEvent;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;

/** The delete handle: lifting the finger on it removes the selected sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Removal happens on release, so the sticker stays in place for the whole press.
        stickerView.removeCurrentSticker();
    }
}
