/*
 * Sticker event listener that ignores taps and double taps and mirrors the view's current sticker
 * on a flip event.
 */
package sticker;

import android.util.Log;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public final class FlipHandler implements StickerEventListener {
    @Override
    public final void onStickerDoubleTapped(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onStickerTapped(StickerView stickerView, MotionEvent motionEvent) {
    }

    // Mirrors the current sticker horizontally around its centre
    @Override
    public final void onStickerFlipped(StickerView stickerView, MotionEvent motionEvent) {
        Log.e("FLIp", "getFlipDirection: ");
        Sticker2 currentSticker = stickerView.G;
        if (currentSticker != null) {
            stickerView.y_3.set((((float) currentSticker.getWidth()) * 1.0f) / 2.0f, (((float) currentSticker.getHeight()) * 1.0f) / 2.0f);
            // preScale applies the mirror before the existing transform, in sticker space: with
            // width 100 the pivot is x 50, so a local x of 10 becomes 90.
            currentSticker.matrix.preScale(-1.0f, 1.0f, stickerView.y_3.x, stickerView.y_3.y);
            // Keeps getBoundPoints in step with the matrix; a second flip undoes both.
            currentSticker.flipped = !currentSticker.flipped;
            stickerView.invalidate();
        }
    }
}
