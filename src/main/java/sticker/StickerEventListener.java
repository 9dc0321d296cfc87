/*
 * Callbacks for tap, flip and double tap on a sticker, each given the StickerView and the
 * MotionEvent that caused it.
 */
package sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface StickerEventListener {
    void onStickerTapped(StickerView stickerView, MotionEvent motionEvent);

    void onStickerFlipped(StickerView stickerView, MotionEvent motionEvent);

    void onStickerDoubleTapped(StickerView stickerView, MotionEvent motionEvent);
}
