/*
 * Chooses among six shaders by variant, and any value other than 1 to 5, including 0 or negatives,
 * falls back to ASCII art. Variant 3 (mapping) also needs one texture, loaded from a JPEG after
 * the base resources.
 */
package app.shader;

import android.content.Context;

/**
 * Several ShaderFilters package into one.
 * The desired one is selected by variant.
 * @see ShaderFilter
 */
public final class ShaderVariantFilter extends ShaderFilter {
    /**
     * The variant is kept so loadResources knows whether to load the extra texture.
     */
    public final int variant;

    public ShaderVariantFilter(Context context, int variant) {
        super(context, variant == 1 ? "filter/fsh/shadertoy/contrast.glsl"
                             : (variant == 2 ? "filter/fsh/shadertoy/edge_detection.glsl"
                             : (variant == 3 ? "filter/fsh/shadertoy/mapping.glsl"
                             : (variant == 4 ? "filter/fsh/shadertoy/polygonization.glsl"
                             : (variant == 5 ? "filter/fsh/shadertoy/triangles_mosaic.glsl" : "filter/fsh/shadertoy/ascii_art.glsl")))));
        this.variant = variant;
        // Only the mapping variant asks for a texture slot, and loadResources fills it.
        if (variant == 3) {
            this.textureCount = 1;
        }
    }

    @Override
    public final void loadResources() {
        switch (this.variant) {
            default: {
                super.loadResources();
                return;
            }
            case 3: {
                // The base load runs first, and then the mapping image is loaded into textures[0].
                super.loadResources();
                this.textures[0].load(this.context, "filter/textures/mapping.jpg");
                return;
            }
        }
    }
}
