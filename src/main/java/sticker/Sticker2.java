/*
 * Abstract base for stickers: it owns the transform matrix, fixed-size scratch arrays and the flip
 * flag, while subclasses supply the size, the drawable and the drawing. getBoundPoints turns the
 * size and the flip flag into corner coordinates.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker2 {
    public final Matrix matrix;
    public final float[] matrixValues = new float[9];
    public final float[] cornerPoints = new float[8];
    public final float[] centerPoint = new float[2];
    public final float[] mappedPoints = new float[8];
    public final float[] mappedBounds = new float[8];
    public final RectF boundsRect = new RectF();
    public boolean flipped = false;

    public abstract void drawContent(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public Sticker2() {
        this.matrix = new Matrix();
    }

    public abstract void release();

    // Corner points in sticker space; left and right swap when the sticker is flipped
    public final void getBoundPoints(float[] fArr) {
        // Corners go as x,y pairs in the order top-left, top-right, bottom-left, bottom-right, so
        // fArr needs eight slots. For 100 by 50 unflipped this gives 0,0 100,0 0,50 100,50, and
        // flipped it gives 100,0 0,0 100,50 0,50.
        if (!this.flipped) {
            fArr[0] = 0.0f;
            fArr[1] = 0.0f;
            fArr[2] = getWidth();
            fArr[3] = 0.0f;
            fArr[4] = 0.0f;
            fArr[5] = getHeight();
            fArr[6] = getWidth();
            fArr[7] = getHeight();
            return;
        }
        fArr[0] = getWidth();
        fArr[1] = 0.0f;
        fArr[2] = 0.0f;
        fArr[3] = 0.0f;
        fArr[4] = getWidth();
        fArr[5] = getHeight();
        fArr[6] = 0.0f;
        fArr[7] = getHeight();
    }
}
