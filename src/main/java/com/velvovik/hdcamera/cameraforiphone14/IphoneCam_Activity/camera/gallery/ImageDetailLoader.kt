/*
 * Extension code on ImageDetailActivity fills the media pager and the bottom thumbnail strip and
 * keeps them in step. loadImages sets the activity's shared currentPosition, imagePathsList,
 * openimageAdapter and thumbnailAdapter fields. It registers the pager's page listener and the
 * strip's snap listener before either adapter is attached. The top-level onThumbnailClick and
 * onSnap helpers each move the pager to a given position.
 */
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
    url: String?,
    path: String?,
    flagData: Boolean
) {
    // For a single folder, the start position comes from the "current_position" extra, defaulting
    // to 0. For all media, it is found by matching url.
    if (!flagAll) {
        currentPosition = intent.getIntExtra("current_position", 0)
        imagePathsList = imgHelper.getImagesAndVideosFromFolder(this@loadImages, path.toString())
    } else {
        imagePathsList = imgHelper.getAllImagesAndVideos(this@loadImages)
        val list = imagePathsList!!
        // Linear scan where the first match wins: if url equals item 2's img, currentPosition
        // becomes 2. With no match, currentPosition keeps its earlier value.
        for (index in list.indices) {
            if (list[index].img == url) {
                currentPosition = index
                break
            }
        }
    }

    binding.rcvThumbImageBottom.scrollToPosition(currentPosition)
    val snapHelper = GravitySnapHelper(17)
    snapHelper.attachToRecyclerView(binding.rcvThumbImageBottom)
    snapHelper.setGravity(17)
    snapHelper.setSnapToPadding(true)
    snapHelper.setSnapListener(SnapPositionListener(this@loadImages))
    // The immediate scroll runs before the strip has its adapter, which is set further down. This
    // delayed repeat runs 100 ms later, after that assignment.
    Handler().postDelayed({ binding.rcvThumbImageBottom.scrollToPosition(currentPosition) }, 100L)

    binding.viewPager.addOnPageChangeListener(ImageDetailPageListener(this@loadImages))

    var list = imagePathsList
    // When flagData is set, both adapters get the CAM_PATH folder's list. currentPosition still
    // comes from the lookup above.
    if (flagData) {
        imagePathsList = imgHelper.getImagesAndVideosFromFolder(this@loadImages, Pref.CAM_PATH)
        list = imagePathsList
    }
    openimageAdapter = OpenImageAdapter(this@loadImages, list!!, this@loadImages)
    binding.viewPager.adapter = openimageAdapter

    // If no item comes back, neither type check matches and the button stays visible.
    val firstImage = openimageAdapter?.getImageAtPosition(currentPosition)
    // The item shown first decides; types 0 and 3 hide the button.
    if (firstImage?.type == 0 || firstImage?.type == 3) {
        binding.bottomBar.imageTwo.visibility = View.GONE
    } else {
        binding.bottomBar.imageTwo.visibility = View.VISIBLE
    }

    thumbnailAdapter = ThumbnailAdapter(this@loadImages, imagePathsList, ResultCallbackListener(this@loadImages, 1), currentPosition)
    binding.rcvThumbImageBottom.adapter = thumbnailAdapter
    // Guards the jump: with 5 items, position 5 is skipped and the pager keeps its default item.
    // The thumbnail adapter still received the unchecked value.
    if (currentPosition in 0 until imagePathsList!!.size) {
        binding.viewPager.setCurrentItem(currentPosition, false)
    }

    openimageAdapter?.setOnImageClickListener(object : OpenImageAdapter.OnImageClickListener {
        override fun onImageClick(position: Int, imageUrl: String, isVideo: Boolean) {
            // Video clicks switch to a white background and show the header, bottom bar and the
            // thumbnail strip.
            // Images hide all three.
            if (isVideo) {
                binding.layout.setBackgroundColor(
                    this@loadImages.resources.getColor(R.color.white)
                )
                binding.linearLayoutHeader.visibility = View.VISIBLE
                binding.linearLayoutBottomBar.visibility = View.VISIBLE
            } else {
                binding.layout.setBackgroundColor(
                    this@loadImages.resources.getColor(R.color.black)
                )
                binding.linearLayoutHeader.visibility = View.GONE
                binding.linearLayoutBottomBar.visibility = View.GONE
            }
            binding.rcvThumbImageBottom.visibility = if (isVideo) View.VISIBLE else View.GONE
        }
    })
}

// A tapped thumbnail shows its item in the pager.
fun onThumbnailClick(activity: ImageDetailActivity, position: Int) {
    // Changing the item here reaches the page listener added in loadImages, as a swipe would.
    activity.binding.viewPager.currentItem = position
}

// The thumbnail snapped to the centre of the strip is shown in the pager.
fun onSnap(activity: ImageDetailActivity, position: Int) {
    activity.binding.viewPager.currentItem = position
}
