package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One item on a StickerView. Its matrix places it in the view; its width and height are its own
 * size before the matrix. A hidden sticker (setShow(false)) keeps its place but is not drawn.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final float[] unrotatedPoint = new float[2];
    private final float[] boundPoints = new float[8];
    private final float[] mappedBounds = new float[8];
    private boolean isFlippedHorizontally;
    private boolean isFlippedVertically;
    private boolean show = true;
    private int alpha = 255;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Drawable getDrawable();

    public void release() {
    }

    public int getAlpha() {
        return alpha;
    }

    /** 0 is fully transparent and 255 opaque. */
    public Sticker setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public Sticker setFlippedHorizontally(boolean flipped) {
        isFlippedHorizontally = flipped;
        return this;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public Sticker setFlippedVertically(boolean flipped) {
        isFlippedVertically = flipped;
        return this;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix m) {
        matrix.set(m);
        return this;
    }

    /** Corners before the matrix, as x,y pairs: left-top, right-top, left-bottom, right-bottom. */
    public void getBoundPoints(float[] points) {
        float l = isFlippedHorizontally ? getWidth() : 0, r = isFlippedHorizontally ? 0 : getWidth();
        float t = isFlippedVertically ? getHeight() : 0, b = isFlippedVertically ? 0 : getHeight();
        points[0] = l; points[1] = t;
        points[2] = r; points[3] = t;
        points[4] = l; points[5] = b;
        points[6] = r; points[7] = b;
    }

    /** The same corners after the matrix, in view coordinates. */
    public float[] getMappedBoundPoints() {
        getBoundPoints(boundPoints);
        matrix.mapPoints(mappedBounds, boundPoints);
        return mappedBounds;
    }

    public void getBound(RectF dst) {
        dst.set(0, 0, getWidth(), getHeight());
    }

    public PointF getMappedCenterPoint() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        float sx = matrixValues[Matrix.MSCALE_X], skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(sx * sx + skewY * skewY);
    }

    public float getCurrentWidth() {
        return getCurrentScale() * getWidth();
    }

    /** True when the view point (x, y) falls inside the sticker as it is drawn, rotation included. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        unrotatedPoint[0] = x;
        unrotatedPoint[1] = y;
        inverse.mapPoints(unrotatedPoint);
        return unrotatedPoint[0] >= 0 && unrotatedPoint[0] <= getWidth()
                && unrotatedPoint[1] >= 0 && unrotatedPoint[1] <= getHeight();
    }
}
