// Stand-in for the sticker library's StickerView: holds the app's Sticker2 stickers over its children, draws them with a border, and lets a finger pick and drag them.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import sticker.DeferredStickerUpdate;
import sticker.Sticker2;
import sticker.StickerTag;

public class StickerView extends FrameLayout {
    /** Kind of the stickers' touch handling; the app only reads it. */
    public static final int I = 1;
    /** Scratch point, used as a pivot by the flip handler. */
    public final PointF y_3 = new PointF();
    /** The sticker last added or touched. */
    public Sticker2 G;

    private final List<StickerTag> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] points = new float[8];
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(0f);
    }

    /** Width in pixels of the white border drawn around image stickers; 0 draws none. */
    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Adds a sticker of the given type ("IMAGE", "TEXT", ...). Before the view is laid out the
     * placement waits for layout, since it depends on the view's size.
     */
    public void a(Sticker2 sticker, int x, int y, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, int index, String type) {
        if (ViewCompat.isLaidOut(this)) {
            b(sticker, 1, x, y, b2, b3, b4, b5, index, type);
        } else {
            post(new DeferredStickerUpdate(this, sticker, x, y, b1, b2, b3, b4, b5, index, type));
        }
    }

    /**
     * Places the sticker: scaled to fit half the view (the whole view for a frame), then moved to
     * (x, y) (within the view), or to the centre shifted by index steps when both are 0, and makes it current.
     */
    public void b(Sticker2 sticker, int updateType, int x, int y, Boolean b2, Boolean b3, Boolean b4, Boolean b5, int index, String type) {
        float w = Math.max(1, sticker.getWidth());
        float h = Math.max(1, sticker.getHeight());
        boolean frame = "FRAME".equals(type);
        float box = frame ? 1f : 0.5f;
        float scale = Math.min(getWidth() * box / w, getHeight() * box / h);
        if (scale <= 0) {
            scale = 1f;
        }
        Matrix m = sticker.matrix;
        m.reset();
        m.postScale(scale, scale);
        float left;
        float top;
        if (frame) {
            left = (getWidth() - w * scale) / 2f;
            top = (getHeight() - h * scale) / 2f;
        } else if (x == 0 && y == 0) {
            float step = 24f * (index % 8);
            left = (getWidth() - w * scale) / 2f + step;
            top = (getHeight() - h * scale) / 2f + step;
        } else {
            // kept on the view when the view is smaller than the point
            left = Math.max(0, Math.min(x, getWidth() - w * scale));
            top = Math.max(0, Math.min(y, getHeight() - h * scale));
        }
        m.postTranslate(left, top);
        stickers.add(new StickerTag(sticker, type));
        G = sticker;
        invalidate();
    }

    /** Removes one sticker; false when the view doesn't hold it. */
    public boolean remove(Sticker2 sticker) {
        boolean removed = stickers.removeIf(tag -> tag.sticker == sticker);
        if (G == sticker) {
            G = null;
        }
        invalidate();
        return removed;
    }

    /** Removes every sticker, as before the canvas is laid out anew. */
    public void removeAllStickers() {
        stickers.clear();
        G = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerTag tag : stickers) {
            tag.sticker.drawContent(canvas);
            if ("IMAGE".equals(tag.tag) && borderPaint.getStrokeWidth() > 0) {
                tag.sticker.getBoundPoints(points);
                tag.sticker.matrix.mapPoints(points);
                canvas.drawLine(points[0], points[1], points[2], points[3], borderPaint);
                canvas.drawLine(points[2], points[3], points[6], points[7], borderPaint);
                canvas.drawLine(points[6], points[7], points[4], points[5], borderPaint);
                canvas.drawLine(points[4], points[5], points[0], points[1], borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                G = findSticker(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return G != null;
            case MotionEvent.ACTION_MOVE:
                if (G != null) {
                    G.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return G != null;
            default:
                return G != null;
        }
    }

    // Topmost sticker under the point, found in each sticker's own space
    private Sticker2 findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        float[] p = new float[2];
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker2 s = stickers.get(i).sticker;
            if (!s.matrix.invert(inverse)) {
                continue;
            }
            p[0] = x;
            p[1] = y;
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= s.getWidth() && p[1] <= s.getHeight()) {
                return s;
            }
        }
        return null;
    }
}
