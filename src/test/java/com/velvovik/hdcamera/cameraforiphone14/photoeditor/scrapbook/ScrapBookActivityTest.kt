/*
 * Exercises the freestyle scrapbook, opened from a freshly started hub with the host's three
 * photos picked as an album. The canvas is a StickerView whose private sticker list is read by
 * reflection. Each step is therefore checked through the tags of the stickers it holds: IMAGE for
 * photos, TEXT for emoji and typed text, and FRAME or STICKER for items from the download sheets.
 * Sheets are found as the latest shown dialog. The gallery background goes through the single-pick
 * picker that the host answers.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook

import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.click
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.idle
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.next
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.photos
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.pickAlbum
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.pickOne
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.startAtHub
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.tapItem
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.waitFor
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sticker.StickerTag
import sticker.TextSticker2
import androidx.core.content.res.ResourcesCompat
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Color
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Font
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScrapBookActivityTest {

    /**
     * Each test builds a new scrapbook this way, so sticker counts always start at the three
     * photos.
     */
    private fun openScrapBook(): ScrapBookActivity {
        val hub = startAtHub()
        click(hub, R.id.btn_freestyle)
        return pickAlbum(next(hub)) as ScrapBookActivity
    }

    /**
     * Reads the private stickers field. The list returned is the view's own object, so each call
     * sees the stickers as they are at that moment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun stickers(view: StickerView): List<StickerTag> =
        StickerView::class.java.getDeclaredField("stickers").apply { isAccessible = true }.get(view) as List<StickerTag>

    /**
     * Looks the dialog up again on each call, so a waitFor condition sees the list of whichever
     * sheet is currently showing.
     */
    private fun sheetList(id: Int): RecyclerView = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun freestylePutsThePhotosOnTheCanvasAndSavesIt() {
        val scrap = openScrapBook()
        val canvas = scrap.binding.stickerView
        assertEquals(photos, scrap.sc_imgUrlList)
        assertEquals(listOf("IMAGE", "IMAGE", "IMAGE"), stickers(canvas).map { it.tag })

        // A square canvas: the photos are placed again, inside it
        click(scrap, R.id.btn_size)
        tapItem(scrap.binding.rvSize, 1)
        assertEquals(scrap.binding.layoutCanvas.width, scrap.binding.layoutCanvas.height)
        assertEquals(3, stickers(canvas).size)
        for (tag in stickers(canvas)) {
            // Each box is the sticker's own width and height mapped through its matrix, which
            // gives the sticker's place on the canvas. On failure, the box is printed as the
            // message.
            val box = RectF(0f, 0f, tag.sticker.width.toFloat(), tag.sticker.height.toFloat()).also { tag.sticker.matrix.mapRect(it) }
            assertTrue(box.toString(), box.left >= 0 && box.top >= 0 && box.right <= canvas.width && box.bottom <= canvas.height)
        }

        // The emoji is added as a TEXT sticker, which is why two TEXT tags follow the three
        // photos.
        click(scrap, R.id.btn_emoji)
        tapItem(scrap.binding.rvEmoji, 0)
        click(scrap, R.id.btn_text)
        val text = ShadowDialog.getLatestDialog()
        text.findViewById<EditText>(R.id.et_text).setText("Trip")
        // In the text dialog, font position 2 and colour position 4 map straight to font()[2] and
        // default colour 4, with no offset.
        tapItem(text.findViewById(R.id.rv_font), 2)
        tapItem(text.findViewById(R.id.rv_text_color), 4)
        text.findViewById<View>(R.id.txt_text_done).performClick()
        assertEquals(listOf("IMAGE", "IMAGE", "IMAGE", "TEXT", "TEXT"), stickers(canvas).map { it.tag })
        val typed = stickers(canvas).last().sticker as TextSticker2
        assertEquals("Trip", typed.text)
        assertEquals(Adapter_Color.getDefaultColors(scrap)[4].colorcode, typed.textPaint.color)
        assertEquals(ResourcesCompat.getFont(scrap, Adapter_Font.font()[2]), typed.textPaint.typeface)

        // Saving starts the preview with the written file's path in outpath. Only the bounds are
        // decoded, and the width must equal the laid-out canvas width.
        click(scrap, R.id.img_header_save)
        val preview = shadowOf(scrap).nextStartedActivity
        assertEquals(ActivityPreview::class.java.name, preview.component!!.className)
        val saved = File(preview.getStringExtra("outpath")!!)
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EditImages"), saved.parentFile)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(saved.path, it) }
        assertEquals(scrap.binding.layoutCanvas.width, size.outWidth)
    }

    @Test
    fun framesAndStickersComeFromStorageOnceAndCloseTakesThemOff() {
        val scrap = openScrapBook()
        val canvas = scrap.binding.stickerView
        click(scrap, R.id.btn_frame)
        var sheet = ShadowDialog.getLatestDialog()
        // The frame list appears only after the download fills the sheet. The tapped frame is
        // added in the background, hence the wait for a fourth sticker.
        sheet.findViewById<View>(R.id.download_click).performClick()
        waitFor { sheetList(R.id.rc_frame).adapter != null }
        tapItem(sheet.findViewById(R.id.rc_frame), 0)
        waitFor { stickers(canvas).size == 4 }
        assertEquals("FRAME", stickers(canvas).last().tag)
        // Closing the frame sheet removes the frame it added, which leaves the three photos.
        sheet.findViewById<View>(R.id.img_close_frame).performClick()
        idle()
        assertEquals(3, stickers(canvas).size)

        // The list was kept: the sheet shows it again without a download
        click(scrap, R.id.btn_frame)
        sheet = ShadowDialog.getLatestDialog()
        // The kept list of one frame shows with the download control hidden. The tick then closes
        // the sheet.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.download_click).visibility)
        assertEquals(1, sheet.findViewById<RecyclerView>(R.id.rc_frame).adapter!!.itemCount)
        sheet.findViewById<View>(R.id.img_tick).performClick()

        click(scrap, R.id.btn_sticker)
        sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.download_click_sc).performClick()
        waitFor { sheetList(R.id.rc_sticker).adapter != null }
        // Sticker item 1 becomes a fourth sticker, and the tick keeps it on the canvas.
        tapItem(sheet.findViewById(R.id.rc_sticker), 1)
        waitFor { stickers(canvas).size == 4 }
        sheet.findViewById<View>(R.id.img_tick).performClick()
        idle()
        assertEquals(listOf("IMAGE", "IMAGE", "IMAGE", "STICKER"), stickers(canvas).map { it.tag })
    }

    @Test
    fun theBackgroundComesFromTheGalleryOrASetAndBackAsksBeforeLeaving() {
        val scrap = openScrapBook()
        val background = scrap.binding.imgBackground
        val menu = scrap.binding.layoutBackground.rvBackgroundMenu
        click(scrap, R.id.btn_background)
        // Menu item 0 opens the gallery picker, and photo 2 is then loaded into the background
        // asynchronously.
        tapItem(menu, 0)
        pickOne(scrap, 2)
        waitFor { background.drawable != null }
        assertNotNull(background.drawable)

        // Item 1 clears the image and sets the colour 0xFF767779 as the view's background.
        tapItem(menu, 1)
        assertEquals(null, background.drawable)
        assertEquals(0xFF767779.toInt(), (background.background as ColorDrawable).color)

        // Item 3 shows a set of backgrounds, whose first entry is the wallpaper_06 resource.
        tapItem(menu, 3)
        tapItem(scrap.binding.layoutBackground.rvBackground, 0)
        assertEquals(R.drawable.wallpaper_06, shadowOf(background.drawable).createdFromResId)

        // Back asks before leaving, and yes in the discard dialog finishes the activity.
        scrap.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_discard_yes).performClick()
        idle()
        assertTrue(scrap.isFinishing)
    }
}
