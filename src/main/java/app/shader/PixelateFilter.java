package app.shader;

import android.content.Context;

/**
 * Several ShaderFilters package into one.
 * The desired one is selected by variant.
 * @see ShaderFilter
 */
public final class PixelateFilter extends ShaderFilter {
    public PixelateFilter(Context context, int variant) {
        // Variants 1 to 4 pick a shader. Any other value, including 0, gives chromatic_aberration.
        super(context, variant == 1 ? "filter/fsh/shadertoy/em_interference.glsl"
                           : (variant == 2 ? "filter/fsh/shadertoy/lichtenstein_esque.glsl"
                           : (variant == 3 ? "filter/fsh/shadertoy/pixelize.glsl"
                           : (variant == 4 ? "filter/fsh/shadertoy/tile_mosaic.glsl" : "filter/fsh/shadertoy/chromatic_aberration.glsl"))));
    }
}
