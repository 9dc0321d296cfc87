/*
 * Builds a photo-template editing screen: it reads a "w:h" ratio and template ids from the
 * launching Intent, then loads the template JSON either from a local cache file or through
 * MainViewModel, which then caches it. setvalue sizes the background image to the screen width at
 * that ratio and adds one overlay frame per shape, placed by percentages of the same box. Tapping
 * an overlay's add icon records its index in currentOverlayIndex and opens PhotoSelectActivity;
 * onActivityResult loads the returned image into that overlay and counts picks in arr_total
 * against total_img. The save and next paths capture parantFrame as a bitmap, write it to app
 * storage or Downloads, and hand the result to an AdsManager interstitial together with a listener
 * object; openImageEditor and nextActivity are public methods that start the following screens.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityOpenTempletBinding
import app.util2.CallbackDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ActivityActionClickListener
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ClickDispatcher
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ResponseHandler
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ViewActionListener
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.PhotoEditorClickListener
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.DataX
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.utils.SaveListUtil
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.viewmodel.MainViewModel
import com.jsibbold.zoomage.ZoomageView
import listener.ConfirmClickListener
import config.ApiConfig
import wallpaper2.AnalyticsLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Date

class ActivityOpenTemplet : AppCompatActivity() {
    private lateinit var binding: ActivityOpenTempletBinding
    private lateinit var backgroundImageView: ImageView
    /**
     * Number of overlay slots the template defines, added up in setvalue; onActivityResult and
     * onNextClicked compare arr_total.size with it to decide when every slot has an image.
     */
    var total_img =0

    /**
     * Full template JSON URL, built in onCreate from ApiConfig.baseUrl plus the "json" extra and
     * passed to MainViewModel when no cached copy exists.
     */
    @SuppressLint("MissingInflatedId")
    var value : String = ""
    /**
     * Image uri strings returned by the picker, one entry per successful pick with request code
     * 909.
     */
    var arr_total = ArrayList<String>()

    private val GALLERY_REQUEST_CODE = 100
    var flag_first_time = false
    var image_url: String? = null

    private lateinit var viewModel: MainViewModel

    private lateinit var overlayContainer: FrameLayout
    /**
     * Child index in overlayContainer of the overlay awaiting a picked image; it stays -1 until an
     * add icon is tapped, and onActivityResult skips loading while it is -1.
     */
    private var currentOverlayIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenTempletBinding.inflate(layoutInflater)
        setContentView(binding.root)


        (binding.header.titleText as TextView).text = "Edit Template"
        binding.header.imageBack.setOnClickListener(ActivityActionClickListener(this, 8))
        binding.header.imageSave.visibility = View.INVISIBLE



        if (!flag_first_time){
            Toast.makeText(this, "Click Add icon and select image please", Toast.LENGTH_SHORT).show()
            flag_first_time = true
        }



        binding.txtSaveTemp.setOnClickListener(ClickDispatcher(this, 4))
        binding.txtEditTemp.setOnClickListener(ViewActionListener(this, 6))


        // The ratio extra must have the form "w:h" with integer parts, e.g. "3:4" gives ratio1 = 3
        // and ratio2 = 4. A missing extra throws here, text without a colon makes get(1) throw,
        // and non-numeric parts throw NumberFormatException; a width part of 0 later causes
        // division by zero in the height calculation.
        val ratio = this.intent.getStringExtra("ratio")!!

        val splittedRatio: List<String> = ratio?.split(":").orEmpty()
        val ratio1: Int = splittedRatio.get(0).toInt()
        val ratio2: Int = splittedRatio.get(1).toInt()

        backgroundImageView = findViewById(R.id.backgroundImageView)
        overlayContainer = findViewById(R.id.overlayContainer)


        // The loader stays visible and save stays disabled until the background image loads. Only
        // onResourceReady enables save; a failed load hides the loader and shows a message.
        binding.loadingView.visibility = View.VISIBLE
        binding.header.imageSave.isEnabled = false

        val baseApi =ApiConfig.baseUrl
        val json_url =  this.intent.getStringExtra("json")?:""
        value = baseApi+json_url



        // The "id" extra names the cache file, so each template id keeps its own stored copy of
        // the JSON.
        val json_server = this.intent.getStringExtra("id")


        var data_json = SaveListUtil.readJsonArrayListFromFile(this,"$json_server")
        // When a cached copy exists, the layout is built at once and no network request is made.
        // Otherwise the observer caches the fetched model first and then builds from it, so the
        // next launch with the same id reads from the file.
        if (data_json != null){
            setvalue(data_json,ratio1,ratio2)
        }else {
            viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
            viewModel.getImgData(value,this)
            viewModel.templetimgModel.observe(this, Observer {

                SaveListUtil.storeJsonArrayListToFile(it,this,"$json_server")
                setvalue(it,ratio1,ratio2)

            })

            viewModel.errorMessage.observe(this, Observer { errorMessage ->
                errorMessage?.let {

                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show();
                }
            })
        }


    }

    fun onBackClicked(){
        onBackPressed()
    }

    /**
     * Captures the composed template into a private PNG file and passes that file, which may be
     * null if no bitmap was produced, to the interstitial listener with code 4.
     */
    fun saveAndOpenEditor(){
        val frameLayout = binding.parantFrame
        val bitmap = getBitmapFromView(frameLayout)
        val file = bitmap?.let { saveBitmapToFile(this, it) }
        AdsManager.getInstance().showInterstitial(this, ConfirmClickListener(4, this,file))
    }

    /**
     * FLAG_DELETE and FILE_NAME are passed together with the path; the path and the name both come
     * from the file's string form, so a null file yields the text "null" in both extras.
     */
    fun openImageEditor(file: File?) {
        val intent = Intent(applicationContext, ActivityImageEditor::class.java)
        intent.putExtra("imagepath", "${file}")
        intent.putExtra("FLAG_DELETE", true)
        intent.putExtra("FILE_NAME", "${file?.absoluteFile?.name}")
        intent.putExtra("camera",0)
        startActivity(intent)
        AnalyticsLogger.logEvent(this, "ActivityOpenTemplet_Intent", "txtEditTemp", "ActivityImageEditor")    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result from PhotoSelectActivity launched by openGallery, which returns the chosen image
        // as an "image_uri" string extra.
        if (requestCode == 909 && resultCode == RESULT_OK) {
            var image_urll: String? = data?.getStringExtra("image_uri")
            if (image_urll != null) {
                arr_total.add(image_urll)

                // The save layout appears only once the number of picks equals total_img; e.g.
                // with 3 shapes it shows after the third successful pick.
                if (arr_total.size == total_img){
                    binding.layoutSave.visibility = View.VISIBLE
                }
            }

            if (currentOverlayIndex != -1) {
                // Each overlay has the ZoomageView at child 0 and the add icon at child 1, in the
                // order setvalue adds them; the casts depend on that order.
                val overlayContent = overlayContainer.getChildAt(currentOverlayIndex) as FrameLayout
                val zoomageView: ZoomageView = overlayContent.getChildAt(0) as ZoomageView
                val imageView: ImageView = overlayContent.getChildAt(1) as ImageView

                Glide.with(this).load(image_urll).fitCenter().into(zoomageView)
                // Hiding the add icon leaves the picked image as the only visible content of the
                // slot.
                imageView.visibility = View.GONE
            }
        }


        // Handles a plain gallery result under code 100, which fills the overlay the same way but
        // does not add to arr_total; openGallery in this class launches only with code 909.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val imageUri = data.data

            imageUri?.let { uri ->

                if (currentOverlayIndex != -1) {
                    val overlayContent = overlayContainer.getChildAt(currentOverlayIndex) as FrameLayout
                    val zoomageView: ZoomageView = overlayContent.getChildAt(0) as ZoomageView
                    val imageView: ImageView = overlayContent.getChildAt(1) as ImageView

                    Glide.with(this).load(uri).fitCenter().into(zoomageView)
                    imageView.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Renders the view through its drawing cache and copies the cached bitmap before turning the
     * cache off, because turning it off releases the cached bitmap; the copy is what is returned.
     */
    fun getBitmapFromView(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Writes the bitmap as a full-quality PNG named EditImage_<millis>.png into
     * Downloads/EditImages and returns a Uri for it, or null if no entry could be created or, on
     * older versions, if writing fails.
     */
    fun saveBitmapToDownloads(bitmap: Bitmap): Uri? {
        val filename = "EditImage_${Date().time}.png"
        val contentResolver: ContentResolver = contentResolver

        // From Android Q on, the image is inserted through MediaStore Downloads with a relative
        // path, so no direct file access to public storage is used; the returned uri is the
        // inserted row whether or not the later write succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/EditImages")
            }
            val uri: Uri? = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

            uri?.let { it1 ->
                try {
                    val outputStream: OutputStream? = contentResolver.openOutputStream(it1)
                    if (outputStream == null) {
                        Toast.makeText(this, "Failed to obtain output stream", Toast.LENGTH_SHORT).show()
                    } else {
                        outputStream.use {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                            it.flush()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, "Error saving image", Toast.LENGTH_SHORT).show()
                }
            } ?: run {
                Toast.makeText(this, "Failed to get URI for saving image", Toast.LENGTH_SHORT).show()
            }
            return uri
        } else {
            // Before Q the file is written directly into the public Downloads directory, creating
            // EditImages first if needed.
            val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EditImages")
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }

            val imageFile = File(downloadsDir, filename)
            try {
                imageFile.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    it.flush()
                }
                // Scanning adds the new file to the media index so galleries list it; the callback
                // runs off the main thread, so the toast is posted with runOnUiThread.
                MediaScannerConnection.scanFile(this, arrayOf(imageFile.toString()), null) { path, uri ->
                    runOnUiThread {
                        Toast.makeText(this, "Image saved and visible in gallery", Toast.LENGTH_SHORT).show()
                    }
                }
                return Uri.fromFile(imageFile)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Error saving image", Toast.LENGTH_SHORT).show()
            }
            return null
        }
    }


    /**
     * Capture, save to Downloads, then the interstitial; if saving returns null, nothing further
     * happens.
     */
    fun saveAndSendBitmap() {
        val frameLayout = binding.parantFrame
        val bitmap = getBitmapFromView(frameLayout)
        bitmap?.let {
            val fileUri = saveBitmapToDownloads(it)
            fileUri?.let {
                sendBitmapAsUri(it, false,it)
            }
        }
    }


    /**
     * Stores the bitmap in the app's private filesDir/.camera directory as image_<millis>.png. The
     * path is returned even if writing threw an IOException, because errors are only printed.
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap): File? {
        val directory: File = File(context.filesDir, ".camera")
        if (!directory.exists()) {
            directory.mkdir()
        }
        val timestamp = System.currentTimeMillis()
        val mypath = File(directory, "image_$timestamp.png")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(mypath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return mypath
    }

    private fun openGallery() {
        val intent = Intent(this, PhotoSelectActivity::class.java)
        intent.putExtra("flag_temp", true)
        // Request code 909 is what onActivityResult matches for picker results that count toward
        // arr_total.
        startActivityForResult(intent, 909)
    }

    fun onAddImageClicked(shapeFrameLayout: FrameLayout) {
        // Remember which overlay receives the picked image
        currentOverlayIndex = overlayContainer.indexOfChild(shapeFrameLayout)
        openGallery()
    }

    /**
     * Only outfile reaches the listener; ResponseHandler with code 1 receives the saved Downloads
     * uri.
     */
    private fun sendBitmapAsUri(imageUri: Uri, flag: Boolean, outfile: Uri?) {
        AdsManager.getInstance().showInterstitial(this, ResponseHandler(1, this,outfile))

    }

    fun nextActivity(out: Uri?){
        val intent = Intent(this, ActivityPreview::class.java)
        // The Uri is sent as text, so a null out becomes the string "null".
        intent.putExtra("outpath", out.toString())
        intent.putExtra("flag", true)
        startActivity(intent)
        AnalyticsLogger.logEvent(this, "ActivityOpenTemplet_Intent", "sendBitmapAsUri", "ActivityPreview")
    }

    fun onNextClicked(){

        // Proceeding requires one pick per slot; e.g. 2 of 3 picks shows the prompt instead of the
        // interstitial.
        if (arr_total.size!= total_img){
            Toast.makeText(this, "select Image Please", Toast.LENGTH_SHORT).show()
        }else {
            AdsManager.getInstance().showInterstitial(this, CallbackDispatcher(this, 11))


        }

    }

    /**
     * Builds the editable layout from the template model. A null data list throws at the loop;
     * with several entries each one reloads the same background view, so the last entry's
     * back_image is the one shown.
     */
    fun setvalue(templetModel: ModelImage ,ratio1 : Int,ratio2 :Int) {
        val dataList: List<DataX>? = templetModel.data

        for (iss in dataList!!){

                val imageView = binding.backgroundImageView
                setImageWithAspectRatio(imageView, ratio1,ratio2,iss.back_image)


            // Set up overlays for the ShapeFrameLayouts
            val shapeInfoList = iss.shape_info
            // This adds up the shape counts of every DataX entry, matching the overlays from all
            // entries kept in overlayContainer.
            total_img += iss.shape_info.size
            for (shapeInfo in shapeInfoList) {
                val overlayLayout: FrameLayout = FrameLayout(this@ActivityOpenTemplet)
                val croppedImageView: ZoomageView = ZoomageView(this@ActivityOpenTemplet)

                try {
                    // Only exceptions thrown while starting the request are caught here; load
                    // failures are reported later by Glide and do not reach this block.
                    Glide.with(this@ActivityOpenTemplet).load(ApiConfig.baseUrl+shapeInfo.sp_image).into(croppedImageView)
                }catch (ex:Exception) {
                    Log.e("TAG", "setvalue: $ex", )
                }


                val displayMetrics: DisplayMetrics = resources.displayMetrics


                val screenWidth: Int = displayMetrics.widthPixels
                val screenHeight: Int = displayMetrics.heightPixels

                // Same box as setImageWithAspectRatio so overlays line up with the background.
                // Example: screen 1080x2340 and ratio 3:4 give 1080*4/3 = 1440, which fits, so the
                // box is 1080x1440; a 1:3 ratio would give 3240 and is capped at 2340.
                val strategy2Height: Int = screenWidth * ratio2 / ratio1

                val finalWidth: Int = screenWidth
                val finalHeight: Int = if ((strategy2Height <= screenHeight)) strategy2Height else screenHeight


                // Shape size and position are percentages of the box; in the 1080x1440 example,
                // width 50 and x 25 give 540 px wide at x = 270, and height 50 gives 720 px.
                val shapeWidth = (finalWidth * shapeInfo.sp_width.toFloat() / 100.0f).toInt()
                val shapeHeight = (finalHeight * shapeInfo.sp_height.toFloat() / 100.0f).toInt()
                val xPos = (finalWidth * shapeInfo.sp_x_pos.toFloat() / 100.0f).toInt()
                val yPos = (finalHeight * shapeInfo.sp_y_pos.toFloat() / 100.0f).toInt()

                // The image view fills the whole overlay with zero margins, so a picked image is
                // confined to the shape's rectangle.
                val params = FrameLayout.LayoutParams(shapeWidth, shapeHeight)
                params.leftMargin = 0
                params.topMargin = 0
                overlayLayout.addView(croppedImageView, params)

                val imageView = ImageView(this@ActivityOpenTemplet)
                Glide.with(this@ActivityOpenTemplet).load(R.drawable.add_image).into(imageView)
                // The add icon is a quarter of the shape in each direction and centered; for a
                // 540x720 shape it is 135x180.
                val imageViewParams = FrameLayout.LayoutParams(shapeWidth / 4, shapeHeight / 4)
                imageViewParams.gravity = Gravity.CENTER
                overlayLayout.addView(imageView, imageViewParams)

                // The listener receives the overlay itself, which onAddImageClicked then looks up
                // in overlayContainer to get currentOverlayIndex.
                imageView.setOnClickListener(PhotoEditorClickListener(3, this,overlayLayout))


                // Overlay position comes from margins inside overlayContainer, measured from its
                // top-left corner.
                val overlayParams = FrameLayout.LayoutParams(shapeWidth, shapeHeight)
                overlayParams.leftMargin = xPos
                overlayParams.topMargin = yPos
                overlayContainer.addView(overlayLayout, overlayParams)
            }

        }

    }

    /**
     * Fixes the view's size to the screen width by the ratio-derived height, capped at the screen
     * height, and centers it; the same calculation is repeated in setvalue for the overlays.
     */
    private fun setImageWithAspectRatio(imageView: ImageView, widthRatio: Int, heightRatio: Int,path : String) {
        val displayMetrics: DisplayMetrics = resources.displayMetrics

        val screenWidth: Int = displayMetrics.widthPixels
        val screenHeight: Int = displayMetrics.heightPixels

        val strategy2Height: Int = screenWidth * heightRatio / widthRatio

        val finalWidth: Int = screenWidth
        val finalHeight: Int = if ((strategy2Height <= screenHeight)) strategy2Height else screenHeight

        val layoutParams = FrameLayout.LayoutParams(finalWidth, finalHeight)
        layoutParams.gravity = Gravity.CENTER
        imageView.layoutParams = layoutParams

        Glide.with(this).load(ApiConfig.baseUrl+path).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {

                binding.loadingView.visibility = View.GONE
                binding.header.imageSave.isEnabled = true

                // Returning false lets Glide go on to place the drawable into the target view.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                binding.loadingView.visibility = View.GONE
                Toast.makeText(this@ActivityOpenTemplet, "Failed to load template image", Toast.LENGTH_SHORT).show()
                // Returning false lets Glide run its normal failure handling on the target as
                // well.
                return false
            }
        })
            .into(imageView)
    }


}
