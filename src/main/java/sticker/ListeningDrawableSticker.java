/*
 * Drawable sticker that also acts as a StickerEventListener, forwarding each tap, flip and double
 * tap to the listener field when one is set. The constructor sets type from its argument and the
 * slop to 30.
 */
package sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public final class ListeningDrawableSticker extends DrawableSticker2 implements StickerEventListener {
    public float downX;
    public float downY;
    public int type;
    /**
     * Not set by the constructor, so until it is assigned every event is dropped.
     */
    public StickerEventListener listener;
    public final float touchSlop;

    public ListeningDrawableSticker(Drawable drawable, int i) {
        super(drawable);
        this.touchSlop = 30.0f;
        this.type = 0;
        this.type = i;
    }

    @Override
    public final void onStickerTapped(StickerView stickerView, MotionEvent motionEvent) {
        // Read into a local once, so the null check and the call use the same reference.
        StickerEventListener stickerEventListener = this.listener;
        if (stickerEventListener != null) {
            stickerEventListener.onStickerTapped(stickerView, motionEvent);
        }
    }

    @Override
    public final void onStickerFlipped(StickerView stickerView, MotionEvent motionEvent) {
        StickerEventListener stickerEventListener = this.listener;
        if (stickerEventListener != null) {
            stickerEventListener.onStickerFlipped(stickerView, motionEvent);
        }
    }

    @Override
    public final void onStickerDoubleTapped(StickerView stickerView, MotionEvent motionEvent) {
        StickerEventListener stickerEventListener = this.listener;
        if (stickerEventListener != null) {
            stickerEventListener.onStickerDoubleTapped(stickerView, motionEvent);
        }
    }
}
