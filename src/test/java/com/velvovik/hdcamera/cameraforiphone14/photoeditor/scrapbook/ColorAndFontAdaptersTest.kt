/*
 * Checks two scrapbook adapters outside any editor screen. The colour adapter is bound to a bare
 * horizontal RecyclerView in a plain activity. Its listener interfaces and lambdas record what
 * each tap reports, so a colour tap and the clear control can be compared with the default colour
 * list. The font list is checked for a size that stays stable across repeated calls.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Color
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Font
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_color12
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.click_no_select
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.click_color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ColorAndFontAdaptersTest {

    @Test
    fun aColourTapReportsTheColourAndItsCodeAndThePickerClearsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val colors = Adapter_Color.getDefaultColors(activity)
        var picked: Pair<Int, String>? = null
        var code: String? = null
        var cleared = -1
        // The first lambda receives the tapped colour's Color string; the empty one is a further
        // callback that is left unchecked.
        val adapter = Adapter_color12(colors, activity,
            object : click_color {
                override fun selected_color(color: Int, colorCode: String) { picked = color to colorCode }
            },
            { code = it }, {},
            object : click_no_select {
                override fun not_seelct(pos: Int) { cleared = pos }
            })
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        activity.setContentView(list)
        // Idling lets the list lay out, so that the view holders looked up below exist.
        shadowOf(Looper.getMainLooper()).idle()

        // Position 0 carries the clear control, so colour positions run one behind: position 3
        // holds colors[2].
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // selected_color receives the item's colorcode as its Int and its Color field as its
        // String.
        assertEquals(colors[2].colorcode to colors[2].Color, picked)
        assertEquals(colors[2].Color, code)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.view_bg).visibility)

        // The clear control reports its own position, 0, and hides the highlight left by the
        // earlier pick.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_not_selcted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, cleared)
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.view_bg).visibility)
    }

    @Test
    fun theFontListStaysTheSameWhenAskedTwice() {
        // The first result is thrown away, so the check is that a second call still gives 22
        // fonts.
        Adapter_Font.font()
        assertEquals(22, Adapter_Font.font().size)
    }
}
