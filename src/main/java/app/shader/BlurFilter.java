/*
 * Applies the fast blur shader, and it can shrink the size it renders at.
 */
package app.shader;

import android.content.Context;

public final class BlurFilter extends ShaderFilter {
    public boolean halfSize;

    public BlurFilter(Context context) {
        super(context, "filter/fsh/shadertoy/fast_blur.glsl");
    }

    @Override
    public final void setSize(int width, int height) {
        // When halfSize is set, each side is quartered, e.g. 1080x1920 becomes 270x480.
        if (this.halfSize) {
            width /= 4;
            height /= 4;
        }
        this.width = width;
        this.height = height;
    }
}
