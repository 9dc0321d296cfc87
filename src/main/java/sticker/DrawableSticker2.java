/*
 * Sticker that draws a Drawable at its intrinsic size, placed by the sticker's matrix.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker2 extends Sticker2 {
    public Drawable drawable;
    public final Rect bounds;

    public DrawableSticker2(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are fixed here from the drawable's intrinsic size, and drawContent reuses them on
        // every draw.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public final void release() {
        // Only the reference is dropped; getWidth, getHeight and drawContent all read drawable, so
        // none of them may run after release.
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public final int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
