/*
 * Predicate that accepts a StickerTag when its sticker equals the one given at construction, so
 * tags can be filtered per sticker.
 */
package sticker;

import com.xiaopo.flying.sticker.StickerView;

import java.util.function.Predicate;

public final class StickerPredicate implements Predicate<StickerTag> {
    public final Sticker2 sticker;

    @Override
    public final boolean test(StickerTag other) {
        int i = StickerView.I;
        return other.sticker.equals(sticker);
    }

    public StickerPredicate(Sticker2 sticker) {
        this.sticker = sticker;
    }
}
