/*
 * Chooses among four shaders by variant, and any value other than 1 to 3 falls back to basic
 * deform. Variant 3 also needs one texture, so loadResources loads an image into it after the base
 * load.
 */
package app.shader;

import android.content.Context;

/**
 * Several ShaderFilters package into one.
 * The desired one is selected by variant.
 * @see ShaderFilter
 */
public final class RefractionFilter extends ShaderFilter {
    public final int variant;

    public RefractionFilter(Context context, int variant) {
        super(context, variant == 1 ? "filter/fsh/shadertoy/cracked.glsl"
                           : (variant == 2 ? "filter/fsh/shadertoy/money_filter.glsl"
                           : (variant == 3 ? "filter/fsh/shadertoy/refraction.glsl" : "filter/fsh/shadertoy/basic_deform.glsl")));
        this.variant = variant;
        // Only variant 3 asks for a texture, and loadResources fills it at textures[0].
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
                // The base load runs first, and then the image goes into the first texture slot.
                super.loadResources();
                this.textures[0].load(this.context, "filter/textures/refraction.png");
                return;
            }
        }
    }
}
