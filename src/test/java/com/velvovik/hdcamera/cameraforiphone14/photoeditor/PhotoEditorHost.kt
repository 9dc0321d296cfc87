package com.velvovik.hdcamera.cameraforiphone14.photoeditor

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.AppHost
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity
import com.velvovik.hdcamera.cameraforiphone14.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The photo editor's jobs as the app reaches them: a device with three photos, the start, the hub, the picker. */
object PhotoEditorHost {
    val photos = ArrayList<String>()

    /** Starts the app with three photos (red, green, blue) in Pictures/trip and returns the hub. */
    fun startAtHub(): SecondActivity {
        AppHost.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val media = AppHost.media
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "trip").apply { mkdirs() }
        photos.clear()
        for ((i, color) in listOf(Color.RED, Color.GREEN, Color.BLUE).withIndex()) {
            val file = File(dir, "photo$i.jpg")
            val image = BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB)
            image.graphics.apply { this.color = color; fillRect(0, 0, 80, 60) }
            ImageIO.write(image, "jpg", file)
            media.add(file.path, 1, 100L - i, 0)
            photos.add(file.path)
        }
        return next(Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }) as SecondActivity
    }

    fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Idles until [done] holds (work on Glide's threads), for at most ten seconds. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) idle()
    }

    /** Opens the activity that [from] (or the application) started last. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Taps item [position] of a list, laid out as on a wide screen. */
    fun tapItem(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        list.measure(0, 0)
        list.layout(0, 0, 2000, 600)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) item else item.findViewById(id)).performClick()
        idle()
    }

    /** In a multi-pick picker: checks the album and taps done. Returns the screen it goes on to. */
    fun pickAlbum(picker: Activity): Activity {
        val albums = picker.findViewById<ListView>(R.id.list_albums)
        albums.adapter.getView(0, null, albums).findViewById<View>(R.id.select).performClick()
        click(picker, R.id.img_header_save)
        return next(picker)
    }

    /** Answers the single-pick picker that [requester] started for a result with photo [index]. */
    fun pickOne(requester: Activity, index: Int) {
        val request = shadowOf(requester).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent).setup().get()
        idle()
        val albums = picker.findViewById<ListView>(R.id.list_albums)
        albums.adapter.getView(0, null, albums).performClick()
        idle()
        val grid = picker.findViewById<GridView>(R.id.grid_images)
        grid.adapter.getView(index, null, grid).performClick()
        shadowOf(requester).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }
}
