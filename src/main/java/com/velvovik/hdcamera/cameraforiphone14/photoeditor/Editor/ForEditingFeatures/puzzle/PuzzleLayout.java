package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: one area per photo, each a rectangle in fractions (0..1) of the collage's
 * width and height, with the padding between areas and the corner radius of each.
 */
public class PuzzleLayout {
    private final List<RectF> areas;
    private float padding;
    private float radian;

    public PuzzleLayout(List<RectF> areas) {
        this.areas = areas;
    }

    public int getAreaCount() {
        return areas.size();
    }

    public RectF getArea(int index) {
        return areas.get(index);
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public float getRadian() {
        return radian;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }

    /** A copy of this layout's description, which PuzzleLayoutParser turns back into a layout. */
    public Info generateInfo() {
        Info info = new Info();
        for (RectF area : areas) {
            info.areas.add(new float[]{area.left, area.top, area.right, area.bottom});
        }
        info.padding = padding;
        info.radian = radian;
        return info;
    }

    public static class Info {
        public final List<float[]> areas = new ArrayList<>();
        public float padding;
        public float radian;
    }
}
