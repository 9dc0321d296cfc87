/*
 * Rebuilds a layout from its description. Each area is read as left, top, right, bottom in that
 * order, and padding and corner radius are copied over.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Builds a new PuzzleLayout from the description that PuzzleLayout.generateInfo gives. */
public final class PuzzleLayoutParser {
    private PuzzleLayoutParser() {
    }

    public static PuzzleLayout parse(PuzzleLayout.Info info) {
        List<RectF> areas = new ArrayList<>();
        for (float[] area : info.areas) {
            // Each area gets a new RectF, so the layout never shares storage with the
            // description's arrays.
            areas.add(new RectF(area[0], area[1], area[2], area[3]));
        }
        PuzzleLayout puzzleLayout = new PuzzleLayout(areas);
        puzzleLayout.setPadding(info.padding);
        puzzleLayout.setRadian(info.radian);
        return puzzleLayout;
    }
}
