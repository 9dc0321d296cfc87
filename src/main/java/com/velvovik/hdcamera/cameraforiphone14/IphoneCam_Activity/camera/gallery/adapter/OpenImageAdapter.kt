/*
 * Shows gallery items as swipeable ViewPager pages, picking for each item either a zoomable photo
 * or a video thumbnail with a play control, based on its type. Pages are built from the shared
 * imagePaths list, so path updates and lookups by path or position all read and change the same
 * list the pager displays. Taps on a photo toggle a flag shared by all pages and pass it to the
 * registered listener. When the list is empty, asking for an item sends the user back to the
 * gallery tabs and closes the current screen.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ActivityVideo
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Activity_Tab
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils.GalleryClick
import com.velvovik.hdcamera.cameraforiphone14.R
import com.github.chrisbanes.photoview.PhotoView
import wallpaper2.AnalyticsLogger
import java.io.File

class OpenImageAdapter(
    private val context: Context,
    private val imagePaths: ArrayList<ModelImage>,
    var click: GalleryClick
) : PagerAdapter() {

    /**
     * Updated on each instantiateItem call, so it holds the page built most recently, which may be
     * a neighbour of the page on screen.
     */
    var selectedPosition = 0
    /**
     * Shared by all pages, not kept per page, so taps on different photos keep flipping one value.
     */
    var flag = true
    private var onImageClickListener: OnImageClickListener? = null

    override fun getCount(): Int {
        return imagePaths.size
    }

    fun getItem(position: Int): ModelImage {
        return imagePaths[position]
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
     * edited paths and removed items show up.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    @SuppressLint("MissingInflatedId")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image, container, false)
        val imageView = view.findViewById<PhotoView>(R.id.imageView)
        val imageButtonPause = view.findViewById<ImageView>(R.id.img_pause)
        val img_video = view.findViewById<ImageView>(R.id.img_video)
        val imagePath = imagePaths[position]
        this.selectedPosition = position
        // Type 1 is shown as a photo, and any other value is treated as a video whose path is
        // turned into a file Uri for its thumbnail.
        if (imagePath.type == 1) {
            imageButtonPause.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            img_video.visibility = View.GONE
            Glide.with(context).load(imagePath.img).into(imageView)
        } else {
            imageView.visibility = View.GONE
            imageButtonPause.visibility = View.VISIBLE
            img_video.visibility = View.VISIBLE
            Glide.with(context).load(Uri.fromFile(File(imagePath.img)))
                .into(img_video)
            imageButtonPause.setOnClickListener(VideoClickListener(0, this, imagePath))
        }
        // The listener is set on the photo view for videos too, but that view is hidden on video
        // pages.
        imageView.setOnClickListener({
            flag = !flag
            onImageClickListener?.onImageClick(position, imagePaths[position].img, flag)
        })
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }


    companion object {
        /** The pause button of a video page: opens ActivityVideo with the path under "video". */
        @JvmStatic
        fun onImageClick(adapter: OpenImageAdapter, imagePath: ModelImage, view: View) {
            val intent = Intent(adapter.context, ActivityVideo::class.java)
            intent.putExtra("video", imagePath.img.toString())
            AnalyticsLogger.logEvent(adapter.context, "OpenImageAdapter", "imgclick", "ActivityVideo")
            adapter.context.startActivity(intent)
        }
    }

    fun interface OnImageClickListener {
        fun onImageClick(position: Int, path: String, flag: Boolean)
    }

    fun setOnImageClickListener(onImageClickListener: OnImageClickListener) {
        this.onImageClickListener = onImageClickListener
    }

    /**
     * Indexes outside the list are ignored without error, and it only changes the model, so the
     * page shows the new path after notifyDataSetChanged.
     */
    fun updateItemPath(position: Int, newPath: String) {
        if (position >= 0 && position < imagePaths.size) {
            imagePaths[position].img = newPath
        }
    }

    /**
     * Linear scan that returns the first index whose path matches exactly, or -1 if there is none.
     */
    fun getPositionForPath(path: String): Int {
        for ((index, image) in imagePaths.withIndex()) {
            if (image.img == path) {
                return index
            }
        }
        return -1 // Item not found
    }

    fun getImageAtPosition(position: Int): ModelImage? {
        if (imagePaths.isEmpty()){
            // Nothing left to show: go back to the gallery tabs and close this screen
            val deleteIntent = Intent(context, Activity_Tab::class.java)
            // SINGLE_TOP with CLEAR_TOP reuses an existing Activity_Tab and drops the screens
            // above it instead of stacking a new copy.
            deleteIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(deleteIntent)
            (context as Activity).finish()
            return null
        }else{
            // An out-of-range position falls back to the last item, so with 3 items position 5
            // returns index 2.
            return if (position >= 0 && position < imagePaths.size) {
                imagePaths[position]
            } else {
                imagePaths[imagePaths.size-1]
            }
        }
    }

}
