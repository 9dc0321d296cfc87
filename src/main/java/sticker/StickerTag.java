/*
 * Immutable pair of a sticker and the string tag attached to it.
 */
package sticker;

public final class StickerTag {
    public final Sticker2 sticker;
    public final String tag;

    public StickerTag(Sticker2 sticker, String tag) {
        this.sticker = sticker;
        this.tag = tag;
    }
}
