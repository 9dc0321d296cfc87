/*
 * A fixed static table of nine integer constants, kept in order.
 */
package sticker;

public final class StickerAttrs {
    public static final int[] attrs = {2130968721, 2130968722, 2130968723, 2130968726, 2130968727, 2130968753, 2130969927,
            2130969928, 2130969931};
}
