package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

import android.os.Handler
import android.view.View

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.OpenImageAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.ThumbnailAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils.imgHelper
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref
import com.velvovik.hdcamera.cameraforiphone14.R
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

// Loads the media list, positions the pager and the thumbnail strip, and wires up adapters and listeners.
internal suspend fun ImageDetailActivity.loadImages(
    flagAll: Boolean,
    url: String,
    path: String?,
    flagData: Boolean
) {
    // Folder mode takes the position from the intent (default 0). All-media mode searches for url,
    // and if nothing matches, currentPosition keeps its prior value.
    if (!flagAll) {
        currentPosition = intent.getIntExtra("current_position", 0)
        imagePathsList = imgHelper.getImagesAndVideosFromFolder(this@loadImages, path.toString())
    } else {
        imagePathsList = imgHelper.getAllImagesAndVideos(this@loadImages)
        val list = imagePathsList!!
        for (index in list.indices) {
            if (list[index].img == url) {
                currentPosition = index
                break
            }
        }
    }

    binding.h.scrollToPosition(currentPosition)
    // 17 equals Gravity.CENTER, so the thumbnail under the center snaps into place.
    val snapHelper = GravitySnapHelper(17)
    snapHelper.attachToRecyclerView(binding.h)
    snapHelper.setGravity(17)
    snapHelper.setSnapToPadding(true)
    snapHelper.setSnapListener(SnapPositionListener(this@loadImages))
    // The first scroll runs before the thumbnail adapter is assigned below; this repeats it 100 ms
    // later.
    Handler().postDelayed({ binding.h.scrollToPosition(currentPosition) }, 100L)

    binding.l.addOnPageChangeListener(ImageDetailPageListener(this@loadImages))

    var list = imagePathsList
    // Both adapters then use the camera-folder list, but currentPosition still comes from the
    // earlier lookup.
    if (flagData) {
        imagePathsList = imgHelper.getImagesAndVideosFromFolder(this@loadImages, Pref.CAM_PATH)
        list = imagePathsList
    }
    openimageAdapter = OpenImageAdapter(this@loadImages, list!!, this@loadImages)
    binding.l.adapter = openimageAdapter

    val firstImage = openimageAdapter?.getImageAtPosition(0)
    // Only item 0 is checked, not the item at currentPosition; types 0 and 3 hide the button.
    if (firstImage?.type == 0 || openimageAdapter?.getImageAtPosition(0)?.type == 3) {
        binding.b.b.visibility = View.GONE
    } else {
        binding.b.b.visibility = View.VISIBLE
    }

    thumbnailAdapter = ThumbnailAdapter(this@loadImages, imagePathsList, ResultCallbackListener(this@loadImages), currentPosition)
    binding.h.adapter = thumbnailAdapter
    // Guards against an intent position or stale index beyond the list.
    if (currentPosition in 0 until imagePathsList!!.size) {
        binding.l.setCurrentItem(currentPosition, false)
    }

    openimageAdapter?.setOnImageClickListener(object : OpenImageAdapter.OnImageClickListener {
        override fun onImageClick(position: Int, imageUrl: String, isVideo: Boolean) {
            // Video clicks switch to a white background and show a, f and the thumbnail strip.
            // Images hide all three.
            if (isVideo) {
                binding.e.setBackgroundColor(
                    this@loadImages.resources.getColor(R.color.white)
                )
                binding.a.visibility = View.VISIBLE
                binding.f.visibility = View.VISIBLE
            } else {
                binding.e.setBackgroundColor(
                    this@loadImages.resources.getColor(R.color.black)
                )
                binding.a.visibility = View.GONE
                binding.f.visibility = View.GONE
            }
            binding.h.visibility = if (isVideo) View.VISIBLE else View.GONE
        }
    })
}
