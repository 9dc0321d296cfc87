/*
 * Robolectric tests of the text-entry screen. open starts TextActivity with a 300 by 150 box size
 * and with empty text and font name. Each test then fills in the text field or leaves it empty,
 * may pick list items with tap, presses the header's save icon, and reads the result the activity
 * set through its Robolectric shadow. Filled-in text must come back with RESULT_OK together with
 * the text, the picked colour, the font file and the unchanged box size; an empty field must leave
 * RESULT_CANCELED and no data.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * wi and he are the box size expected back unchanged; text and fontName start empty.
     */
    private static TextActivity open() {
        Intent intent = new Intent().putExtra("wi", 300).putExtra("he", 150).putExtra("text", "").putExtra("fontName", "");
        return Robolectric.buildActivity(TextActivity.class, intent).setup().get();
    }

    /**
     * Picks the child at the given index among the list's current child views, not an adapter
     * position. It sends a down, then an up 50 ms later, at that child's centre through the list's
     * own dispatch.
     */
    private static void tap(RecyclerView list, int position) {
        View child = list.getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
    }

    /** The text screen returns what the editors read back for request 909. */
    @Test
    public void savingReturnsTheTextColourFontAndBoxSize() {
        TextActivity activity = open();
        ((EditText) activity.findViewById(R.id.etText)).setText("Hello");
        tap(activity.findViewById(R.id.rvColors), 2);
        tap(activity.findViewById(R.id.rvFonts), 1);
        activity.findViewById(R.id.include_text).findViewById(R.id.img_header_save).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals("Hello", data.getStringExtra("text"));
        String[] colours = activity.getResources().getStringArray(R.array.coloros);
        // Colour row 2 must map to entry 2 of the coloros string array, parsed into an int colour.
        assertEquals(Color.parseColor(colours[2]), data.getIntExtra("tColor", 0));
        // Font row 1 must come back as the file name 1.ttf.
        assertEquals("1.ttf", data.getStringExtra("fontName"));
        assertEquals(300, data.getIntExtra("wi", 0));
        assertEquals(150, data.getIntExtra("he", 0));
    }

    @Test
    public void emptyTextReturnsNothing() {
        TextActivity activity = open();
        activity.findViewById(R.id.include_text).findViewById(R.id.img_header_save).performClick();
        // With nothing typed, save must neither set a result code nor attach data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
