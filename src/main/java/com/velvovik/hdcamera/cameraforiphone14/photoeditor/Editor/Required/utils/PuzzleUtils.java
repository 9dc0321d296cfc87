package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils;

import android.graphics.RectF;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts for a photo count. Each pattern lists how many photos stand in each row;
 * it is used as rows and, turned, as columns.
 */
public final class PuzzleUtils {
    private static final int[][][] PATTERNS = {
            {{1}},
            {{1, 1}},
            {{1, 2}, {2, 1}, {1, 1, 1}},
            {{2, 2}, {1, 3}, {3, 1}, {1, 1, 1, 1}},
            {{2, 3}, {3, 2}, {1, 2, 2}, {2, 1, 2}, {1, 4}},
            {{3, 3}, {2, 2, 2}, {1, 4, 1}, {2, 4}},
            {{3, 4}, {2, 3, 2}, {3, 1, 3}, {1, 3, 3}},
            {{4, 4}, {2, 2, 2, 2}, {3, 2, 3}, {2, 4, 2}},
            {{3, 3, 3}, {2, 3, 4}, {4, 1, 4}, {2, 2, 2, 3}},
    };

    private PuzzleUtils() {
    }

    /** Layouts of count areas (1 to 9; other counts are brought into that range), the default first. */
    public static List<PuzzleLayout> getPuzzleLayouts(int count) {
        List<List<RectF>> layouts = new ArrayList<>();
        for (int[] pattern : PATTERNS[Math.max(1, Math.min(count, PATTERNS.length)) - 1]) {
            for (boolean columns : new boolean[]{true, false}) {
                List<RectF> areas = new ArrayList<>();
                for (int row = 0; row < pattern.length; row++) {
                    for (int cell = 0; cell < pattern[row]; cell++) {
                        float top = (float) row / pattern.length;
                        float bottom = (float) (row + 1) / pattern.length;
                        float left = (float) cell / pattern[row];
                        float right = (float) (cell + 1) / pattern[row];
                        areas.add(columns ? new RectF(top, left, bottom, right) : new RectF(left, top, right, bottom));
                    }
                }
                // Row by row, so a grid turned into columns is found to be the same grid.
                areas.sort((a, b) -> a.top != b.top ? Float.compare(a.top, b.top) : Float.compare(a.left, b.left));
                if (!layouts.contains(areas)) {
                    layouts.add(areas);
                }
            }
        }
        List<PuzzleLayout> puzzleLayouts = new ArrayList<>();
        for (List<RectF> areas : layouts) {
            puzzleLayouts.add(new PuzzleLayout(areas));
        }
        return puzzleLayouts;
    }
}
