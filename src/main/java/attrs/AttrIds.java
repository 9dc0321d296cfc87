/*
 * Holds two constant arrays of integer identifiers for other code to read.
 */
package attrs;

public final class AttrIds {
    public static final int[] attrIds = {0x7f040355, 0x7f040599};

    public static final int[] styleAttrIds = {0x010100b3, 0x7f040361, 0x7f040362, 0x7f040363, 0x7f040394, 0x7f0403a1, 0x7f0403a2};

}
