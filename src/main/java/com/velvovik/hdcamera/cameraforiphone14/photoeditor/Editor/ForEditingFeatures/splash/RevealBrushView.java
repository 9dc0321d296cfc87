/*
 * Shows a base bitmap fitted and centred in the view, with a second bitmap drawn over it only
 * where finger strokes have built up a mask. Touches add Stroke paths in view coordinates. Each
 * draw recomputes imageRect with fit, then drawReveal paints the strokes on a layer clipped to
 * that rect and draws the reveal bitmap into what they covered. Erase strokes clear earlier parts
 * of the mask, so stroke order matters. getResultBitmap replays the same mask at the bitmap's own
 * pixel size. Until setBitmaps gives a base, touches are refused and nothing is drawn.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Two same-sized pictures fitted in the view: the base one, and the reveal one, shown only where
 * the finger has painted. In erase mode strokes hide the reveal picture again.
 */
public class RevealBrushView extends View {
    /**
     * Strokes in the order they were drawn. They are replayed on every frame and on export, and
     * nothing here removes them.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Where base sits inside the view, in view pixels. fit rewrites it before each draw and each
     * export.
     */
    private final RectF imageRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap base;
    private Bitmap reveal;
    private float brushSize;
    private boolean eraseMode;
    /**
     * The stroke under the finger. It is null between gestures, so a move with no down before it
     * is ignored.
     */
    private Stroke current;

    public RevealBrushView(Context context) {
        super(context);
        // The default width is 30 dp converted to pixels. setBrushSize takes a width in view
        // pixels directly.
        brushSize = 30 * context.getResources().getDisplayMetrics().density;
    }

    public void setBitmaps(Bitmap base, Bitmap reveal) {
        this.base = base;
        this.reveal = reveal;
        invalidate();
    }

    /** Changes the revealed picture, keeping what was painted. */
    public void setRevealBitmap(Bitmap reveal) {
        this.reveal = reveal;
        invalidate();
    }

    public void setBrushSize(float brushSize) {
        // Takes effect from the next touch-down only, because each Stroke copies the size when it
        // is created.
        this.brushSize = brushSize;
    }

    public void setEraseMode(boolean eraseMode) {
        // Like the size, the mode is fixed into a Stroke at touch-down. Strokes already drawn keep
        // their own mode.
        this.eraseMode = eraseMode;
    }

    public int getStrokeCount() {
        return strokes.size();
    }

    /**
     * Fits by the smaller ratio. Example: a 1080x1920 view and a 2000x1000 base give scale
     * min(0.54, 1.92) = 0.54 and a 1080x540 image, so the rect is (0, 690, 1080, 1230). Before
     * layout the width and height are 0, so the bitmap's size is used instead, giving scale 1 and
     * a rect at the origin.
     */
    private void fit() {
        int w = getWidth() > 0 ? getWidth() : base.getWidth();
        int h = getHeight() > 0 ? getHeight() : base.getHeight();
        float scale = Math.min((float) w / base.getWidth(), (float) h / base.getHeight());
        float iw = base.getWidth() * scale;
        float ih = base.getHeight() * scale;
        imageRect.set((w - iw) / 2f, (h - ih) / 2f, (w + iw) / 2f, (h + ih) / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (base == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(brushSize, eraseMode);
                current.path.moveTo(event.getX(), event.getY());
                // A zero-length segment with round caps makes a plain tap leave a round dot.
                current.path.lineTo(event.getX(), event.getY());
                // The stroke is added at touch-down so it is visible while the finger is still
                // moving.
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(event.getX(), event.getY());
                }
                break;
            // Up, cancel and every other action end the stroke. A later move only counts after a
            // new down.
            default:
                current = null;
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (base == null) {
            return;
        }
        // fit runs on every draw so a change in the view's size is picked up.
        fit();
        canvas.drawBitmap(base, null, imageRect, bitmapPaint);
        drawReveal(canvas, imageRect);
    }

    /** Draws the strokes as a mask, then the reveal picture into the mask only. */
    private void drawReveal(Canvas canvas, RectF dst) {
        // The layer ends at the picture, so mask strokes beyond it do not show.
        int save = canvas.saveLayer(dst, null);
        for (Stroke s : strokes) {
            // Brush strokes paint opaque white into the layer, and erase strokes clear it back to
            // transparent.
            canvas.drawPath(s.path, s.paint);
        }
        Paint in = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the reveal bitmap only where the layer already has alpha, scaled by that
        // alpha.
        in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(reveal, null, dst, in);
        // Restoring composites the masked layer onto the canvas, over the base drawn before it.
        canvas.restoreToCount(save);
    }

    /** The result at the pictures' own size. */
    public Bitmap getResultBitmap() {
        fit();
        // The base is copied so it is not changed, and the masked reveal is drawn into the copy.
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // Maps view pixels to bitmap pixels. In the fit example this is 2000 / 1080 ≈ 1.85.
        float scale = base.getWidth() / imageRect.width();
        canvas.scale(scale, scale);
        // The translate applies to points before the scale, so the view point (left, top), for
        // example (0, 690), lands on bitmap pixel (0, 0).
        canvas.translate(-imageRect.left, -imageRect.top);
        // Drawing with the same view-space rect now fills the whole bitmap, so strokes land where
        // they were seen.
        drawReveal(canvas, imageRect);
        return out;
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(float size, boolean erase) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(size);
            paint.setColor(Color.WHITE);
            if (erase) {
                // CLEAR sets the layer pixels under this stroke to transparent, which removes the
                // mask left by earlier strokes.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
    }
}
