/*
 * Checks the two puzzle adapters inside a plain Activity, through a horizontal RecyclerView laid
 * out by hand. show sets each adapter on a new list, gives it 2000x300 and measures and lays it
 * out so that child views exist to click. The first test checks what the click listener receives
 * and which item is marked selected. The second test clicks one square from each constructor form
 * of the background adapter and checks the SquareView each reports.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.adapter.PuzzleAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.adapter.PuzzleBackgroundAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.PuzzleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleAdaptersTest {
    /**
     * A bare Activity is enough here, because the adapters only need a context and a window to
     * draw in.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(2000, 300));
        // A measure spec of 0 means UNSPECIFIED; layout then fixes the 2000x300 bounds and creates
        // the visible children.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);
        return list;
    }

    @Test
    public void tappingALayoutReportsItAndMarksItSelected() {
        List<PuzzleLayout> layouts = PuzzleUtils.getPuzzleLayouts(3);
        List<Object> clicked = new ArrayList<>();
        PuzzleAdapter adapter = new PuzzleAdapter();
        // The second argument is left null in this test.
        adapter.refreshData(layouts, null);
        adapter.setOnItemClickListener((layout, position) -> clicked.addAll(Arrays.asList(layout, position)));
        RecyclerView list = show(adapter);
        assertEquals(layouts.size(), adapter.getItemCount());

        list.getChildAt(2).performClick();
        // The click changes the selection, and measuring and laying out again binds that change
        // before the selected states are read.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);

        // The listener receives the layout object first and its position second.
        assertEquals(Arrays.asList(layouts.get(2), 2), clicked);
        assertTrue(list.getChildAt(2).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
    }

    @Test
    public void eachBackgroundSetReportsItsKindOfSquare() {
        List<PuzzleBackgroundAdapter.SquareView> picked = new ArrayList<>();
        String[] colors = activity.getResources().getStringArray(R.array.coloros);

        // The two-argument form gives color squares: drawableId holds the parsed color at that
        // position, here colors[2].
        show(new PuzzleBackgroundAdapter(activity, picked::add)).getChildAt(2).performClick();
        // Passing true gives gradient squares, which carry a resource id in drawableId and no
        // drawable.
        show(new PuzzleBackgroundAdapter(activity, picked::add, true)).getChildAt(0).performClick();
        Drawable photo = new ColorDrawable(Color.RED);
        // A list of drawables gives bitmap squares, and the tapped one hands back the very
        // instance at its position (index 1, the red one).
        show(new PuzzleBackgroundAdapter(activity, picked::add, Arrays.asList(new ColorDrawable(), photo))).getChildAt(1).performClick();

        // The entries of picked are in click order, one per adapter.
        assertTrue(picked.get(0).isColor);
        assertEquals(Color.parseColor(colors[2]), picked.get(0).drawableId);
        assertFalse(picked.get(1).isColor);
        assertNull(picked.get(1).drawable);
        assertEquals(R.drawable.puzzle_gradient_1, picked.get(1).drawableId);
        assertTrue(picked.get(2).isBitmap);
        assertSame(photo, picked.get(2).drawable);
    }
}
