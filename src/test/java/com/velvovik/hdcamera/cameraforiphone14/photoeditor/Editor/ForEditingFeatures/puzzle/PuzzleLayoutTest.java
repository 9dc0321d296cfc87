/*
 * Checks the layouts PuzzleUtils builds for each photo count, and that a layout survives
 * generateInfo followed by parse. For every count from 1 to 9, each layout must have exactly that
 * many areas, no two areas may overlap by more than a rounding sliver, their areas must add up to
 * 1, and no two layouts of one count may share the same set of rectangles. The second test changes
 * the original after parsing to show the parsed copy keeps its own areas, padding and radius.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.PuzzleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PuzzleLayoutTest {

    @Test
    public void everyLayoutOfACountTilesTheCollageWithThatManyAreasAndNoneRepeats() {
        for (int count = 1; count <= 9; count++) {
            Set<Set<RectF>> seen = new HashSet<>();
            for (PuzzleLayout layout : PuzzleUtils.getPuzzleLayouts(count)) {
                assertEquals(count, layout.getAreaCount());
                float covered = 0;
                Set<RectF> areas = new HashSet<>();
                for (int i = 0; i < count; i++) {
                    RectF area = layout.getArea(i);
                    covered += area.width() * area.height();
                    areas.add(area);
                    for (int j = 0; j < i; j++) {
                        // RectF.intersect overwrites its receiver with the intersection, so it
                        // runs on a copy to keep the layout's own area intact.
                        RectF other = new RectF(layout.getArea(j));
                        // The overlap may exceed 1e-6 only through float rounding; edges that
                        // merely touch pass.
                        assertFalse(other.intersect(area) && other.width() * other.height() > 1e-6f);
                    }
                }
                // The areas use unit coordinates, so they must sum to 1 within 1e-4.
                assertEquals(1f, covered, 1e-4f);
                // RectF equality compares coordinates, so add returns false when the same set of
                // rectangles was already seen for this count.
                assertTrue("count " + count + " repeats a layout", seen.add(areas));
            }
        }
        assertEquals(2, PuzzleUtils.getPuzzleLayouts(2).size());
        // Asking for 12 gives layouts whose first one has 9 areas.
        assertEquals(9, PuzzleUtils.getPuzzleLayouts(12).get(0).getAreaCount());
    }

    @Test
    public void parsingTheInfoGivesALayoutOfItsOwnWithTheSameAreasPaddingAndRadius() {
        PuzzleLayout layout = PuzzleUtils.getPuzzleLayouts(3).get(1);
        layout.setPadding(6f);
        layout.setRadian(15f);

        PuzzleLayout parsed = PuzzleLayoutParser.parse(layout.generateInfo());
        // The original is changed only after parsing, so equal values in the parsed layout come
        // from the info string and not from shared objects.
        layout.setRadian(40f);
        layout.getArea(0).left = 0.25f;

        List<RectF> expected = new ArrayList<>();
        List<RectF> actual = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Expected areas come from a freshly built layout, because the original's first area
            // was just changed in place.
            expected.add(PuzzleUtils.getPuzzleLayouts(3).get(1).getArea(i));
            actual.add(parsed.getArea(i));
        }
        assertEquals(expected, actual);
        assertEquals(6f, parsed.getPadding(), 0f);
        assertEquals(15f, parsed.getRadian(), 0f);
    }
}
