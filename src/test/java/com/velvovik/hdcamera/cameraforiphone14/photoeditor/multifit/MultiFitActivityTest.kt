/*
 * Drives the multi-fit screen from the hub through to saving. The host's three photos (red, green,
 * blue) are picked as one album. A blurred background and then a coloured one are applied. The
 * second photo is replaced through the single-pick picker, and saving writes one image per photo.
 * Every step is a click followed by the host's idling, so each assertion reads state after the
 * main looper has run.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit

import android.graphics.drawable.ColorDrawable
import android.os.Environment
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.click
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.next
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.photos
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.pickAlbum
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.pickOne
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.startAtHub
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.tapItem
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.waitFor
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.activity.MultiFitActivity
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MultiFitActivityTest {

    @Test
    fun multifitPutsEachPhotoOnTheBackgroundReplacesOneAndSavesThemAll() {
        val hub = startAtHub()
        click(hub, R.id.btn_multifit)
        val multifit = pickAlbum(next(hub)) as MultiFitActivity
        assertEquals(photos, multifit.paths)

        click(multifit, R.id.btn_blur)
        // Blur item 1 loads its background off the main thread, so the drawable is polled for up
        // to ten seconds before it is checked.
        tapItem(multifit.binding.rvBlur, 1)
        waitFor { multifit.binding.imgBackground.drawable != null }
        assertNotNull(multifit.binding.imgBackground.drawable)
        click(multifit, R.id.btn_color)
        // Position 3 of this colour list gives default colour 2, one behind the tapped position.
        tapItem(multifit.binding.rvColor, 3)
        assertEquals(Adapter_Color.getDefaultColors(multifit)[2].colorcode, (multifit.binding.imgBackground.background as ColorDrawable).color)

        // The second photo is replaced by the third
        tapItem(multifit.binding.rvPhotos, 1)
        // Replace acts on the photo selected just before. pickOne answers the picker with photo 2
        // (blue), so the paths become red, blue, blue.
        click(multifit, R.id.btn_replace)
        pickOne(multifit, 2)
        assertEquals(listOf(photos[0], photos[2], photos[2]), multifit.paths)

        click(multifit, R.id.img_header_save)
        // One saved file per path gives three files in Downloads/EditImages.
        assertEquals("Saved 3 images", ShadowToast.getTextOfLatestToast())
        assertEquals(3, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EditImages").list()!!.size)
    }
}
