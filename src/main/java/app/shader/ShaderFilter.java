/*
 * Draws one pass of a fragment shader over the current quad. Before drawing, it feeds the shader
 * the output size as iResolution and the seconds since construction as iGlobalTime, then sets the
 * viewport to the same size.
 */
package app.shader;

import android.content.Context;
import android.opengl.GLES20;

import androidx.appcompat.widget.m_2;

import filter.GlFilter;
import filter.GlUniforms;
import program.ShaderProgram;
import render.QuadRenderer;

import java.nio.FloatBuffer;

public class ShaderFilter extends GlFilter {
    /**
     * It is captured once per instance, so iGlobalTime counts from construction and not from the
     * first draw.
     */
    public final long startTime = System.currentTimeMillis();

    public ShaderFilter(Context context, String string) {
        super(context, string);
    }

    @Override
    public final void draw(int texture) {
        useProgram();
        ShaderProgram shaderProgram = this.program;
        // The third component is fixed at 1.0.
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(shaderProgram.id, "iResolution"), 1, FloatBuffer.wrap(new float[]{this.width, this.height, 1.0f}));
        // For example, a draw 2500 ms after construction passes 2.5 seconds.
        float elapsedSeconds = (System.currentTimeMillis() - this.startTime) / 1000.0f;
        GlUniforms.setFloat(shaderProgram.id, "iGlobalTime", elapsedSeconds);
        // 33984 is GL_TEXTURE0
        m_2.l(texture, 33984, shaderProgram.textureHandle, 0);
        // The viewport uses the same width and height that iResolution reports.
        GLES20.glViewport(0, 0, this.width, this.height);
        // Fails fast if no quad is set
        this.quad.getClass();
        QuadRenderer.draw();
    }
}
