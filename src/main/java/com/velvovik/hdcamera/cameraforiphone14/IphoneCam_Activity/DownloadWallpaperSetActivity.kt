/*
 * Shows the image whose path arrives as the launching intent's "path" extra, and offers to share
 * it, delete it, or set it as lock-screen or home-screen wallpaper. onCreate stores the path in
 * filePath, which the click handlers and both inner AsyncTasks read later. Deletion first looks
 * the file up in the media store. It then asks for the system's consent on Android 11 and later,
 * shows its own dialog on older versions, or deletes the file directly when no entry exists. Each
 * wallpaper task shows a progress HUD, sets the bitmap off the main thread, then shows an
 * interstitial, and back presses also pass through an interstitial.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback
import com.velvovik.hdcamera.cameraforiphone14.R
import com.kaopiz.kprogresshud.KProgressHUD
import java.io.File

class DownloadWallpaperSetActivity : AppCompatActivity() {
    companion object {
        /**
         * Passed as the mode to getSharedPreferences; 0 is the value of Context.MODE_PRIVATE.
         */
        const val FLAG_NONE = 0

        // Lets a callback run the default back handling, bypassing the ad in onBackPressed.
        @JvmStatic
        fun onBackPressedHandled(activity: DownloadWallpaperSetActivity) {
            activity.superOnBackPressed()
        }
    }

    /**
     * A companion object cannot call super on an instance, so this private bridge exposes the
     * inherited back handling to it.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    lateinit var btn_share:ImageView
    lateinit var btn_setwallpaper:ImageView
    lateinit var imgview:ImageView
    lateinit var deleteLauncher: ActivityResultLauncher<IntentSenderRequest>
    @JvmField
    var mediaUri: Uri? = null
    @JvmField
    var filePath:String?=""

    override fun onBackPressed() {
        // Default back navigation is passed as the continuation, so it runs only when AdsManager
        // invokes the lambda.
        AdsManager.getInstance().showInterstitial(this@DownloadWallpaperSetActivity) { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_wallpaper_set)
        // Registration must happen before the activity starts, so it cannot be deferred to the
        // delete click. A confirmed delete goes back; MultiCallback handles the result.
        deleteLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), MultiCallback(this, 0) as ActivityResultCallback<ActivityResult>)
        val adCon = findViewById<FrameLayout>(R.id.admobBanner)
        AdsManager.showBanner(
            this,
            adCon)

        try {
            // If the extras bundle is absent, the !! throws and is caught, so filePath keeps its
            // initial empty string; if the bundle lacks "path", getString returns null.
            filePath = intent.extras!!.getString("path")
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        findViewById<View>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<View>(R.id.btn_deletewallpaper).setOnClickListener {
            if (filePath != null) {
                val file = File(filePath!!)
                deleteVideoFromGallery(file)
            }
        }

        imgview=findViewById(R.id.imgview)
        btn_share=findViewById(R.id.btn_share)
        btn_setwallpaper=findViewById(R.id.btn_setwallpaper)
        val imgfile: File = File(filePath!!)
        val imageUri: Uri = Uri.fromFile(imgfile)
        imgview.setImageURI(imageUri)
        btn_share.setOnClickListener {
            try {
                val imgfile: File = File(filePath!!)
                var sendIntent: Intent? = null
                sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "image/jpg"
                val fileWithinMyDir = imgfile
                // A missing file makes the click do nothing, with no message.
                if (fileWithinMyDir.exists()) {
                    val photoURI = FileProvider.getUriForFile(
                        application, applicationContext.packageName + ".fileprovider",
                        fileWithinMyDir
                    )
                    sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                    startActivity(Intent.createChooser(sendIntent, "Share Image"))
                }
            } catch (e: Exception) {
                Log.e("TAG_21345678", "shareitem: ", e)
            }
        }
        btn_setwallpaper.setOnClickListener {
            // A new task is built on every click because an AsyncTask instance can be executed
            // only once.
            val setWallpaper: SetLockWallpaperTask = object :
                SetLockWallpaperTask() {

            }
            // From Honeycomb on, execute() runs tasks one at a time on a shared serial executor,
            // so the thread-pool executor is named to let the task run in parallel with others.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                setWallpaper.execute()
            } else {
                setWallpaper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        findViewById<View>(R.id.btn_setwallpaper_home).setOnClickListener{
            val setWallpaper: SetSystemWallpaperTask =
                object : SetSystemWallpaperTask() {

                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setWallpaper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                setWallpaper.execute()
            }
        }
    }
    private fun deleteVideoFromGallery(file: File) {
        // A null result means the media store has no row for this path.
        val videoUri = getUriFromFilePath(file)

        if (videoUri != null) {
            val uriList = ArrayList<Uri>().apply {
                add(videoUri)
            }

            // On Android 11 and later, deleting media this app does not own needs the user's
            // consent, so the system shows its own confirmation and reports the outcome to
            // deleteLauncher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val editIntent = MediaStore.createDeleteRequest(
                    contentResolver, uriList
                )
                val intentSenderRequest = IntentSenderRequest.Builder(
                    editIntent.intentSender
                ).build()
                deleteLauncher.launch(intentSenderRequest)
            } else {
                // Before Android 11 the app asks for confirmation itself and deletes through the
                // content resolver.
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Delete File")
                builder.setMessage(
                    "Are you sure you want to delete this file?"
                )
                builder.setPositiveButton("Yes") { _, _ ->
                    deleteWallpaper(videoUri)
                }
                builder.setNegativeButton("No") { _, _ ->
                    // User canceled the deletion, do nothing
                }
                builder.show()
            }
        } else if (file.delete()) {
            // A file the media store never indexed is removed directly.
            onBackPressed()
        } else {
            Log.e("TAG_21345678", "Could not get content URI for the video")
        }
    }
    private fun deleteWallpaper(imageUri: Uri?) {
        if (imageUri != null) {
            // The returned row count is not checked; the activity goes back through the
            // interstitial either way.
            contentResolver.delete(imageUri, null, null)
            onBackPressed()
        }
    }
    private fun getUriFromFilePath(file: File): Uri? {
        // Matches the row whose DATA column equals the file's absolute path and reads only its
        // _ID.
        val projection = arrayOf(MediaStore.Video.Media._ID)
        val selection = MediaStore.Video.Media.DATA + "=?"
        val selectionArgs = arrayOf(file.absolutePath)
        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // use closes the cursor even when the early return below leaves the block.
        contentResolver.query(queryUri, projection, selection, selectionArgs, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val videoId =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                // The content URI is the queried collection URI with the row id appended, so id 42
                // gives that collection URI followed by /42.
                return ContentUris.withAppendedId(queryUri, videoId)
            }
        }

        return null
    }


    internal open inner class SetLockWallpaperTask : AsyncTask<Void?, Void?, Void?>() {
        /**
         * Created on the main thread in onPreExecute and dismissed in onPostExecute.
         */
        var progressHud: KProgressHUD? = null
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                // Decodes the whole image at full size on the worker thread.
                val bmap = BitmapFactory.decodeFile(filePath )
                try {
                    // If this throws, the task returns before touching the wallpaper, and
                    // onPostExecute still dismisses the HUD and shows the ad.
                    getSharedPreferences("IphoneWallpaper", FLAG_NONE)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    return null
                }
                try {
                    val manager = WallpaperManager.getInstance(this@DownloadWallpaperSetActivity)
                    // A null crop hint uses the whole bitmap, true allows the wallpaper to be
                    // backed up, and FLAG_LOCK applies it to the lock screen only.
                    manager.setBitmap(bmap, null, true, WallpaperManager.FLAG_LOCK)
                    // Toasts need the main thread; this runs on a worker thread
                    runOnUiThread {
                        Toast.makeText(
                            this@DownloadWallpaperSetActivity,
                            "Set wallpaper successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (exception: Exception) {
                    // Failures are logged and reported by a toast, and onPostExecute still runs.
                    exception.printStackTrace()
                    runOnUiThread {
                        Toast.makeText(this@DownloadWallpaperSetActivity, "Failed to set wallpaper", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (exception: Exception) {
                // Catches failures in decoding, such as running out of memory on a large image, so
                // the task still returns normally.
                exception.printStackTrace()
            }
            return null
        }

        @SuppressLint("WrongConstant")
        override fun onPostExecute(result: Void?) {
            // The HUD is null only if onPreExecute did not run.
            if (progressHud != null) {
                progressHud!!.dismiss()
            }
            // The empty continuation leaves the user on this screen after the ad.
            AdsManager.getInstance().showInterstitial(this@DownloadWallpaperSetActivity) { }
        }

        override fun onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the HUD is visible
            // while the bitmap is decoded and set.
            progressHud = KProgressHUD(this@DownloadWallpaperSetActivity)
            progressHud?.show()
        }
    }

    internal open inner class SetSystemWallpaperTask : AsyncTask<Void?, Void?, Void?>() {
        @JvmField
        val outer = this@DownloadWallpaperSetActivity
        var progressHud: KProgressHUD? = null
        override fun doInBackground(vararg p0: Void?): Void? {
            try {

                val bmap = BitmapFactory.decodeFile(filePath)
                try {
                    getSharedPreferences("IphoneWallpaper", FLAG_NONE)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    return null
                }
                try {
                    val manager = WallpaperManager.getInstance(this@DownloadWallpaperSetActivity)
                    // FLAG_SYSTEM applies the bitmap to the home screen only, leaving the lock
                    // screen as it was.
                    manager.setBitmap(bmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    // Toasts need the main thread; this runs on a worker thread
                    runOnUiThread {
                        Toast.makeText(
                            this@DownloadWallpaperSetActivity,
                            "Set wallpaper successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    runOnUiThread {
                        Toast.makeText(this@DownloadWallpaperSetActivity, "Failed to set wallpaper", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // The result is always null; success or failure is reported only by the toasts above.
            return null
        }

        @SuppressLint("WrongConstant")
        override fun onPostExecute(result: Void?) {
            if (progressHud != null) {
                progressHud!!.dismiss()
            }

            // As in the lock-screen task, the ad is shown after the HUD closes, whatever the
            // outcome.
            AdsManager.getInstance().showInterstitial(this@DownloadWallpaperSetActivity) { }
        }

        override fun onPreExecute() {
            progressHud = KProgressHUD(this@DownloadWallpaperSetActivity)
            progressHud?.show()
        }

    }

}
