/*
 * Lists the images in the EditImages folder under public Downloads as a grid, newest first, and
 * lets the user delete one through MediaStore. The grid, the empty-state text, the file arrays and
 * the current activity live in the companion object, so loadFileList can reload from a delete
 * callback without an activity reference. onCreate must set these views and instance before the
 * first loadFileList call. A delete request goes from the adapter's file path to a MediaStore id,
 * then to a system confirmation or a dialog, then to a reload. Item taps and back presses go
 * through AdsManager before they take effect.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.collageutils.common.CustomTextView
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.Comman.click
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.adapter.PhotoCreationAdapter
import java.io.File
import java.util.ArrayList
import java.util.Arrays

class MyPhotoCreationActivity : AppCompatActivity() {
    /**
     * Set in onCreate because AndroidX only accepts result registrations before the activity
     * reaches STARTED; deleteFile launches it on Android 11 and later.
     */
    lateinit var deleteLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_photo_creation)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // On RESULT_OK the grid is rebuilt from disk. If the user cancels the system prompt, the
        // grid is left unchanged.
        deleteLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadFileList()
            }
        }
        // These statics and instance must be assigned before loadFileList at the end of onCreate,
        // which dereferences gridView and noDataText with !! and hands instance to the adapter.
        noDataText = findViewById(R.id.txtnodatafound)
        gridView = findViewById(R.id.gridview)
        instance = this


        //Create App dir if not exists
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            Toast.makeText(applicationContext, "Error ! No SDCARD Found !", Toast.LENGTH_LONG).show()
        } else {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            val mediaStorageDir = File("$path/EditImages")
            editImagesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/EditImages")

            // The return value is ignored, so an existing folder is fine. Creating the folder on
            // first run lets the grid come up empty instead of missing.
            editImagesDir!!.mkdirs()
        }
        loadFileList()
        gridView!!.onItemClickListener = MyPhotoCreationItemClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener{
            onBackPressed()
        }
    }

    /** Opens a tapped creation in MyPhotoShareActivity after the ad (GenericItemClickListener kind 0). */
    class MyPhotoCreationItemClickListener(@JvmField val activity: MyPhotoCreationActivity) :
        AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Passes the tapped position so the callback can open the right tile once the
            // interstitial is done.
            AdsManager.getInstance().showInterstitial(activity, GenericItemClickListener(position, 0, this))
        }
    }

    companion object {
        // Kind 5 of CallbackDispatcher closes this screen once the back-press ad is done.
        @JvmStatic
        fun callSuperOnBackPressed(activity: MyPhotoCreationActivity) {
            // The companion may call the outer class's private method, which here reaches the
            // platform back handling and skips the ad.
            activity.callSuperOnBackPressed()
        }

        /**
         * These statics outlive any one activity. onDestroy clears the view references.
         */
        var gridView: GridView? = null
        var noDataText: CustomTextView? = null
        @JvmField
        var filePaths: Array<String>? = null
        @JvmField
        var fileNames: Array<String>? = null
        var editImagesDir: File? = null
        var instance: MyPhotoCreationActivity? = null
        var files: Array<File?>? = null

        @SuppressLint("WrongConstant")
        fun loadFileList() {
            filePaths = null
            fileNames = null
            // editImagesDir stays null when no storage is mounted, and listFiles gives null for an
            // unreadable folder; both show the empty grid.
            files = null
            if (editImagesDir?.isDirectory == true) {
                files = editImagesDir!!.listFiles() ?: arrayOf()
                // Orders by lastModified, newest first. For example, files stamped 200 and 100
                // compare as -1, so 200 comes first; equal stamps return 0 and keep their listing
                // order because object sorting is stable.
                Arrays.sort(files!!, object : Comparator<File?> {
                    override fun compare(lhs: File?, rhs: File?): Int {
                        return if (lhs!!.lastModified() > rhs!!.lastModified()) {
                            -1
                        } else if (lhs.lastModified() < rhs.lastModified()) {
                            1
                        } else {
                            0
                        }
                    }
                })

                // Sized from the sorted files and then filled slot by slot, so each index matches
                // files.
                filePaths = Array(files!!.size) { "" }
                fileNames = Array(files!!.size) { "" }

                for (i in files!!.indices) {
                    filePaths!![i] = files!![i]!!.absolutePath
                    fileNames!![i] = files!![i]!!.getName()
                }
            }


            // Each call builds a fresh adapter, so a reload after a delete shows the folder
            // exactly as it is on disk. If the folder is missing, the adapter gets null arrays.
            var adapter = PhotoCreationAdapter(instance, filePaths, fileNames,  object :
                click {
                // id is treated as an absolute file path; position is not used.
                override fun click_delete(id: String?, position: Int) {

                    if (id!=null) {
                       val file = File(id)

                        // If the file has no MediaStore row, nothing is deleted and only an error
                        // is logged.
                        val contentUri = getContentUriForFile(instance!!, file)
                        contentUri?.let {

                            instance!!.let { it1 ->
                                deleteFile(
                                    it1,
                                    it
                                )
                            }
                        } ?: Log.e("TAG_21345678", "Could not get content URI for the video")
                    }

                }

            })
            gridView!!.setAdapter(adapter)
            // The empty text shows when files is null or has no entries.
            noDataText!!.visibility = if ((files?.size ?: 0) > 0) View.GONE else View.VISIBLE

        }

        // Looks up the MediaStore entry of the given file
        private fun getContentUriForFile(context: Context, file: File): Uri? {
            // Matches the row whose _data column equals the absolute path and appends its _id to
            // the images collection; an id of 42 yields the collection URI ending in /42. A null
            // cursor or no match returns null.
            val projection = arrayOf("_id")
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                "_data=?",
                arrayOf(file.absolutePath),
                null
            )
            cursor?.use {
                if (it.moveToFirst()) {
                    val mediaId = it.getLong(it.getColumnIndexOrThrow("_id"))
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId)
                }
            }
            return null
        }

        private fun deleteFile(activity: MyPhotoCreationActivity, uri: Uri) {
            // The list holds one URI because createDeleteRequest takes a collection.
            val uris = ArrayList<Uri>()
            uris.add(uri)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android 11 on the user has to confirm the deletion
                val intentSender = MediaStore.createDeleteRequest(activity.contentResolver, uris).intentSender
                // The outcome comes back to the callback registered in onCreate.
                activity.deleteLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("Delete File")
                builder.setMessage("Are you sure you want to delete this file?")
                // Before Android 11 the app deletes directly through the ContentResolver and then
                // reloads; No only closes the dialog.
                builder.setPositiveButton("Yes") { _, _ ->
                    activity.contentResolver.delete(uri, null, null)
                    loadFileList()
                }
                builder.setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                builder.show()
            }
        }

    }

    override fun onBackPressed() {
        // The screen closes only from the ad callback, so both system back and img_back wait for
        // the ad flow.
        AdsManager.getInstance().showBackAd(this) {
            callSuperOnBackPressed()
        }

    }
    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The identity check stops an older instance that is destroyed late from clearing the
        // views of a newer one.
        if (instance === this) {
            instance = null
            gridView = null
            noDataText = null
        }
        super.onDestroy()
    }

}
