/*
 * Runs the template screens from the hub. The hub's template row fills in asynchronously, so each
 * test waits for its adapter first. Tapping a template opens a screen that lays shape overlays on
 * its background and asks for a photo in each through the single-pick picker. Save and edit are
 * offered only after that. The other tests follow the group and more screens to what they open,
 * and build a template from a layout file written into app storage.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet

import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.click
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.next
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.pickOne
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.startAtHub
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.tapItem
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.PhotoEditorHost.waitFor
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityMoreTemplate
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityTemplet
import config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Fixes the screen size and density, so the layout sizes compared below come from the same
 * measurements on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TemplatesTest {

    @Test
    fun aTemplateFromTheRowIsFilledWithPhotosThenSavedOrEdited() {
        val hub = startAtHub()
        val row = hub.findViewById<RecyclerView>(R.id.recycleView_template)
        waitFor { row.adapter != null }
        tapItem(row, 0, R.id.card_image_template)
        val template = next(hub) as ActivityOpenTemplet
        val shapes = template.findViewById<FrameLayout>(R.id.overlayContainer)
        waitFor { shapes.childCount > 0 }
        assertEquals(2, shapes.childCount)
        // The shapes are placed on the template's background, which is all that the picture holds
        val background = template.findViewById<View>(R.id.backgroundImageView)
        // One assertion covers both facts: the overlays start at the background's top, and the
        // background is as tall as the frame.
        assertEquals(listOf(background.top, background.height), listOf(shapes.top, template.findViewById<View>(R.id.parant_frame).height))
        // Child 1 of each overlay opens the picker, and photo i fills shape i. Save stays hidden
        // until every shape has a photo.
        for (i in 0 until shapes.childCount) {
            assertEquals(View.GONE, template.findViewById<View>(R.id.layout_save).visibility)
            (shapes.getChildAt(i) as ViewGroup).getChildAt(1).performClick()
            pickOne(template, i)
        }
        assertEquals(View.VISIBLE, template.findViewById<View>(R.id.layout_save).visibility)

        click(template, R.id.txt_save_temp)
        val preview = shadowOf(template).nextStartedActivity
        assertEquals(ActivityPreview::class.java.name, preview.component!!.className)
        // Save writes a single EditImage_ file with digits in its name, as a non-empty PNG, and
        // opens the preview.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EditImages").listFiles()!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].name, saved[0].name.matches(Regex("EditImage_\\d+\\.png")) && saved[0].length() > 0)

        click(template, R.id.txt_edit_temp)
        val editor = shadowOf(template).nextStartedActivity
        assertEquals(ActivityImageEditor::class.java.name, editor.component!!.className)
        // Edit passes the written image in imagepath and sets FLAG_DELETE to true.
        assertTrue(File(editor.getStringExtra("imagepath")!!).length() > 0)
        assertTrue(editor.getBooleanExtra("FLAG_DELETE", false))

        // The layout was kept: the template opens again with the server gone
        ApiConfig.baseUrl = "http://127.0.0.1:1"
        // With the base URL pointed at a loopback port where the test serves nothing, the same
        // intent still yields two overlays.
        val again = Robolectric.buildActivity(ActivityOpenTemplet::class.java, template.intent).setup().get()
        assertEquals(2, again.findViewById<FrameLayout>(R.id.overlayContainer).childCount)
    }

    @Test
    fun theGroupsAndTheMoreScreensOpenTheTappedTemplate() {
        val hub = startAtHub()
        val row = hub.findViewById<RecyclerView>(R.id.recycleView_template)
        waitFor { row.adapter != null }
        // Item 1's title opens the group screen. The template it opens carries that category's
        // json_data in the json extra.
        tapItem(row, 1, R.id.txt_template)
        val group = next(hub) as ActivityTemplet
        tapItem(group.findViewById(R.id.recycler_view), 1)
        val opened = next(group)
        assertEquals(hub.templates[1].category[1].json_data, opened.intent.getStringExtra("json"))

        click(hub, R.id.layout_more_cam)
        val more = next(hub) as ActivityMoreTemplate
        // More-screen item 3 opens a screen titled with template 3's cat_name.
        tapItem(more.findViewById(R.id.recycler_view), 3)
        assertEquals(hub.templates[3].cat_name, next(more).intent.getStringExtra("title"))
        // The row's last item carries the more button, whose screen lists every template.
        tapItem(row, row.adapter!!.itemCount - 1, R.id.btn_more)
        assertEquals(hub.templates.size, (next(hub) as ActivityMoreTemplate).findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aTemplateOfTwoPartsAsksForAPhotoInEveryShape() {
        val hub = startAtHub()
        val shape = """{"shape_id":"1","sp_height":"40","sp_image":"/templates/t2/shape.png","sp_width":"40","sp_x_pos":"5","sp_y_pos":"5"}"""
        File(hub.filesDir, ".camera").mkdirs()
        // Two data entries hold one and two shapes. The screen shows three overlays, so shapes are
        // taken from every entry.
        File(hub.filesDir, ".camera/two_parts.json").writeText(
            """{"status":1,"data":[{"back_image":"/templates/t2/back.png","shape_info":[$shape]},""" +
                """{"back_image":"/templates/t2/back.png","shape_info":[$shape,$shape]}]}""")
        // The id matches the stored file's name and the json extra is empty, so the layout comes
        // from that file.
        val intent = Intent(hub, ActivityOpenTemplet::class.java)
            .putExtra("id", "two_parts").putExtra("ratio", "1:1").putExtra("json", "")
        val template = Robolectric.buildActivity(ActivityOpenTemplet::class.java, intent).setup().get()
        val shapes = template.findViewById<FrameLayout>(R.id.overlayContainer)
        assertEquals(3, shapes.childCount)
        for (i in 0 until 3) {
            assertEquals(View.GONE, template.findViewById<View>(R.id.layout_save).visibility)
            (shapes.getChildAt(i) as ViewGroup).getChildAt(1).performClick()
            pickOne(template, i)
        }
        assertEquals(View.VISIBLE, template.findViewById<View>(R.id.layout_save).visibility)
    }
}
