/*
 * Holds one collage photo together with its file path, rotation and flip flags, and draws it into
 * a given rectangle. PuzzleView changes a piece through replace, rotate and the flips, and calls
 * draw with the area and corner radius on each frame.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One photo of the collage. It fills its area (centre-cropped, clipped to rounded corners) and
 * keeps its own rotation and flips.
 */
public class PuzzlePiece {
    private Drawable drawable;
    private String path = "";
    private float rotation;
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public PuzzlePiece(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getPath() {
        return path;
    }

    /** A new photo (a non-empty path) starts unrotated and unflipped; an edit of the same keeps them. */
    void replace(Drawable drawable, String path) {
        this.drawable = drawable;
        if (path != null && !path.isEmpty()) {
            this.path = path;
            rotation = 0;
            flippedHorizontally = false;
            flippedVertically = false;
        }
    }

    void rotate(float degrees) {
        // Java's % keeps the sign, so the angle stays within -359..359: 270 plus 180 gives 90, and
        // -90 stays -90.
        rotation = (rotation + degrees) % 360;
    }

    void flipHorizontally() {
        flippedHorizontally = !flippedHorizontally;
    }

    void flipVertically() {
        flippedVertically = !flippedVertically;
    }

    void draw(Canvas canvas, RectF area, float radius) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0 || area.isEmpty()) {
            return;
        }
        // Rounds to whole quarter turns and swaps width and height for odd ones. For -90 degrees
        // the result is -1, whose remainder of -1 also counts as odd.
        boolean quarterTurn = Math.round(rotation / 90) % 2 != 0;
        float shownWidth = quarterTurn ? height : width;
        float shownHeight = quarterTurn ? width : height;
        // Taking the larger ratio makes the photo cover the whole area, and the clip crops the
        // overflow. A 400x200 photo in a 100x100 area is scaled by 0.5 to 200x100; turned 90
        // degrees, it becomes 100x200.
        float scale = Math.max(area.width() / shownWidth, area.height() / shownHeight);
        canvas.save();
        Path clip = new Path();
        clip.addRoundRect(area, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.translate(area.centerX(), area.centerY());
        // Canvas steps apply to the drawing in reverse order: the photo is scaled, then rotated,
        // then flipped about the area's centre. So the flips mirror the photo as it is shown,
        // after rotation.
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
