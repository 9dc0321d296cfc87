/*
 * Shows one gallery photo or video full screen in a ViewPager, with a strip of thumbnails below
 * it, and acts on the item on screen: delete, rename, share, print as PDF, set as wallpaper, read
 * its GPS location and show how old it is. The view binding is assembled by hand in onCreate, and
 * the image load is queued on the main dispatcher after that. Delete and rename branch on the
 * Android version. Newer versions go through MediaStore consent requests, whose results come back
 * through two launchers to companion handlers that take the activity as a parameter. Rename keeps
 * its old path and new name in pending fields between the request and its result.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.RecoverableSecurityException
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.location.Geocoder
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.provider.MediaStore
import android.util.Log
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.camera.binding.FiveIconBinding
import app.camera.binding.ImageDetailBinding
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.OpenImageAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.ThumbnailAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.DBHandler
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.ModelFavourite
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils.GalleryClick
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SystemUtil
import com.deniz.draggablelibrary.DraggableFrameLayout
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import exif.ExifOrientationReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every delete, rename and result handler uses the ViewPager's current item as the index into
 * imagePathsList and into both adapters, so that index and the list must stay in step. The
 * GalleryClick callback is left empty here.
 */
class ImageDetailActivity : AppCompatActivity(), GalleryClick {
    /**
     * Built by hand in onCreate from findViewById lookups; any method that touches a view before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageDetailBinding
    lateinit var dialog: Dialog
    lateinit var Menuinflater: MenuInflater
    lateinit var txt_path: TextView
    var currentPosition = 0
    var url_selected: String? = null
    var thumbnailAdapter: ThumbnailAdapter? = null
    var favouriteData: ArrayList<ModelFavourite> = ArrayList()
    var imagePathsList: ArrayList<ModelImage>? = null
    var openimageAdapter: OpenImageAdapter? = null

    /**
     * Tells whether the item on screen is in the favourites table; onDeleteIntentResult recomputes
     * it from the database after a delete.
     */
    var flag_check_favourite = false
    /**
     * Set by shareImage to the FileProvider URI of the last shared file; reading it before any
     * share has run throws UninitializedPropertyAccessException.
     */
    lateinit var uri: Uri

    /**
     * Launches the system delete-consent request on Android 11 and later; its result is handled by
     * onDeleteIntentResult.
     */
    private lateinit var deleteFileLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Launches the permission request that comes from a RecoverableSecurityException during a
     * scoped-storage rename; its result is handled by onRenameIntentResult, which retries the
     * rename.
     */
    private lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Holds the old path and the new display name of a rename that is waiting for user consent;
     * both are set together in renameFileScopedStorage and cleared together in
     * onRenameIntentResult.
     */
    private var pendingFilePath: String? = null
    private var pendingNewName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> requireChild(parent: View, id: Int): T =
            parent.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // The layout is inflated without a parent, and its root is cast to DraggableFrameLayout
        // further down, so the root element of activity_img_detail must be that class or the cast
        // throws ClassCastException.
        val inflate = layoutInflater.inflate(R.layout.activity_img_detail, null, false)
        val llHeader = requireChild<LinearLayout>(inflate, R.id.LinearLayout_Header)
        val bottoomBar = requireChild<View>(inflate, R.id.bottomBar)
        val imgDelete = requireChild<ImageView>(bottoomBar, R.id.img_delete)
        val imgEdit = requireChild<ImageView>(bottoomBar, R.id.img_edit)
        val imgFavourite = requireChild<ImageView>(bottoomBar, R.id.img_favourite)
        val imgMoreBottom = requireChild<ImageView>(bottoomBar, R.id.img_more)
        val imgShare = requireChild<ImageView>(bottoomBar, R.id.img_share)
        // The result is thrown away; the lookup only makes a missing Space fail at start-up, in
        // the same way the other required views do.
        requireChild<Space>(bottoomBar, R.id.space)
        // The five bottom-bar icons are passed in constructor order (delete, edit, favourite,
        // more, share); a different order would wire the wrong icons to the bottomBar properties
        // used later.
        val bg = FiveIconBinding(
            imgDelete,
            imgEdit,
            imgFavourite,
            imgMoreBottom,
            imgShare
        )

        val buttonHeaderBack = requireChild<ImageView>(inflate, R.id.imgHeaderBack)
        val img_more = requireChild<ImageView>(inflate, R.id.img_more)
        val layout_main = requireChild<ConstraintLayout>(inflate, R.id.layout)
        val linearLayout_bottomBar = requireChild<LinearLayout>(inflate, R.id.linearLayout_bottomBar)
        val progressBar = requireChild<ProgressBar>(inflate, R.id.progressBar)
        val rcvThumbImageBottom = requireChild<GravitySnapRecyclerView>(inflate, R.id.rcvThumbImageBottom)
        val root_layout = inflate as DraggableFrameLayout
        val txt_ago = requireChild<TextView>(inflate, R.id.txt_ago)
        val txt_time = requireChild<TextView>(inflate, R.id.txt_time)
        val viewPager = requireChild<ViewPager>(inflate, R.id.viewPager)
        binding = ImageDetailBinding(
            llHeader,
            bg,
            buttonHeaderBack,
            img_more,
            layout_main,
            linearLayout_bottomBar,
            progressBar,
            rcvThumbImageBottom,
            root_layout,
            txt_ago,
            txt_time,
            viewPager
        )
        setContentView(root_layout)

        // While the photo is being dragged, the background turns black and the header, bottom bar
        // and thumbnail strip are hidden; all four come back, on a white background, once the drag
        // finishes. The other two callbacks do nothing.
        binding.draggableLayout.setDragListener(object : DraggableFrameLayout.DragListener {


            override fun onDragStarted(x: Float, y: Float) {
                binding.layout.setBackgroundColor(Color.parseColor("#000000"))
                binding.linearLayoutBottomBar.setVisibility(View.GONE)
                binding.linearLayoutHeader.setVisibility(View.GONE)
                binding.rcvThumbImageBottom.setVisibility(View.GONE)
            }

            override fun onDrag(x: Float, y: Float, v: Float, v1: Float) {
            }

            override fun onDragFinishing(v: Float) {
            }

            override fun onDragFinished() {
                binding.layout.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
                binding.linearLayoutHeader.setVisibility(View.VISIBLE)
                binding.linearLayoutBottomBar.setVisibility(View.VISIBLE)
                binding.rcvThumbImageBottom.setVisibility(View.VISIBLE)

            }
        })

        val intent = intent
        // Read here only so it can be passed on to loadImages, together with the other extras.
        val flag_last = intent.getBooleanExtra("FLAG_LAST", false)

        binding.imgHeaderBack.setOnClickListener { onBackButtonClick(this) }

        // Both launchers are registered inside onCreate because registerForActivityResult must be
        // called before the activity reaches STARTED; registering them later, for example in a
        // click handler, throws IllegalStateException.
        deleteFileLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result -> onDeleteIntentResult(this, result) }
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result -> onRenameIntentResult(this, result) }
        // The "path", "flag_All" and "img" extras go to loadImages unchanged; a missing string
        // extra arrives there as null.
        val stringExtra = intent.getStringExtra("path")
        val flag_All = intent.getBooleanExtra("flag_All", false)

        val stringExtra2 = intent.getStringExtra("img")

        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvThumbImageBottom.setLayoutManager(linearLayoutManager)

        // Dispatchers.Main posts this block to the main looper, so loadImages starts only
        // after onCreate has returned and the content view is set.
        CoroutineScope(Dispatchers.Main).launch {
            loadImages(
                flag_All,
                stringExtra2,
                stringExtra,
                flag_last
            )
        }
    }


    /**
     * Reads the four EXIF GPS tags and returns signed decimal degrees, with latitude first. It
     * returns null if any tag is missing or the file cannot be read. Only IOException is caught,
     * so an exception thrown while parsing the values reaches the caller.
     */
    fun getImageLocation(context: Context, imagePath: String): Pair<Double, Double>? {
        try {
            val exif = ExifInterface(imagePath)
            val latitudeStr = exif.getAttribute("GPSLatitude")
            val latitudeRef = exif.getAttribute("GPSLatitudeRef")
            val longitudeStr = exif.getAttribute("GPSLongitude")
            val longitudeRef = exif.getAttribute("GPSLongitudeRef")

            if (latitudeStr != null && latitudeRef != null && longitudeStr != null && longitudeRef != null) {
                var latitude = convertToDegree(latitudeStr)
                var longitude = convertToDegree(longitudeStr)

                // EXIF stores the magnitude and the hemisphere separately. "S" and "W" make the
                // value negative, so 33.87 with ref "S" becomes -33.87.
                if (latitudeRef == "S") {
                    latitude *= -1
                }
                if (longitudeRef == "W") {
                    longitude *= -1
                }
                return Pair(latitude, longitude)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Expects the EXIF rational form "d/n,m/n,s/n". Example: "40/1,26/1,4632/100" gives 40 + 26/60
     * + 46.32/3600, which is about 40.4462. A value with fewer than three parts, or a part without
     * '/', throws an index exception.
     */
    private fun convertToDegree(stringDMS: String): Double {
        val result: Double
        val DMS: Array<String?> =
            stringDMS.split(",").toTypedArray()

        val stringD: Array<String?> =
            DMS[0]!!.split("/".toRegex()).toTypedArray()
        val d0 = stringD[0]!!.toDouble()
        val d1 = stringD[1]!!.toDouble()
        val degrees: Double = d0 / d1

        val stringM: Array<String?> =
            DMS[1]!!.split("/".toRegex()).toTypedArray()
        val m0 = stringM[0]!!.toDouble()
        val m1 = stringM[1]!!.toDouble()
        val minutes: Double = m0 / m1

        val stringS: Array<String?> =
            DMS[2]!!.split("/".toRegex()).toTypedArray()
        val s0 = stringS[0]!!.toDouble()
        val s1 = stringS[1]!!.toDouble()
        val seconds: Double = s0 / s1

        result = degrees + (minutes / 60) + (seconds / 3600)

        return result
    }

    /**
     * Returns only the first address line of at most one Geocoder match. It returns null when
     * there is no match or when the lookup throws IOException.
     */
    fun getAddressFromLocation(context: Context, latitude: Double, longitude: Double): String? {
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val address = addresses[0]
                return address.getAddressLine(0)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1 is "Move to" (FoulderActivity): the moved photo leaves this list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The bounds check keeps removeAt from running when the list is null or shorter than
            // the current index.
            val position = binding.viewPager.currentItem
            if (position < (imagePathsList?.size ?: 0)) {
                imagePathsList?.removeAt(position)
                openimageAdapter?.notifyDataSetChanged()
                thumbnailAdapter?.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Uses the older activeNetworkInfo API and also counts a network that is still connecting as
     * connected.
     */
    fun checkInternetConnection(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo =
            connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * Shows the no-internet dialog; tapping "try again" runs onRetryInternetClick, which dismisses
     * the dialog only when the connection check passes, so the dialog stays up otherwise.
     */
    fun noInternetAlertDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_nointernet_dialog)
        val layoutTryAgain: ConstraintLayout = dialog.findViewById(R.id.layouttryagain)
        layoutTryAgain.setOnClickListener { onRetryInternetClick(this, dialog) }
        val drawable = ContextCompat.getDrawable(this, R.drawable.rounded_dialog_update_background)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(drawable)
        }
        dialog.setCancelable(true)
        dialog.show()
    }


    /**
     * inJustDecodeBounds makes BitmapFactory read only the image header, so no pixel memory is
     * allocated. If the file cannot be decoded, the out fields stay at -1, and the pair (-1, -1)
     * is returned rather than null.
     */
    fun getImageResolution(filePath: String): Pair<Int, Int>? {
        val file = File(filePath)
        if (file.exists()) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            try {
                BitmapFactory.decodeFile(file.absolutePath, options)
                val width = options.outWidth
                val height = options.outHeight
                return Pair(width, height)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * The retriever is released in finally, on every path. An unreadable path makes setDataSource
     * throw, and that exception is not caught here. A missing width or height key gives null.
     */
    fun getVideoResolution(filePath: String): Pair<Int, Int>? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(filePath)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
            if (width != null && height != null) {
                Pair<Int, Int>(width, height)
            } else {
                null
            }
        } finally {
            retriever.release()
        }
    }

    /**
     * Draws the image, turned upright from its EXIF orientation, onto one A4 PDF page. The page is
     * saved under the app's Documents folder and handed to the print framework. Errors are
     * reported in a Toast.
     */
    fun createPdfWithImage(imagePath: String) {
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 size (595x842 points)
        val page = pdfDocument.startPage(pageInfo)

        val canvas: Canvas = page.canvas

        try {
            val file = File(imagePath)
            if (file.exists()) {
                // Load the image from the given path
                val bitmap: Bitmap = SystemUtil.rotateBitmap(BitmapFactory.decodeFile(imagePath),
                    ExifOrientationReader(FileInputStream(imagePath)).orientation)

                // Scale the image to fit the entire page
                val pageWidth = pageInfo.pageWidth.toFloat()
                val pageHeight = pageInfo.pageHeight.toFloat()
                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()

                // Calculate scaling factor to cover the whole page
                val scale = Math.max(pageWidth / bitmapWidth, pageHeight / bitmapHeight)

                // Calculate new dimensions
                val newWidth = bitmapWidth * scale
                val newHeight = bitmapHeight * scale

                // Center the bitmap on the page
                val left = (pageWidth - newWidth) / 2
                // For example, a 1000x1000 bitmap gives scale = max(0.595, 0.842) = 0.842, so it
                // becomes 842x842 with left = -123.5 and top = 0. The sides run off the page and
                // are cropped, while the top and bottom fit exactly.
                val top = (pageHeight - newHeight) / 2

                // Draw the scaled bitmap onto the canvas
                val destRect = RectF(left, top, left + newWidth, top + newHeight)
                canvas.drawBitmap(bitmap, null, destRect, null)

                // The page has to be finished before writeTo, because PdfDocument will not write
                // while a page is open. The close in finally releases the document on every path,
                // including the missing-file path where the page is never finished.
                pdfDocument.finishPage(page)

                // Define the file to save the PDF
                val pdfFile = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), PDF_FILE_NAME)
                // PDF_FILE_NAME is fixed for each activity instance, so a second PDF made from the
                // same screen overwrites the first one.
                val outputStream = FileOutputStream(pdfFile)
                outputStream.use { pdfDocument.writeTo(it) }

                // Print the PDF
                printPdf(pdfFile)
            } else {
                Toast.makeText(this, "Image file does not exist.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Error creating PDF: ${e.message}", Toast.LENGTH_LONG).show()
        } finally {
            pdfDocument.close()
        }
    }

    /**
     * Passes the finished PDF file to the print framework unchanged; the adapter never renders
     * pages itself.
     */
    private fun printPdf(file: File) {
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: PrintAttributes?,
                newAttributes: PrintAttributes?,
                cancellationSignal: CancellationSignal?,
                callback: LayoutResultCallback?,
                extras: Bundle?
            ) {
                // Tells the framework the layout is unchanged when the old and new attributes are
                // equal, so it can skip asking for a new write.
                callback?.onLayoutFinished(
                    PrintDocumentInfo.Builder(PDF_FILE_NAME)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),
                    oldAttributes == newAttributes
                )
            }

            override fun onWrite(
                pages: Array<PageRange>?,
                destination: ParcelFileDescriptor,
                cancellationSignal: CancellationSignal?,
                callback: WriteResultCallback?
            ) {
                try {
                    FileInputStream(file).use { input ->
                        FileOutputStream(destination.fileDescriptor).use { output ->

                            val buffer = ByteArray(1024)
                            var bytesRead: Int

                            // Copies the PDF in 1024-byte blocks until read returns -1, whatever
                            // page ranges were requested; this is why completion is reported as
                            // ALL_PAGES.
                            while (input.read(buffer).also { bytesRead = it } > 0) {
                                output.write(buffer, 0, bytesRead)
                            }

                            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.onWriteFailed(e.message)
                }
            }
        }

        // The job is named "Document"; print returns at once, and onLayout and onWrite are called
        // back later by the framework.
        printManager.print("Document", printAdapter, null)
    }

    /**
     * Set once when the activity object is created, from the milliseconds time, for example
     * "1700000000000.pdf". It serves both as the saved file name and as the print document name.
     */
    private val PDF_FILE_NAME = "${Date().time}.pdf"


    /**
     * Cuts at the last '.' of the file name in the URI path, dot included. Example:
     * "/DCIM/IMG_1.jpg" gives ".jpg"; a name without a dot gives null.
     */
    fun getFileExtension(url: String): String? {
        val uri = Uri.parse(url)
        val path = uri.path ?: return null

        val dotIndex = path.lastIndexOf('.')
        // Comparing with the last '/' ignores dots in directory names: "/a.b/c" has its dot at
        // index 2 before the slash at index 4, so it gives null.
        return if (dotIndex > path.lastIndexOf('/')) path.substring(dotIndex) else null
    }

    /**
     * Returns only the last path segment, so "/DCIM/Camera/IMG_1.jpg" gives "IMG_1.jpg"; null
     * stays null.
     */
    fun getFileNameFromPath(path: String?): String? {
        return path?.let { File(it).name }
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker: 14:05 local time becomes "02:05 PM", with the
     * marker in the default locale's language.
     */
    fun formatTimestampToTime(timestamp: Long): String {
        val date = Date(timestamp)
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return dateFormat.format(date)
    }

    /**
     * On Android 11 and later, the system shows its own delete confirmation, and the list is
     * updated in onDeleteIntentResult. On older versions, this activity's own Yes/No dialog
     * deletes through the ContentResolver and updates the list inside the Yes handler.
     */
    fun deleteFileWithConfirmation(fileUri: Uri, isImage: Boolean, imagePath: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // createDeleteRequest exists only from API 30, which is why it sits behind the R
                // check.
                val deleteIntent = MediaStore.createDeleteRequest(contentResolver, listOf(fileUri))
                val intentSender = deleteIntent.intentSender
                val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                deleteFileLauncher.launch(intentSenderRequest)
            } else {
                val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
                builder.setTitle("Delete File")
                builder.setMessage("Are you sure you want to delete this file?")
                builder.setPositiveButton("Yes") { dialog, which -> onDeleteDialogIgnored(dialog, which) }
                val builder1 = AlertDialog.Builder(this)
                builder1.setTitle("Delete File")
                builder1.setMessage("Are you sure you want to delete this file?")

                builder1.setPositiveButton("Yes") { dialog, which ->
                    contentResolver.delete(fileUri, null, null)
                    // Remove the file from the favourites if it is stored there
                    DBHandler(this).deleteCourse(imagePath)
                    // The index is read when Yes is tapped. After the removal, the ViewPager shows
                    // the item that moved into that same index.
                    imagePathsList?.removeAt(binding.viewPager.currentItem)
                    openimageAdapter?.notifyDataSetChanged()
                    thumbnailAdapter?.notifyItemRemoved(binding.viewPager.currentItem)
                }
                builder1.setNegativeButton("No") { dialog, which -> dialog.dismiss() }
                val dialog = builder1.create()
                dialog.show()
            }


        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }

    }

    /**
     * Finds the MediaStore video row whose DATA column equals the absolute path, and returns its
     * content URI with the row id appended. It returns null if the query returns no cursor or no
     * row.
     */
    fun getVideoContentUri(videoPath: String): Uri? {
        val videoFile = File(videoPath)
        val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.Media._ID)
        val selection = MediaStore.Video.Media.DATA + "=?"
        val selectionArgs = arrayOf(videoFile.absolutePath)
        val cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, null)

        cursor?.use {
            if (it.moveToFirst()) {
                val idIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val id = it.getLong(idIndex)
                return ContentUris.withAppendedId(contentUri, id)
            }
        }
        return null
    }


    /**
     * Works like getVideoContentUri, but searches the Images collection.
     */
    @SuppressLint("Range")
    fun getImageContentUri(imagePath: String): Uri? {
        val imageFile = File(imagePath)
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = MediaStore.Images.Media.DATA + "=?"
        val selectionArgs = arrayOf(imageFile.absolutePath)
        val cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, null)

        cursor?.use {
            if (it.moveToFirst()) {
                val idIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val id = it.getLong(idIndex)
                return ContentUris.withAppendedId(contentUri, id)
            }
        }
        return null
    }

    fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Decodes the file and sets it as wallpaper on a background thread, so the main thread is not
     * blocked. The finally block posts onComplete to the main looper on every outcome.
     */
    fun setWallpaper(path: String, wallpaperFor: String, onComplete: () -> Unit) {
        Thread {
            try {
                // Get the WallpaperManager instance
                val wallpaperManager = WallpaperManager.getInstance(this@ImageDetailActivity)

                // Decode the image file into a Bitmap
                val wallpaperBitmap =
                    FileInputStream(path).use { BitmapFactory.decodeStream(it) }

                // Set the wallpaper based on the received flag
                if (wallpaperFor == "both") {
                    // "both" sets the home and lock screens in one call, "home" and "lock" set one
                    // each, and any other value changes nothing. The null crop hint uses the whole
                    // bitmap.
                    wallpaperManager.setBitmap(
                        wallpaperBitmap, null, true,
                        WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                    )
                } else if (wallpaperFor == "home") {
                    wallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM)

                } else if (wallpaperFor == "lock") {
                    wallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK)
                }

            } catch (e: IOException) {
                Log.e("SetWallpaperActivity", "Error setting wallpaper", e)
            } finally {
                // Invoke the completion callback on the main thread
                Handler(Looper.getMainLooper()).post { invokeWallpaperCallback(onComplete) }
            }
        }.start()
    }


    /**
     * Opens a share chooser for the file through a FileProvider URI; if no chooser can be started,
     * it shows a short error Toast.
     */
    fun shareImage(imagePath: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/*"

        // Grant temporary read permission to the content URI
        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        val intent = getIntent()
        val file = File(imagePath)
        val mimeType = URLConnection.guessContentTypeFromName(file.name)
        // The authority must equal the provider authority declared in the manifest (package name
        // plus ".provider"), otherwise getUriForFile throws IllegalArgumentException.
        uri = FileProvider.getUriForFile(
            applicationContext,
            applicationContext.packageName + ".provider",
            file
        )

        share.setDataAndType(uri, mimeType)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            startActivity(Intent.createChooser(share, "Share via"))
        } catch (e: RuntimeException) {
            e.printStackTrace()
            Toast.makeText(
                this,
                "error.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Puts the new name and the extension in the old file's folder. The extension must include its
     * dot: ("/DCIM/a.jpg", "b", ".jpg") gives "/DCIM/b.jpg".
     */
    fun getNewFilePath(oldFilePath: String, newFileName: String, extension: String): String {
        val oldFile = File(oldFilePath)
        val newFilename = newFileName + extension
        val newFile = File(oldFile.parent, newFilename)
        return newFile.absolutePath
    }


    /**
     * Renames through MediaStore, for Android 10 and later. It finds the row by its DATA path,
     * updates DISPLAY_NAME, then reads DATA back so the adapter can follow the new path. If the
     * app lacks write access, it stores the request in the pending fields, asks the user and
     * returns false; onRenameIntentResult later calls this method again.
     */
    private fun renameFileScopedStorage(
        context: Context,
        oldFilePath: String,
        newFileName: String
    ): Boolean {
        val contentResolver = context.contentResolver

        val file = File(oldFilePath)
        val mimeType = getMimeType(file)

        // The collection is chosen from the extension through getMimeType; anything other than an
        // image or a video returns false without a query. VOLUME_EXTERNAL_PRIMARY needs API 29,
        // which renameFile ensures.
        val uri: Uri = when {
            mimeType.startsWith("image/") -> MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )

            mimeType.startsWith("video/") -> MediaStore.Video.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )

            else -> return false
        }


        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)


        val selection = "${MediaStore.MediaColumns.DATA}=?"
        val selectionArgs = arrayOf(oldFilePath)

        val cursor: Cursor? =
            contentResolver.query(uri, projection, selection, selectionArgs, null)

        cursor?.use {
            if (it.moveToFirst()) {

                val idColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val id = it.getLong(idColumn)


                val contentUri = Uri.withAppendedPath(uri, id.toString())


                // The name is stored exactly as given, and no extension is added here, unlike
                // renameFileLegacy.
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName)
                }
                try {
                    val rowsUpdated = contentResolver.update(contentUri, values, null, null)


                    // A second query reads DATA again, because MediaStore gives the file its new
                    // path only after the update.
                    if (rowsUpdated > 0) {
                        // Verify the new file path
                        val verifyCursor =
                            contentResolver.query(contentUri, projection, null, null, null)
                        verifyCursor?.use { it1 ->
                            if (it1.moveToFirst()) {
                                val dataIndex =
                                    it1.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                                val newFilePath = it1.getString(dataIndex)
                                updateAdapterWithNewPath(
                                    oldFilePath,
                                    newFilePath
                                ) // Update adapter with new file path
                            }
                        }
                        return true
                    } else {
                        Log.e("FileUtil", "File renaming failed")
                    }
                } catch (e: RecoverableSecurityException) {
                    // Android 10 throws this for a media file the app did not create. The user
                    // action's IntentSender asks for permission, and the result is handled by
                    // onRenameIntentResult.
                    val intentSender = e.userAction.actionIntent.intentSender
                    pendingFilePath = oldFilePath
                    pendingNewName = newFileName
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    return false
                } catch (e: Exception) {
                    Log.e("FileUtil", "File renaming failed: ${e.message}")
                }
            }
        }

        return false
    }


    /**
     * Renames directly on the file system and keeps the old extension. For example,
     * "/DCIM/IMG_1.jpg" renamed to "trip" becomes "/DCIM/trip.jpg". It returns renameTo's result,
     * which is false on failure.
     */
    private fun renameFileLegacy(oldFilePath: String, newFileName: String): Boolean {
        val oldFile = File(oldFilePath)
        val oldFilename = oldFile.name
        // The old name must contain a '.'; without one, lastIndexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        val extension = oldFilename.substring(oldFilename.lastIndexOf("."))
        val newFilename = newFileName + extension
        val newFile = File(oldFile.parent, newFilename)

        return oldFile.renameTo(newFile)
    }

    /**
     * Chooses MediaStore renaming on Android 10 and later and direct File renaming on older
     * versions.
     */
    fun renameFile(
        context: Context,
        oldFilePath: String,
        newFileName: String
    ): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            renameFileScopedStorage(context, oldFilePath, newFileName)
        } else {
            renameFileLegacy(oldFilePath, newFileName)
        }
    }

    /**
     * Only a position other than -1 updates the item and refreshes the pager. A null position only
     * happens when there is no adapter, so the calls that follow do nothing.
     */
    private fun updateAdapterWithNewPath(oldFilePath: String, newFilePath: String) {
        val position = openimageAdapter?.getPositionForPath(oldFilePath)
        if (position == null || position != -1) {
            if (position != null) {
                openimageAdapter?.updateItemPath(position, newFilePath) // Update the path
            }
            openimageAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Uses powers of 1024 and two decimals: 1536 gives "1.50 KB" and 5,242,880 gives "5.00 MB".
     * Values under 1024 are printed as whole bytes.
     */
    fun formatFileSize(size: Long): String {
        return when {
            size >= 1024 * 1024 * 1024 -> String.format("%.2f GB", size / (1024.0 * 1024 * 1024))
            size >= 1024 * 1024 -> String.format("%.2f MB", size / (1024.0 * 1024))
            size >= 1024 -> String.format("%.2f KB", size / 1024.0)
            else -> String.format("%d bytes", size)
        }
    }

    /**
     * Calls through GalleryClick do nothing on this screen.
     */
    override fun ClickImage(
        position: Int,
        boolean: Boolean,
        url: String,
        durationMillis: Long?,
        size: Long?,
        type: Int,
        mime: String,
        status: Boolean
    ) {


    }

    // Function to get the mime type of a file
    private fun getMimeType(file: File): String {
        val fileName = file.name
        // Case-insensitive; a name without a dot has no extension.
        val extension = fileName.substring(fileName.lastIndexOf(".").coerceAtLeast(0)).lowercase()
        return when (extension) {
            ".jpg", ".jpeg", ".png", ".gif", ".bmp" -> "image/*"
            ".mp4", ".avi", ".mkv", ".mov" -> "video/*"
            else -> "*/*"
        }
    }



    /**
     * The click and result handlers take the activity as an explicit parameter, and they reach its
     * private pending fields and private rename method from here.
     */
    companion object {
        @JvmStatic
        fun onBackButtonClick(activity: ImageDetailActivity) {
            activity.onBackPressed()
        }

        /**
         * Restarts at SplashActivity and closes this screen only when a network is active and
         * CommanApplication's speed check with 1000 also passes; otherwise it shows a Toast and
         * leaves the dialog open.
         */
        @JvmStatic
        fun onRetryInternetClick(
            activity: ImageDetailActivity,
            dialog: Dialog
        ) {
            if (activity.checkInternetConnection() && CommanApplication.getInstance()
                    .checkinternetspeed(1000)
            ) {
                activity.startActivity(Intent(activity, SplashActivity::class.java))
                activity.finish()
                dialog.dismiss()
            } else {
                Toast.makeText(
                    activity,
                    "Please Connect Internet \n" +
                            "Connection", Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JvmStatic
        fun invokeWallpaperCallback(onComplete: () -> Unit) {
            onComplete.invoke()
        }

        @JvmStatic
        fun onDeleteDialogIgnored(dialog: DialogInterface, i: Int) {
        }

        /**
         * On consent, it retries the rename with the stored path and name. If that succeeds, it
         * rebuilds the current item's path from the old folder, the new name and the current
         * extension, refreshes the time labels and redraws the pager. Refusal only shows a Toast.
         */
        @JvmStatic
        fun onRenameIntentResult(
            activity: ImageDetailActivity,
            result: ActivityResult
        ) {
            if (result.resultCode == Activity.RESULT_OK) {
                // If the user granted permission, retry the file operation
                val filePath = activity.pendingFilePath
                val newName = activity.pendingNewName

                if (filePath != null && newName != null && activity.renameFileScopedStorage(
                        activity,
                        filePath,
                        newName
                    )
                ) {
                    // The extension is taken from the item's current path, so ".jpg" stays ".jpg"
                    // after the rename.
                    val currentItem = activity.binding.viewPager.currentItem
                    val imgPath = activity.openimageAdapter?.getItem(currentItem)
                    val fileExtension = activity.getFileExtension(imgPath?.img.toString())
                    var newPath: String? = null
                    if (fileExtension != null) {
                        newPath =
                            activity.getNewFilePath(filePath, newName, fileExtension)
                    }
                    if (imgPath != null) {
                        imgPath.img = newPath.toString()
                    }
                    activity.binding.txtAgo.setText(
                        activity.openimageAdapter?.getImageAtPosition(activity.binding.viewPager.currentItem)?.date?.toLong()
                            ?.let { activity.timeAgo(it) })
                    activity.binding.txtTime.setText(
                        activity.openimageAdapter?.getImageAtPosition(activity.binding.viewPager.currentItem)?.date?.toLong()
                            ?.let { activity.formatTimestampToTime(it) })
                    activity.openimageAdapter?.notifyDataSetChanged()
                }
            } else {
                Toast.makeText(activity, "Failed to get user permission", Toast.LENGTH_SHORT)
                    .show()
            }

            // Clear the pending variables
            activity.pendingFilePath = null
            activity.pendingNewName = null
        }

        /**
         * After the system delete is accepted, it removes the item from the favourites table, the
         * list and both adapters. It then updates the edit icon, the favourite icon and the time
         * labels for the item that has moved into the current index.
         */
        @JvmStatic
        fun onDeleteIntentResult(activity: ImageDetailActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {

                activity.binding.bottomBar.imageTwo.visibility = View.VISIBLE
                // Remove the deleted file from the favourites if it is stored there
                activity.imagePathsList?.getOrNull(activity.binding.viewPager.currentItem)?.img
                    ?.let { DBHandler(activity).deleteCourse(it) }
                // This runs after the favourites cleanup because that step reads the path from the
                // same index this call removes; in the other order, the next item would lose its
                // favourite instead.
                activity.imagePathsList?.removeAt(activity.binding.viewPager.currentItem)
                activity.openimageAdapter?.notifyDataSetChanged()
                activity.thumbnailAdapter?.notifyItemRemoved(activity.binding.viewPager.currentItem)

                // The index is unchanged, but it now points to the item that followed the deleted
                // one.
                val modalImage = activity.openimageAdapter?.getImageAtPosition(activity.binding.viewPager.currentItem)

                // imageTwo is hidden only for types 0 and 3. A null modalImage gives a null type,
                // which equals neither, so the icon stays visible.
                val isEditVisible = !(modalImage?.type == 0 || modalImage?.type == 3)

                activity.binding.bottomBar.imageTwo.visibility =
                    if (isEditVisible) View.VISIBLE else View.GONE
                val database = DBHandler(activity)
                // readCourses must not return null here, because the !! would throw
                // NullPointerException.
                val courseModalArrayList = database.readCourses()!!

                // Show whether the image now on screen is a favourite
                for (modal in courseModalArrayList) {
                    // The first matching row makes the item a favourite and stops the loop, and
                    // each row that does not match resets the flag to false. If the table is
                    // empty, the loop body never runs, so the previous flag and icon stay as they
                    // were.
                    if (modal.img == activity.openimageAdapter?.getImageAtPosition(activity.binding.viewPager.currentItem)?.img) {
                        activity.flag_check_favourite = true

                        activity.binding.bottomBar.imageThree.setImageResource(R.drawable.ic_favorite_green)

                        break
                    } else {
                        activity.flag_check_favourite = false
                        activity.binding.bottomBar.imageThree.setImageResource(R.drawable.gallery_fav3)
                        continue
                    }
                }

                val fileName =
                    activity.getFileNameFromPath(
                        activity.openimageAdapter?.getImageAtPosition(activity.binding.viewPager.currentItem)?.img
                    )

                // Both labels are set to null when the current index has no item or the item has
                // no date.
                activity.binding.txtAgo.setText(
                    activity.openimageAdapter?.getImageAtPosition(activity.binding.viewPager.currentItem)?.date?.toLong()
                        ?.let { activity.timeAgo(it) })
                activity.binding.txtTime.setText(
                    activity.openimageAdapter?.getImageAtPosition(activity.binding.viewPager.currentItem)?.date?.toLong()
                        ?.let { activity.formatTimestampToTime(it) })
            }
        }


    }

    /**
     * Returns "Today" for any time on the current calendar day; otherwise it uses the largest
     * whole unit, taking 30-day months and 365-day years.
     */
    fun timeAgo(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timestamp

        val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff)
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        val months = days / 30
        val years = days / 365

        // Check if it's today
        val todayCalendar = Calendar.getInstance()
        val timestampCalendar = Calendar.getInstance()
        timestampCalendar.timeInMillis = timestamp

        // Only year, month and day are compared, in the default time zone, so 23:59 and 00:01 on
        // the same date both count as today.
        val isToday =
            (todayCalendar[Calendar.YEAR] == timestampCalendar[Calendar.YEAR] && todayCalendar[Calendar.MONTH] == timestampCalendar[Calendar.MONTH] && todayCalendar[Calendar.DAY_OF_MONTH] == timestampCalendar[Calendar.DAY_OF_MONTH])

        // The "Today" check comes first, so same-day times never get a "seconds" or "minutes"
        // label. A photo taken 45 days ago gives days = 45 and months = 1, so "1 months ago". One
        // taken at 23:00 yesterday and viewed at 01:00 gives "2 hours ago".
        return if (isToday) {
            "Today"
        } else if (seconds < 60) {
            "$seconds seconds ago"
        } else if (minutes < 60) {
            "$minutes minutes ago"
        } else if (hours < 24) {
            "$hours hours ago"
        } else if (days < 30) {
            "$days days ago"
        } else if (months < 12) {
            "$months months ago"
        } else {
            "$years years ago"
        }
    }


}
