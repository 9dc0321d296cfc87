/*
 * Draws its drawable inside a box of the drawable's intrinsic size, transformed by the sticker's
 * matrix and faded by its alpha.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size (a bitmap sticker is a BitmapDrawable).
 */
public class DrawableSticker extends Sticker {
    private Drawable drawable;
    /**
     * This is kept at the drawable's intrinsic size and is reset whenever the drawable changes.
     */
    private final Rect realBounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // getWidth and getHeight read the drawable, so the drawable has to be assigned before this
        // line.
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // Bounds and alpha are set on every draw, so the drawable always carries this sticker's
        // size and alpha when it paints.
        drawable.setBounds(realBounds);
        drawable.setAlpha(getAlpha());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // A drawable with no intrinsic size reports -1. Raising this to 1 keeps a non-empty box
        // for hit tests and scale math.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }
}
