/*
 * The handle's centre is held in x and y, which are set from outside. draw paints a circle of
 * iconRadius at that centre, then the drawable through the inherited sticker matrix. Touch calls
 * are passed to the optional iconEvent; if none is set they do nothing.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A round handle drawn at one corner of the selected sticker (gravity LEFT_TOP, RIGHT_TOP,
 * LEFT_BOTTOM or RIGHT_BOTTOM). Pressing it hands the gesture to its icon event.
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {
    public static final float DEFAULT_ICON_RADIUS = 30f;
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    /**
     * This takes whatever gravity is passed in. Nothing checks that it is one of the four
     * constants.
     */
    private final int position;
    private final String tag;
    private float iconRadius = DEFAULT_ICON_RADIUS;
    private float x;
    private float y;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity, String tag) {
        super(drawable);
        this.position = gravity;
        this.tag = tag;
    }

    public void draw(Canvas canvas, Paint paint) {
        // The circle is painted first so the drawable lies on top of it. The circle follows x and
        // y while the drawable follows the matrix, and the two are set separately.
        canvas.drawCircle(x, y, iconRadius, paint);
        draw(canvas);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // Without an icon event, pressing the handle has no effect.
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
