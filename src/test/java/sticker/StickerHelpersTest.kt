/*
 * Checks on a Robolectric activity that a DrawableSticker2 given to a StickerView before the view
 * has a size is placed only once the view is laid out. It then checks that FlipHandler flips the
 * sticker in place.
 */
package sticker

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.FrameLayout
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StickerHelpersTest {

    @Test
    fun aStickerAddedBeforeLayoutIsPlacedAfterItAndFlipsInPlace() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = StickerView(activity)
        val sticker = DrawableSticker2(GradientDrawable().apply { setColor(Color.RED); setSize(100, 50) })
        view.a(sticker, 0, 0, false, false, false, false, false, 0, "IMAGE")
        assertEquals(null, view.G)

        activity.setContentView(view, FrameLayout.LayoutParams(400, 400))
        // Idling the main looper runs the pending layout, and the sticker is placed only then.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(sticker, view.G)
        // Four corners as x,y pairs, mapped through the sticker's matrix into view coordinates.
        val before = FloatArray(8).also { sticker.getBoundPoints(it); sticker.matrix.mapPoints(it) }
        // Scaled to half the view and centred: (100, 150) to (300, 250)
        assertEquals(100f, before[0], 0.5f)
        assertEquals(250f, before[7], 0.5f)

        FlipHandler().onStickerFlipped(view, null)
        val after = FloatArray(8).also { sticker.getBoundPoints(it); sticker.matrix.mapPoints(it) }
        assertTrue(sticker.flipped)
        // Each coordinate must stay within half a pixel of its value before the flip, so the flip
        // must not move the sticker.
        for (i in 0 until 8) assertEquals(before[i], after[i], 0.5f)
    }
}
