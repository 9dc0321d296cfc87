/*
 * Records finger strokes as Stroke objects and redraws them all on an offscreen layer each frame,
 * so eraser strokes clear only earlier strokes. Touches count only while drawing is enabled. A
 * down starts a stroke with the current settings and empties the redo list, moves extend it, and
 * up or cancel ends it and notifies the listener. undo and redo move the last stroke between the
 * two lists. getDrawBitmap replays the strokes at the photo's scale.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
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
 * The brush layer of PhotoEditorView. While drawing mode is on, each finger stroke becomes a line
 * in the current mode: 1 a colour line, 2 a glowing (neon) line, 3 the magic brush's drawables
 * stamped along the way; the eraser wipes strokes out. Strokes can be undone and redone, and
 * getDrawBitmap merges them into a photo.
 */
public class BrushDrawingView extends View {
    public static final int MODE_COLOR = 1;
    public static final int MODE_BLUR = 2;
    public static final int MODE_MAGIC = 3;

    /**
     * Strokes in drawing order, replayed in full on every frame.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Undone strokes used as a stack: the last one is the next to be redone.
     */
    private final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * Both sizes are stroke widths in view pixels.
     */
    private float brushSize = 25;
    private float eraserSize = 50;
    // The first colour of the brush list, which shows as picked when the brush opens.
    private int brushColor = Color.WHITE;
    private int brushMode = MODE_COLOR;
    private boolean eraser;
    /**
     * While false, onTouchEvent returns false so touches pass through.
     */
    private boolean drawingEnabled;
    private DrawBitmapModel magicBrush;
    private Stroke current;
    private float lastStampX;
    private float lastStampY;
    private BrushViewChangeListener listener;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * This setter, and those for mode, size and colour, also switch the eraser off. The
     * eraser-size and magic setters do not.
     */
    public void setBrushDrawingMode(boolean enabled) {
        drawingEnabled = enabled;
        eraser = false;
    }

    public void setBrushMode(int mode) {
        brushMode = mode;
        eraser = false;
    }

    public void setBrushSize(float size) {
        brushSize = size;
        eraser = false;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    public void setBrushColor(int color) {
        brushColor = color;
        eraser = false;
    }

    /**
     * Applies only to strokes started later, because the bitmaps are fetched at touch-down.
     */
    public void setBrushMagic(DrawBitmapModel model) {
        magicBrush = model;
    }

    /** Turns the eraser on: the next strokes wipe out what was drawn. */
    public void brushEraser() {
        // Also enables drawing, so the eraser works even when drawing mode was off.
        drawingEnabled = true;
        eraser = true;
    }

    public int getStrokeCount() {
        return strokes.size();
    }

    /**
     * Returns false when there is nothing to undo. Otherwise the last stroke moves onto the redo
     * stack and the listener hears onViewRemoved.
     */
    public boolean undo() {
        if (strokes.isEmpty()) {
            return false;
        }
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        invalidate();
        if (listener != null) {
            listener.onViewRemoved(this);
        }
        return true;
    }

    /**
     * Brings back the most recently undone stroke and tells the listener onViewAdd.
     */
    public boolean redo() {
        if (redoStrokes.isEmpty()) {
            return false;
        }
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        invalidate();
        if (listener != null) {
            listener.onViewAdd(this);
        }
        return true;
    }

    /**
     * Clears the redo history as well, and does not notify the listener.
     */
    public void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = newStroke();
                current.path.moveTo(x, y);
                // A zero-length segment lets a tap draw a round dot.
                current.path.lineTo(x, y);
                lastStampX = x;
                lastStampY = y;
                // The first stamp sits at the touch point, with index 0.
                stamp(x, y);
                strokes.add(current);
                // Starting a new stroke discards anything that could be redone.
                redoStrokes.clear();
                if (listener != null) {
                    listener.onStartDrawing();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                    // Stamps are spaced at least 1.5 times the brush size apart, measured from the
                    // last stamp. A size of 25 places one every 37.5 px or more.
                    if (Math.hypot(x - lastStampX, y - lastStampY) >= brushSize * 1.5f) {
                        lastStampX = x;
                        lastStampY = y;
                        stamp(x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                if (listener != null) {
                    listener.onStopDrawing();
                    // Each finished stroke, including a cancelled one, is reported as an added
                    // view.
                    listener.onViewAdd(this);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void stamp(float x, float y) {
        if (current.magic != null) {
            // Only magic strokes record stamps. The third value is the stamp's index, used to pick
            // the next drawable in turn.
            current.stamps.add(new float[]{x, y, current.stamps.size()});
        }
    }

    /**
     * Copies the current settings into the stroke, so later setter calls do not change strokes
     * already drawn.
     */
    private Stroke newStroke() {
        Stroke s = new Stroke();
        s.paint.setAntiAlias(true);
        s.paint.setStyle(Paint.Style.STROKE);
        s.paint.setStrokeJoin(Paint.Join.ROUND);
        s.paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            s.paint.setStrokeWidth(eraserSize);
            // Eraser strokes have no colour. CLEAR empties the layer wherever they pass.
            s.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return s;
        }
        s.paint.setStrokeWidth(brushSize);
        s.paint.setColor(brushColor);
        if (brushMode == MODE_BLUR) {
            // The blur radius is half the brush size, at least 1, so 25 gives 12.5.
            s.paint.setMaskFilter(new BlurMaskFilter(Math.max(1, brushSize / 2), BlurMaskFilter.Blur.NORMAL));
            // A sharp white core a third as wide is drawn over the blurred line for the glow.
            s.core = new Paint(s.paint);
            s.core.setMaskFilter(null);
            s.core.setColor(Color.WHITE);
            s.core.setStrokeWidth(Math.max(1, brushSize / 3));
        } else if (brushMode == MODE_MAGIC && magicBrush != null) {
            s.magic = magicBrush.getBitmaps(getContext());
            // Each stamp is drawn as a square twice the brush size.
            s.size = brushSize * 2;
        }
        return s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        // The layer keeps CLEAR strokes from wiping what lies under this view or under the photo
        // in getDrawBitmap.
        int save = canvas.saveLayer(null, null);
        for (Stroke s : strokes) {
            if (s.magic != null) {
                // Skips magic strokes whose model gave no bitmaps, which also avoids a modulo by
                // zero.
                if (s.magic.isEmpty()) {
                    continue;
                }
                for (float[] p : s.stamps) {
                    // Cycles through the drawables: with 3, the stamps use 0, 1, 2, 0, and so on.
                    Bitmap b = s.magic.get((int) p[2] % s.magic.size());
                    float half = s.size / 2;
                    canvas.drawBitmap(b, null, new RectF(p[0] - half, p[1] - half, p[0] + half, p[1] + half), null);
                }
            } else {
                canvas.drawPath(s.path, s.paint);
                if (s.core != null) {
                    canvas.drawPath(s.path, s.core);
                }
            }
        }
        canvas.restoreToCount(save);
    }

    /**
     * A copy of the photo with the strokes drawn on it. The photo is taken to be shown fitted and
     * centred in this view, so the strokes land where they were seen.
     */
    public Bitmap getDrawBitmap(Bitmap base) {
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        // With nothing to draw, or before layout, the result is a plain mutable copy.
        if (strokes.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return out;
        }
        // Uses the same fit as the display. A 1080x1920 view and a 4000x3000 photo give scale
        // 0.27, left 0 and top 555.
        float scale = Math.min((float) getWidth() / base.getWidth(), (float) getHeight() / base.getHeight());
        float left = (getWidth() - base.getWidth() * scale) / 2f;
        float top = (getHeight() - base.getHeight() * scale) / 2f;
        Canvas canvas = new Canvas(out);
        canvas.scale(1 / scale, 1 / scale);
        // After scaling by 1 / 0.27, this translate sends view point (0, 555) to photo pixel (0,
        // 0).
        canvas.translate(-left, -top);
        drawStrokes(canvas);
        return out;
    }

    /**
     * Path points are in view coordinates and stamps are {x, y, index}. core is set only for glow
     * strokes, and magic and size only for magic strokes.
     */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint();
        final List<float[]> stamps = new ArrayList<>();
        Paint core;
        List<Bitmap> magic;
        float size;
    }

    /** Told about strokes as they are drawn, undone and redone. */
    public interface BrushViewChangeListener {
        void onViewAdd(BrushDrawingView brushDrawingView);

        void onViewRemoved(BrushDrawingView brushDrawingView);

        void onStartDrawing();

        void onStopDrawing();
    }
}
