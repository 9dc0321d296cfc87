/*
 * Shows a three-column grid of the images and videos in one folder, or of all images and videos
 * when no path is passed. onCreate builds the view and header once. onResume waits 100 ms,
 * reapplies any saved scroll state and then reloads the list through getImageFromGallery. onPause
 * saves the scroll state and cancels both the pending post and the loading coroutine, so the grid
 * is rebuilt on every resume.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.FoulderImageAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils.imgHelper
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref
import app.camera.binding.FastScrollListBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GalleryViewActivity : AppCompatActivity() {

    private lateinit var binding: FastScrollListBinding
    lateinit var imageAdapter: FoulderImageAdapter
    lateinit var imageFoulderAdapter: FoulderImageAdapter
    /**
     * Null until the first onPause.
     */
    private var recyclerViewState: Parcelable? = null
    /**
     * Created during construction, so it posts to the main thread.
     */
    private val handler = Handler()
    /**
     * Kept so onPause can cancel a load that is still running.
     */
    private var loadJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FastScrollListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressBar.visibility = View.VISIBLE
        binding.fastScroller.attachRecyclerView(binding.recyclerView)
        binding.headerBinding.imageBack.setOnClickListener{
            onBackPressed()
        }
        binding.headerBinding.imageSave.visibility = View.INVISIBLE


        // Used only as the header title; a missing extra shows the text "null".
        val tag = getIntent().getStringExtra("Foulder")
        (binding.headerBinding.titleText as TextView).text = tag.toString()
        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.setLayoutManager(layoutManager)

    }

    fun getImageFromGallery() {
        // Runs on the main dispatcher, so setting the adapter happens on the UI thread.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // Hidden before the query runs, not after it finishes.
                this@GalleryViewActivity.binding.progressBar.visibility = View.GONE

                // Images and videos of the given folder
                val path = intent.getStringExtra("path") ?: ""
                // A path of only spaces, such as "  ", trims to empty and takes the all-media
                // branch.
                val trimedPath = path.trim()
                if (trimedPath.isNotEmpty()) {
                    val imageList =
                        imgHelper.getImagesAndVideosFromFolder(this@GalleryViewActivity, trimedPath)
                    // A null list leaves whatever adapter the grid already had.
                    if (imageList != null) {
                        imageAdapter = FoulderImageAdapter(
                            imageList,
                            this@GalleryViewActivity,
                            trimedPath
                        )
                        this@GalleryViewActivity.binding.recyclerView.setAdapter(imageAdapter)
                        imageAdapter.notifyDataSetChanged()
                    }
                } else {
                    // All images and videos
                    val imageList =
                        imgHelper.getAllImagesAndVideos(this@GalleryViewActivity)
                    if (imageList != null) {
                        // Local here, so the imageAdapter field is not updated in this branch.
                        val allImagesAdapter = FoulderImageAdapter(
                            imageList,
                            this@GalleryViewActivity,
                            Pref.IMG_PATH
                        )
                        this@GalleryViewActivity.binding.recyclerView.adapter = allImagesAdapter
                        allImagesAdapter.notifyDataSetChanged()
                    }
                }

            }catch (e: Exception) {
                // Any failure is only logged and the grid stays as it was.
                Log.e("TAGerror", "onResume: $e")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saved before the load is cancelled, so the position at pause time is kept.
        recyclerViewState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        // The null token removes every pending post, including the delayed reload.
        handler.removeCallbacksAndMessages(null)
        loadJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(
            {
                recyclerViewState?.let { state ->
                    binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
                }
                getImageFromGallery()
            }, 100
        )
    }
}
