/*
 * Draws a photo fitted and centred in the view, shades the parts outside a crop frame, and turns
 * touches into moves or corner resizes of that frame. imageRect (the photo's place on screen) and
 * cropRect (the frame) share view coordinates. layoutRects recomputes imageRect on every draw and
 * re-centres cropRect after a new photo, a new ratio or a change in fitted size. getCroppedBitmap
 * scales cropRect back into photo pixels.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import aspect.AspectRatio;

/**
 * Shows a photo fitted in the view with a crop frame over it. Dragging inside the frame moves it;
 * dragging a corner resizes it, keeping the chosen aspect ratio unless it is free. The frame never
 * leaves the photo.
 */
public class CropImageView extends View {
    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /**
     * Touch radius of a corner in pixels (24dp); twice this is the smallest frame side a resize
     * allows.
     */
    private final float cornerReach;
    private Bitmap bitmap;
    /**
     * Starts as 0:0, the same value as the first entry of the crop list.
     */
    private AspectRatio aspectRatio = new AspectRatio(0, 0);
    /**
     * Index from cornerAt of the corner being dragged, or -1 while the frame is moved.
     */
    private int activeCorner = -1;
    private float lastX;
    private float lastY;
    /**
     * Set when the frame must be re-centred on the next layoutRects.
     */
    private boolean needsReset = true;

    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        cornerReach = 24 * density;
        // Translucent black laid over the photo outside the frame.
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        needsReset = true;
        invalidate();
    }

    /** Sets the ratio and puts the largest frame of that ratio in the middle of the photo. */
    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        needsReset = true;
        invalidate();
    }

    private void layoutRects() {
        if (bitmap == null) {
            return;
        }
        // When the view has no size yet, the photo's own size is used, which gives a scale of 1.
        int w = getWidth() > 0 ? getWidth() : bitmap.getWidth();
        int h = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        // Fit-centre: a 4000x2000 photo in a 1000x800 view gets scale min(0.25, 0.4) = 0.25 and is
        // drawn as 1000x500 at (0, 150)-(1000, 650).
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        RectF fitted = new RectF((w - iw) / 2f, (h - ih) / 2f, (w + iw) / 2f, (h + ih) / 2f);
        // A change in the fitted place, such as a view resize, re-centres the frame, since the old
        // frame would no longer sit on the photo.
        if (!fitted.equals(imageRect)) {
            imageRect.set(fitted);
            needsReset = true;
        }
        if (needsReset) {
            needsReset = false;
            float fw = imageRect.width();
            float fh = imageRect.height();
            // The side that limits the ratio keeps its full length. With the rect above at 1:1,
            // 1000 / 500 > 1, so the width becomes 500 and the frame is (250, 150)-(750, 650).
            if (!aspectRatio.isOriginal()) {
                float ratio = aspectRatio.getRatio();
                if (fw / fh > ratio) {
                    fw = fh * ratio;
                } else {
                    fh = fw / ratio;
                }
            }
            cropRect.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        layoutRects();
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four bands cover the photo outside the frame: full-width bands above and below it, then
        // left and right bands between the frame's top and bottom, so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shade);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shade);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shade);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shade);
        canvas.drawRect(cropRect, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                // A press outside the frame and away from its corners is not taken, so the rest of
                // that gesture is not delivered here.
                return activeCorner >= 0 || cropRect.contains(x, y);
            case MotionEvent.ACTION_MOVE:
                if (activeCorner >= 0) {
                    resize(activeCorner, x, y);
                } else {
                    // Deltas are measured from the previous event, so each move step is relative.
                    move(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end a corner drag.
                activeCorner = -1;
                return true;
        }
    }

    /** 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        // Corners are tried in index order; where the reach circles overlap on a small frame, the
        // first match wins.
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(corners[i][0] - x, corners[i][1] - y) <= cornerReach) {
                return i;
            }
        }
        return -1;
    }

    private void move(float dx, float dy) {
        // The delta is clamped so the frame stops at the photo's edges: frame left 10, photo left
        // 0 and dx -30 give dx -10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resize(int corner, float x, float y) {
        float minSize = cornerReach * 2;
        // The corner opposite the dragged one stays where it is.
        float fixedX = (corner == 0 || corner == 2) ? cropRect.right : cropRect.left;
        float fixedY = (corner == 0 || corner == 1) ? cropRect.bottom : cropRect.top;
        // The pointer is first held inside the photo.
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        // Uses the distance from the fixed corner, not a signed offset, so a drag past the fixed
        // corner still builds the frame on the dragged corner's side.
        float w = Math.max(minSize, Math.abs(x - fixedX));
        float h = Math.max(minSize, Math.abs(y - fixedY));
        if (!aspectRatio.isOriginal()) {
            float ratio = aspectRatio.getRatio();
            // The longer side is cut to fit the ratio. At 1:1, with fixed corner (750, 650) and
            // pointer (300, 300), w is 450 and h is 350, so w becomes 350 and the frame is (400,
            // 300)-(750, 650).
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = (corner == 0 || corner == 2) ? fixedX - w : fixedX;
        float top = (corner == 0 || corner == 1) ? fixedY - h : fixedY;
        RectF next = new RectF(left, top, left + w, top + h);
        // A size that would spill over the photo, for example one raised to minSize near an edge,
        // is dropped and the frame keeps its last shape.
        if (imageRect.contains(next)) {
            cropRect.set(next);
        }
    }

    /** The part of the photo inside the frame, at the photo's own resolution. */
    public Bitmap getCroppedBitmap() {
        // Brings the rects up to date first, in case the view has not been drawn since the last
        // change.
        layoutRects();
        // View-to-photo factor. In the example above it is 4000 / 1000 = 4, so frame (250,
        // 150)-(750, 650) yields pixels from (1000, 0), 2000 x 2000.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        // Width and height are held to at least 1 and to what remains of the photo after left or
        // top, so rounding cannot reach past its edge.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
