/*
 * Shows the camera folder's images and videos in a three-column grid with a fast scroller, or an
 * empty view whose button opens CameraActivity. onCreateView inflates the layout and shows the
 * progress indicator. onResume schedules a delayed load, and getMedia fetches the list on a
 * main-thread coroutine and rebuilds the grid. onPause cancels any pending load and saves the
 * grid's scroll state, which the next load reapplies.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import app.camera.binding.FragmentAllMediaBinding

import wallpaper2.AnalyticsLogger

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.GalleryImageAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils.imgHelper
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllMediaFragment : Fragment() {

     var flag=false

    // Parcelable to hold RecyclerView scroll state
    private var recyclerViewState: Parcelable? = null
    /**
     * Bound to the looper of the thread that constructs the fragment; onPause clears every pending
     * post on it.
     */
    private val handler = Handler()
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Assigned only in onCreateView, so reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: FragmentAllMediaBinding
    val binding get() = _binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding=FragmentAllMediaBinding.inflate(inflater,container,false)
        binding.progressAll.visibility=View.VISIBLE
        return _binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): AllMediaFragment =
            AllMediaFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onResume() {
        super.onResume()


        // Use a Handler to add a delay to onResume
        // The load runs 100 ms after resume rather than inside onResume, so every return to this
        // fragment rebuilds the list.
        handler.postDelayed({
            onResumeDelayed()
        }, 100) // 100 milliseconds



    }

    private fun onResumeDelayed(){
        // Throws if the fragment is detached; onPause removing the pending post keeps this from
        // running after the fragment is paused.
        val context = requireContext()

        getMedia(context)
        // Restore the RecyclerView scroll state
        recyclerViewState?.let { state ->
            binding.recyclerViewMedia.layoutManager?.onRestoreInstanceState(state)
        }
    }

    override fun onPause() {
        super.onPause()
        // A null token removes all callbacks and messages on this handler, not just the load.
        handler.removeCallbacksAndMessages(null)
        // Save the RecyclerView scroll state for later restoration
        recyclerViewState = binding.recyclerViewMedia.layoutManager?.onSaveInstanceState()
    }

    fun getMedia(context: Context){
        // This scope belongs to the call itself and is not cancelled by onPause.
        CoroutineScope(Dispatchers.Main).launch {


            // A null result falls through to the else branch: the grid becomes visible but gets no
            // adapter.
            val imagesList = imgHelper.getImagesAndVideosFromFolder(context, Pref.CAM_PATH)
            // Only a loaded but empty list shows the "no images" view
            if (imagesList != null && imagesList.isEmpty()) {
                binding.noImg.visibility=View.VISIBLE
                binding.fastScroller.visibility=View.GONE
                binding.progressAll.visibility = View.GONE
                // The listener is set again on every load that finds an empty folder.
                binding.captureImage.setOnClickListener {
                    startActivity(Intent(context, CameraActivity::class.java))
                    AnalyticsLogger.logEvent(context, "AllMediaFragment_Intent", "captureImage", "CameraActivity")
                }
            } else {
                binding.fastScroller.visibility=View.VISIBLE
                binding.noImg.visibility=View.GONE
                binding.progressAll.visibility = View.GONE
                _binding.fastScroller.attachRecyclerView(binding.recyclerViewMedia)
                // A fresh layout manager on each load drops the scroll position, which is why the
                // saved state is applied again below.
                _binding.recyclerViewMedia.layoutManager = GridLayoutManager(context, 3)
                val galleryImageAdapter = imagesList?.let { GalleryImageAdapter(it, context) }
                binding.recyclerViewMedia.adapter = galleryImageAdapter
                galleryImageAdapter?.notifyDataSetChanged()
                recyclerViewState?.let { state ->
                    _binding.recyclerViewMedia.layoutManager?.onRestoreInstanceState(state)
                }
            }
        }

    }

}
