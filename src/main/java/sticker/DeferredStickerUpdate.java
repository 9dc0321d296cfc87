/*
 * Captures a sticker update as a Runnable so it can be run later. The constructor stores the
 * arguments, and run passes them unchanged and in order to the view's b method.
 */
package sticker;

import com.xiaopo.flying.sticker.StickerView;

public final class DeferredStickerUpdate implements Runnable {
    public final StickerView view;
    public final Sticker2 sticker;
    public final Boolean preserveRatio;
    public final Boolean preserveRatio2;
    public final Boolean volatileScale;
    public final Boolean volatileScale2;
    public final int updateType;
    public final int type;
    public final int font;
    public final int favorites;
    public final String str;

    public DeferredStickerUpdate(StickerView stickerView, Sticker2 sticker, int i, int i2, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, Boolean bool5, int i3, String oparation) {
        this.view = stickerView;
        this.sticker = sticker;
        // The update type is always 1 and the first Boolean argument is not kept
        this.updateType = 1;
        this.type = i;
        this.font = i2;
        // These four fields are bool2 to bool5 in order, whatever their names suggest.
        this.preserveRatio = bool2;
        this.preserveRatio2 = bool3;
        this.volatileScale = bool4;
        this.volatileScale2 = bool5;
        this.favorites = i3;
        this.str = oparation;
    }

    @Override
    public final void run() {
        // The ints, Booleans and string are fixed at construction; only the view and sticker
        // objects can have changed state by the time this runs.
        this.view.b(this.sticker, this.updateType, this.type, this.font, this.preserveRatio, this.preserveRatio2, this.volatileScale, this.volatileScale2, this.favorites, this.str);
    }
}
