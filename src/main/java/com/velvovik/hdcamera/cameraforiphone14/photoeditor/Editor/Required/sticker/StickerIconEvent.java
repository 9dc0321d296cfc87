package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker;

import android.view.MotionEvent;

/**
 * What a sticker icon does while it is pressed: down, each move, and up.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
