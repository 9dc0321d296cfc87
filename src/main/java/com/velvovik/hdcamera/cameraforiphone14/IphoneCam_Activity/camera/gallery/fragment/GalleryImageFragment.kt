/*
 * Lists media albums built from the MediaStore images and videos tables, then either opens the
 * tapped album or moves a pending photo into it. onCreateView builds a first adapter from
 * getMediaFolders. Each onResume waits 100 ms, restores the saved scroll position and rebuilds the
 * list through getGalleryImages. When the host activity's intent carries "imagePath", a folder tap
 * calls moveImageToFolder and finishes the activity. Otherwise it shows an interstitial and opens
 * GalleryViewActivity with the folder name and a directory from getFolderPath. recyclerViewState
 * is written in onPause and read in onResume.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment

import wallpaper2.AnalyticsLogger
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.GalleryViewActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.FolderAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelFolderItem
import app.camera.binding.FragmentGalleryBinding
import java.io.File
import java.io.IOException

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class GalleryImageFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var folderImageAdapter: FolderAdapter
    /**
     * Layout manager state captured in onPause and reapplied in onResume; it stays null until the
     * first pause.
     */
    private var recyclerViewState: Parcelable? = null
    private lateinit var _binding: FragmentGalleryBinding
    /**
     * Plain alias for the lateinit _binding, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private val binding get() = _binding
    /**
     * When non-null, a folder tap moves this file instead of opening the folder.
     */
    private var imagePathToMove: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // FoulderActivity is started with the photo to move; in the gallery tabs this stays null.
        imagePathToMove = activity?.intent?.getStringExtra("imagePath")

    }

    override fun onPause() {
        super.onPause()
        val layoutManager = binding.folderRecyclerView.layoutManager
        recyclerViewState = layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // Handler() binds to the calling thread's looper, here the main thread. The isAdded check
        // drops the callback if the fragment was detached during the 100 ms wait.
        Handler().postDelayed({
            if (!isAdded) return@postDelayed
            recyclerViewState?.let {
                // The scroll state is restored before getGalleryImages swaps in a new adapter.
                binding.folderRecyclerView.layoutManager?.onRestoreInstanceState(it)
            }
            getGalleryImages()
        }, 100)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        // Stays visible until getGalleryImages runs on resume and hides it.
        binding.progressBar.visibility = View.VISIBLE
        // Queries MediaStore on the main thread while the view is created; getGalleryImages
        // replaces this adapter on every resume.
        initializeFolderAdapter()
        binding.folderRecyclerView.layoutManager = LinearLayoutManager(requireContext())


        return binding.root
    }

    /**
     * Walks images and videos newest-first and returns the parent directory of the first item
     * whose bucket equals folderName. The synthetic "Others" entry only matches if some real
     * bucket bears that name; otherwise the result is "".
     */
    private fun getFolderPath(folderName: String): String {
        val contentResolver: ContentResolver = requireContext().contentResolver

        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
        )

        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

        // Images and videos, as the album list counts both: a video-only album has a folder too.
        val cursor = contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (1, 3)",
            null,
            sortOrder
        )

        cursor?.use {
            val bucketColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            while (it.moveToNext()) {
                // A null bucket becomes "Uncategorized", so the comparison below never sees null.
                val bucketName = it.getString(bucketColumn) ?: "Uncategorized"
                val imagePath = it.getString(dataColumn)
                if (!imagePath.isNullOrEmpty() && bucketName == folderName) {
                    // The folder holding the newest item, e.g. "/sdcard/DCIM/a.jpg" gives
                    // "/sdcard/DCIM".
                    return File(imagePath).parent ?: ""
                }
            }
        }

        // Returned when no item in folderName has a path, or the cursor is null.
        return ""
    }

    /**
     * Two queries fill a map from bucket name to paths, each query sorted newest-first. A bucket's
     * list therefore holds all its images before its videos, so its first path is the newest image
     * when the album has any images, not necessarily the newest item overall.
     */
    private fun getMediaFolders(context: Context): ArrayList<ModelFolderItem> {
        val folderMap = mutableMapOf<String, MutableList<String>>()
        val fallbackImages = mutableListOf<String>()

        val imageProjection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

        val imageCursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            imageProjection, null, null, sortOrder
        )
        imageCursor?.use {
            val bucketColumn =
                it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (it.moveToNext()) {
                val bucketName = it.getString(bucketColumn) ?: "Uncategorized"
                val imagePath = it.getString(dataColumn)
                if (!imagePath.isNullOrEmpty()) {
                    // Null buckets (mapped to "Uncategorized") and empty names go to the fallback
                    // list that becomes "Others".
                    if (bucketName.isNotEmpty() && bucketName != "Uncategorized") {
                        folderMap.computeIfAbsent(bucketName) { mutableListOf() }.add(imagePath)
                    } else {
                        fallbackImages.add(imagePath)
                    }
                }
            }
        }

        val videoProjection = arrayOf(
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA
        )

        val videoCursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            videoProjection, null, null, sortOrder
        )
        videoCursor?.use {
            val bucketColumn =
                it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            while (it.moveToNext()) {
                val bucketName = it.getString(bucketColumn) ?: "Uncategorized"
                val videoPath = it.getString(dataColumn)
                if (!videoPath.isNullOrEmpty()) {
                    if (bucketName.isNotEmpty() && bucketName != "Uncategorized") {
                        folderMap.computeIfAbsent(bucketName) { mutableListOf() }.add(videoPath)
                    } else {
                        fallbackImages.add(videoPath)
                    }
                }
            }
        }

        // mutableMapOf keeps first-seen order, and "Camera" and "EditImages" are appended after
        // the rest. For example, buckets seen as Camera, Screenshots, Download are listed
        // Screenshots, Download, Camera.
        val excludedFolders = listOf("Camera","EditImages")
        val allMediaFolders = folderMap.keys
            .filterNot { it in excludedFolders || it == "Uncategorized" }
        val otherFolders = allMediaFolders + excludedFolders

        val mediaFolders = otherFolders
            .mapNotNull { folderName ->
                val mediaFiles = folderMap[folderName]
                // Names absent from the map, such as an excluded folder with no media, are dropped
                // here.
                if (!mediaFiles.isNullOrEmpty()) {
                    val latestMediaPath = mediaFiles.firstOrNull() ?: ""
                    // The count covers both kinds: 3 images and 2 videos in one bucket give 5.
                    ModelFolderItem(folderName, mediaFiles.size, latestMediaPath)
                } else {
                    null
                }
            }
            .let { it.toSet() }
            .let {
                // Media without a usable bucket name is grouped under "Others"
                if (fallbackImages.isNotEmpty()) {
                    val fallbackPath = fallbackImages.firstOrNull() ?: ""
                    // "Others" always comes last; its thumbnail is the newest fallback image, or
                    // the newest fallback video if there are no such images.
                    it + ModelFolderItem("Others", fallbackImages.size, fallbackPath)
                } else it
            }

        return ArrayList(mediaFolders)
    }

    private fun initializeFolderAdapter() {
        val imageFolders = getMediaFolders(requireContext())
        // In this first adapter, a tap always finishes the activity, whether or not a move
        // happened.
        this.folderImageAdapter = FolderAdapter(imageFolders, requireContext()) { folderName ->
            imagePathToMove?.let { imagePath ->
                moveImageToFolder(imagePath, folderName)
            }
            requireActivity().finish()
        }
        binding.folderRecyclerView.adapter = folderImageAdapter
    }

    /**
     * The target is Pictures/<folderName> under external storage, not the directory getFolderPath
     * reports for that album.
     */
    private fun moveImageToFolder(originalPath: String, folderName: String) {
        val originalFile = File(originalPath)
        val newDir =
            File("${Environment.getExternalStorageDirectory()}/Pictures/$folderName")
        if (!newDir.exists()) {
            newDir.mkdirs()
        }
        val newFilePath = File(newDir, originalFile.name).absolutePath

        try {
            // copyTo without overwrite throws FileAlreadyExistsException, an IOException, when the
            // name is taken. The catch below then leaves the original in place.
            originalFile.copyTo(File(newFilePath))
            // Runs only after the copy succeeded, so a failed copy never loses the source.
            originalFile.delete()
            Toast.makeText(requireContext(), "Image moved to $folderName folder", Toast.LENGTH_SHORT).show()
            Log.d("FoulderActivity", "Image moved to: $newFilePath")
            // Both paths are scanned, so MediaStore adds the new file and drops the old row.
            MediaScannerConnection.scanFile(requireContext(), arrayOf(newFilePath, originalPath), null, null)
            // Tells the detail screen that started "Move to" that its photo has left.
            requireActivity().setResult(android.app.Activity.RESULT_OK)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Could not move image to $folderName folder", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rebuilds the album list from MediaStore on each resume and picks between the empty state and
     * a fresh adapter.
     */
    fun getGalleryImages() {
        if (getMediaFolders(requireContext()).isEmpty()) {
            binding.noImg.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            // With no media at all, the capture button opens the camera instead.
            binding.captureImage.setOnClickListener { onCameraClick(this, it) }
        } else {
            binding.noImg.visibility = View.GONE
            binding.progressBar.visibility = View.GONE


            this.folderImageAdapter = FolderAdapter(
                getMediaFolders(requireContext()),
                requireContext()
            ) { folderName ->
                if (imagePathToMove == null) {
                    AdsManager.getInstance().showInterstitial(
                        requireActivity()
                    ) { _ ->
                        AnalyticsLogger.logScreenView(requireContext(),"GalleryImageFragment","folderName","GalleryViewActivity")
                        val intent =
                            Intent(requireContext(), GalleryViewActivity::class.java)
                        intent.putExtra("Foulder", folderName)
                        // getFolderPath runs another MediaStore query at tap time to supply the
                        // album's directory.
                        intent.putExtra("path", getFolderPath(folderName))
                        startActivity(intent)
                    }
                } else {
                    imagePathToMove?.let { imagePath ->
                        moveImageToFolder(imagePath, folderName)
                    }
                    // Move mode ends the host activity after the attempt, whether or not the move
                    // succeeded.
                    requireActivity().finish()
                }
            }
            binding.folderRecyclerView.adapter = folderImageAdapter

            // Forces a full redraw of the freshly attached adapter.
            folderImageAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        @JvmStatic
        fun onCameraClick(fragment: GalleryImageFragment, view: View) {
            fragment.startActivity(Intent(fragment.requireContext(), CameraActivity::class.java))
        }

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GalleryImageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
