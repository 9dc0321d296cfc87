package app.shader;

import android.content.Context;

/**
 * Several ShaderFilters package into one.
 * The desired one is selected by variant.
 * @see ShaderFilter
 */
public final class StylizeFilter extends ShaderFilter {
    public StylizeFilter(Context context, int variant) {
        // Variants 1 to 3 pick a shader; any other value gives blue_orange. No extra texture is
        // used.
        super(context, variant == 1 ? "filter/fsh/shadertoy/crosshatch.glsl"
                           : (variant == 2 ? "filter/fsh/shadertoy/legofied.glsl"
                           : (variant == 3 ? "filter/fsh/shadertoy/noise_warp.glsl" : "filter/fsh/shadertoy/blue_orange.glsl")));
    }
}
