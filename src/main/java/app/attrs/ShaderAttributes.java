/*
 * Exposes a fixed public array of six integer attribute identifiers.
 */
package app.attrs;

public final class ShaderAttributes {
    public static final int[] ATTRIBUTES = new int[]{2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672};
}
