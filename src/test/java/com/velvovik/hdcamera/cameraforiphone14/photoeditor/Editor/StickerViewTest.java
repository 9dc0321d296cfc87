/*
 * Robolectric tests that drive a StickerView, laid out as a 400 by 400 px square, with synthetic
 * touch events and check both its state and the listener callbacks it fires. setUp builds the view
 * and gives it a red delete icon at the left-top corner and a blue flip icon at the right-top
 * corner. It also registers a listener that appends one word per sticker callback to the shared
 * events list. Each test adds stickers, sends down, move and up events through touch, then reads
 * the sticker's mapped centre, size or flip state and the recorded words. The three beauty
 * callbacks record nothing, so they never appear in events.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.StickerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.BitmapStickerIcon;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.DrawableSticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.Sticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.DeleteIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.FlipHorizontallyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private StickerView view;
    /**
     * Words appended by the listener in callback order. JUnit builds a new test instance for each
     * method, so the list starts empty in every test, and the exact-equality checks below depend
     * on that.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new StickerView(activity);
        // Measuring and laying out at exactly 400 by 400 gives the view its size before any
        // sticker is added. The expected centre of 200,200 and width of 200 px below are derived
        // from this size.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Each icon is a plain colour drawable tagged with a corner constant. The tests later tap
        // the sticker's corners at 100,100 and 300,100 to hit the delete and flip icons.
        BitmapStickerIcon delete = new BitmapStickerIcon(new ColorDrawable(Color.RED), BitmapStickerIcon.LEFT_TOP, "REMOVE");
        delete.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon flip = new BitmapStickerIcon(new ColorDrawable(Color.BLUE), BitmapStickerIcon.RIGHT_TOP, "FLIP");
        flip.setIconEvent(new FlipHorizontallyEvent());
        view.setIcons(Arrays.asList(delete, flip));
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker s) { events.add("added"); }
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragged"); }
            public void onStickerTouchedDown(Sticker s) { events.add("down"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomed"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("doubleTapped"); }
            public void onStickerTouchOutside() { events.add("outside"); }
            public void onTouchDownForBeauty(float x, float y) { }
            public void onTouchDragForBeauty(float x, float y) { }
            public void onTouchUpForBeauty(float x, float y) { }
        });
    }

    /**
     * Builds a one-pointer event whose down time and event time are both now, and sends it through
     * dispatchTouchEvent so the view's normal touch handling runs. The event is recycled
     * afterwards because obtain takes it from a shared pool.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A 100 by 100 bitmap filled with one colour; the size expectations in the tests are computed
     * from this 100 px edge.
     */
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The sticker picker's tap hands a bitmap that becomes a centred sticker, as the editor adds it. */
    @Test
    public void aPickedStickerIsCentredDraggedAndDrawnOnlyWhereItIs() {
        // The lambda implements the adapter's single listener method by wrapping the bitmap in a
        // BitmapDrawable built with the view's resources and adding it to the view.
        StickerAdapter.OnClickStickerListener picker = bitmap -> view.addSticker(new DrawableSticker(new BitmapDrawable(view.getResources(), bitmap)));
        picker.addSticker(solid(Color.GREEN));
        assertEquals(1, view.getStickerCount());
        Sticker sticker = view.getCurrentSticker();
        PointF center = sticker.getMappedCenterPoint();
        // 200 is half of the 400 px view, so the sticker's mapped centre must sit in the middle on
        // both axes.
        assertEquals(200, center.x, 0.5);
        assertEquals(200, center.y, 0.5);
        // Half of the view's fit: a 100 px sticker in 400 px becomes 200 px wide.
        assertEquals(200, sticker.getCurrentWidth(), 0.5);

        // A drag from the sticker's centre by +50 and +30 px; the centre must follow the finger to
        // 250,230.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 250, 230);
        touch(MotionEvent.ACTION_UP, 250, 230);
        center = sticker.getMappedCenterPoint();
        assertEquals(250, center.x, 0.5);
        assertEquals(230, center.y, 0.5);
        // Only the presence of these three words is checked, not their order or any other words
        // recorded in between.
        assertTrue(events.containsAll(Arrays.asList("added", "down", "dragged")));

        // A hidden sticker cannot be touched.
        sticker.setShow(false);
        // After clearing, a down on the hidden sticker's spot must record exactly one word,
        // outside, which shows that no sticker was found under the touch.
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 250, 230);
        assertEquals(Arrays.asList("outside"), events);
    }

    @Test
    public void theCornerIconsFlipAndDeleteTheSelectedSticker() {
        // The 100 px green bitmap is scaled to 200 px and centred, so it spans 100 to 300 on both
        // axes.
        view.addSticker(new DrawableSticker(new BitmapDrawable(view.getResources(), solid(Color.GREEN))));
        Sticker sticker = view.getCurrentSticker();
        // An offscreen draw comes before each icon tap, so the icons' positions follow the
        // sticker's current drawn state.
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // The sticker spans 100..300: the flip icon sits at its right-top corner.
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        touch(MotionEvent.ACTION_UP, 300, 100);
        assertTrue(sticker.isFlippedHorizontally());
        assertTrue(events.contains("flipped"));

        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // After the flip the sticker is drawn again, and a tap at its left-top corner hits the
        // delete icon, which removes the only sticker.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertTrue(view.isNoneSticker());
        assertTrue(events.contains("deleted"));

        // With no sticker left, a down near the bottom-left corner can only be reported as a touch
        // outside.
        touch(MotionEvent.ACTION_DOWN, 10, 390);
        assertTrue(events.contains("outside"));
    }

    @Test
    public void replacingKeepsThePlaceAndTheLastHandlingStickerCanBeShownAgain() {
        // ColorDrawable has no intrinsic size of its own, so this subclass reports 50 by 50 to
        // give the first sticker a size.
        view.addSticker(new DrawableSticker(new ColorDrawable(Color.GREEN)) {
            public int getWidth() { return 50; }
            public int getHeight() { return 50; }
        });
        Sticker first = view.getCurrentSticker();
        // Moving the first sticker 30 px to the right means the matrix compared below carries a
        // translation, not only the initial fit.
        first.getMatrix().postTranslate(30, 0);
        DrawableSticker second = new DrawableSticker(new BitmapDrawable(view.getResources(), solid(Color.BLUE)));
        assertTrue(view.replace(second));
        assertSame(second, view.getCurrentSticker());
        // Matrix equality compares the transform values, so the replacing sticker must keep the
        // first sticker's exact place and scale.
        assertEquals(first.getMatrix(), second.getMatrix());
        assertFalse(view.getStickers().contains(first));

        second.setShow(false);
        // Clearing the handling sticker must still leave the second sticker recorded as the last
        // one handled, which showLastHandlingSticker then makes visible again.
        view.setHandlingSticker(null);
        assertSame(second, view.getLastHandlingSticker());
        view.showLastHandlingSticker();
        assertTrue(second.isShow());

        // While the view is locked, a down inside the sticker must not be reported as a touch on
        // it.
        view.setLocked(true);
        touch(MotionEvent.ACTION_DOWN, 230, 200);
        assertFalse(events.contains("down"));
    }
}
