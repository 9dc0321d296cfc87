/*
 * Runs a camera screen on the CameraView library. Each tap reaches a numbered companion handler,
 * which changes activity fields or CameraView settings and then re-marks the chosen options
 * through refreshCameraUi. The shutter goes through shutter(), which stops a running video, starts
 * the self-timer or calls shoot(). shoot() then picks video, burst or a single photo. Each photo
 * comes back in pictureTaken and is developed on the single saver thread, then either laid into a
 * grid-shot cell on the main thread or stamped and saved under Pref.CAM_PATH. pictureTaken copies
 * gridShape and camera_isCapturing before that hand-off, because a tap can change them while the
 * saver is still working.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaActionSound
import android.media.MediaScannerConnection
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.format.DateFormat
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.binding.CameraActivityBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.Hdr
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.WhiteBalance
import com.otaliastudios.cameraview.filter.Filters
import com.otaliastudios.cameraview.filter.OneParameterFilter
import com.otaliastudios.cameraview.size.SizeSelectors
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.adapter.FilterAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.model.ModelFilter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.FilterClick
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SystemUtil
import exif.ExifOrientationReader
import kotlinx.coroutines.launch
import wallpaper2.AnalyticsLogger
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

/**
 * The camera: preview, photo (single, self-timer, burst, grid shot), video and short video, with
 * flash, HDR, night, grid lines, white balance, exposure, zoom, ratio and live filters. Photos go
 * to Pref.CAM_PATH with the settings of SettingsActivity applied. Every control is wired through
 * the Camera*ClickListener classes, which call the handlers of the companion by number.
 */
class CameraActivity : AppCompatActivity(), FilterClick {
    /**
     * Inflated at the start of onCreate, before any listener is set; every companion handler
     * reaches its views through it.
     */
    lateinit var binding: CameraActivityBinding

    /** True while a burst runs; set false to stop it after the current shot. */
    var camera_isCapturing = false
    /**
     * Set by toggleVideo for a full-length recording and cleared in videoTaken.
     */
    var flag_start_video_capture = false
    /**
     * Set by toggleVideo for a short video. videoStarted and runLifecycleTask0 use it to show the
     * seconds left.
     */
    var flag_start_shortVideo_capture = false

    /** Flash: 0 off, 1 auto, 2 on. With the front camera 1 and 2 light the screen instead. */
    var count_cam_flash = 0

    /**
     * The "PREF" preferences are read at the moment each setting matters (shutter sound, size,
     * stamp, burst), so a change made in SettingsActivity applies to the next shot. In this class
     * only the night toggle writes to them.
     */
    private lateinit var pref: SharedPreferences
    /**
     * Built once in onCreate: one entry per Filters value, then six tuned ones. An entry's index
     * is both its adapter position and the value kept in filterPosition.
     */
    private lateinit var filters: List<ModelFilter>
    private lateinit var filterAdapter: FilterAdapter
    /**
     * Runs on the main looper; carries the recording clock and the delayed task that ends the
     * front-camera screen light.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** The recording clock: one at a time, also when a new video starts within the second. */
    private val clock = CameraLifecycleRunnable(this, 0)
    /**
     * One thread for all developing, grid composing, saving and the last-photo lookup queued in
     * onResume, so these tasks run one at a time in the order they were queued.
     */
    private val saver = Executors.newSingleThreadExecutor()
    /**
     * Index into MODES: 0 video, 1 photo, 2 short video; the bottom selector reports the same
     * index.
     */
    private var mode = MODE_PHOTO
    /**
     * 0, 3 or 10. Any value above 0 makes shutter() go through set_timer instead of shooting at
     * once.
     */
    private var timerSeconds = 0
    /**
     * 0 is 16:9, 1 is 3:4, 2 is full screen. It is only read to mark the ratio panel.
     */
    private var ratio = 2
    /**
     * Index into ZOOM_FACTORS; starts at 1, which marks the 1x button.
     */
    private var zoomLevel = 1
    /**
     * Loaded from the night preference in updateCameraUi. While true, applyExposure ignores the
     * seek bar and uses the maximum correction.
     */
    private var night = false
    /**
     * When true, onToolClick14 fires the shutter on a tap of the preview.
     */
    private var touchShot = false
    /**
     * True limits video to an area of 1280x720, false to 1920x1080 (see onButtonClick15).
     */
    private var hdVideo = true
    /**
     * Position of the chosen filter. Everything here treats 0 as no filter: shoot takes a full
     * picture, and refreshCameraUi leaves the filter icons unmarked.
     */
    private var filterPosition = 0
    /**
     * Whole seconds since recording began; reset in videoStarted and counted up by the clock.
     */
    private var videoSeconds = 0
    /**
     * -1 outside grid shot; otherwise an index into GRID_SHAPES.
     */
    private var gridShape = -1
    /**
     * Shots of the current grid in cell order, so its size is the index of the next empty cell. It
     * is changed only on the main thread.
     */
    private val gridShots = ArrayList<Bitmap>()
    /**
     * Created on the first countdown beep and released in onPause.
     */
    private var countDownSound: ToneGenerator? = null
    private val shutterSound by lazy { MediaActionSound() }

    /**
     * Order matters: the listener, filters and adapter must exist before refreshCameraUi runs at
     * the end, because that method reads filters[filterPosition].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        pref = getSharedPreferences("PREF", MODE_PRIVATE)

        // Binding the view to this lifecycle lets it open and close with the activity. With its
        // own sounds off, the only shutter sound is the optional one in shutterFeedback.
        binding.camera.setLifecycleOwner(this)
        binding.camera.setPlaySounds(false)
        binding.camera.addCameraListener(object : CameraListener() {
            // cameraOptions is null until the camera opens, so applyExposure returns early before
            // then; this call applies exposure once it can.
            override fun onCameraOpened(options: CameraOptions) = applyExposure()
            override fun onPictureShutter() = shutterFeedback()
            override fun onPictureTaken(result: PictureResult) = pictureTaken(result)
            override fun onVideoRecordingStart() = videoStarted()
            override fun onVideoTaken(result: VideoResult) = videoTaken(result)
        })

        // Each enum name becomes a label, for example SEPIA becomes "Sepia". onToolClick4 and
        // refreshCameraUi look that label up, and NONE is shown as "Original". The six tuned
        // variants are appended after all enum entries.
        filters = Filters.values().map { ModelFilter(it.newInstance(), if (it == Filters.NONE) "Original" else it.name.lowercase().replace('_', ' ').replaceFirstChar { c -> c.uppercase() }) } +
                listOf(tuned(Filters.TEMPERATURE, 0.8f, "Warm"), tuned(Filters.TEMPERATURE, 0.2f, "Cool"), tuned(Filters.SATURATION, 0.9f, "Vivid"),
                    tuned(Filters.SATURATION, 0.2f, "Muted"), tuned(Filters.CONTRAST, 0.9f, "Dramatic"), tuned(Filters.CONTRAST, 0.2f, "Fade"))
        filterAdapter = FilterAdapter(filters, this)
        // The filter strip is a horizontal RecyclerView; every pick reaches SelectClick through
        // the FilterClick interface.
        val filterList = binding.includeFilterNew.secondView as androidx.recyclerview.widget.RecyclerView
        filterList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        filterList.adapter = filterAdapter

        // The selector starts on PHOTO. flag_ckeck_video is reset because it is a companion field
        // and keeps its value from an earlier activity.
        binding.includeCameraBottom.setItems(MODES, MODE_PHOTO)
        flag_ckeck_video = false
        binding.includeCameraBottom.setOnItemSelectedListener { setMode(it) }
        // Every progress change re-applies exposure, whether it comes from a drag, the plus/minus
        // buttons or the scene presets.
        binding.mySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = applyExposure()
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        wireControls()

        // Only permissions not yet granted are requested. The answer arrives in
        // onRequestPermissionsResult, and only the camera permission decides there.
        val missing = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSION_REQUEST)
        refreshCameraUi(this)
    }

    /**
     * The cast throws for any kind whose filter is not a OneParameterFilter; temperature,
     * saturation and contrast are used here.
     */
    private fun tuned(kind: Filters, value: Float, name: String): ModelFilter {
        val filter = kind.newInstance()
        (filter as OneParameterFilter).setParameter1(value)
        return ModelFilter(filter, name)
    }

    /** Each clickable view gets its listener class and number; the handlers below carry the same numbers. */
    private fun wireControls() {
        val b = binding
        // The position in this list is the handler number. For example, capturePicture (0) reaches
        // onButtonClick0 and txtHd (15) reaches onButtonClick15, so inserting or reordering views
        // renumbers the handlers.
        listOf(b.capturePicture, b.imgFront, b.imgLast, b.headerLayout.imgSetting, b.headerLayout.imgFlashCaptureHdr,
            b.headerLayout.imgFilter, b.headerLayout.imgUp, b.imgPlus, b.imgMinus, b.txtRemoveGrid, b.imgPreview,
            b.grayOverlay, b.imgFirstShot, b.includeFilterNew.firstView, b.includeRatioCameraNew.imageOne, b.txtHd)
            .forEachIndexed { i, v -> v.setOnClickListener(CameraButtonClickListener(this, i)) }
        val all = b.includeAllItems
        // Numbers 0-15 match onControlClick0-15. In the flash panel rootView, titleText and
        // imageSave set flash 0, 1 and 2; in the timer panel viewFour, viewThree and viewTwo set
        // 0, 3 and 10 seconds.
        listOf(all.imgAllFilter, all.imgAllFlash, all.imgAllRatio, all.imgAllTimer, all.imgHdr, all.imgNight, all.imgPro,
            b.includeFlash.imageBack, b.includeFlash.titleText, b.includeFlash.rootView, b.includeFlash.imageSave,
            b.includeTimerCamera.viewOne, b.includeTimerCamera.viewFour, b.includeTimerCamera.viewThree,
            b.includeTimerCamera.viewTwo, b.layoutProFrame.imgPro1)
            .forEachIndexed { i, v -> v.setOnClickListener(CameraControlClickListener(this, i)) }
        val shot = b.includeGridShot
        // Numbers 0-3 are the grid-line choices and 4-10 are grid-shot layouts 0-6. Numbers 11-13
        // are exposure presets 10, 20 and 30, and 14-15 open the grid-shot and grid-line panels.
        listOf(b.layoutGridProFrame.viewOne, b.layoutGridProFrame.viewTwo, b.layoutGridProFrame.viewThree, b.layoutGridProFrame.viewFour,
            shot.imgGridShotSelectedFirst, shot.imgGridShotSelectedSecond, shot.imgGridShotSelectedThird, shot.imgGridShotSelectedFourth,
            shot.imgGridShotSelectedFifth, shot.imgGridShotSelectedSix, shot.imgGridShotSelectedSeven,
            b.includeSceWhite.sceFirst, b.includeSceWhite.sceSecond, b.includeSceWhite.sceThird,
            b.layoutProFrame.imgGridShotPro, b.layoutProFrame.imgProGrid)
            .forEachIndexed { i, v -> v.setOnClickListener(CameraModeClickListener(this, i)) }
        val pro = b.layoutProFrame
        // Numbers 0-4 are the pro tools. Numbers 5-9 are white balance AUTO, INCANDESCENT,
        // FLUORESCENT, DAYLIGHT and CLOUDY, 10-13 are zoom 0.5x, 1x, 2x and 3x, and 14 is a tap on
        // the preview.
        listOf(pro.imgProQrScan, pro.imgProSceBalance, pro.imgProTouch, pro.imgProWhiteBalance, pro.imgVintagePro,
            b.includeWhite.imageOne, b.includeWhite.imageFour, b.includeWhite.imageFive, b.includeWhite.imageThree,
            b.includeWhite.imageTwo, b.includeZoom.viewTwo, b.includeZoom.viewOne, b.includeZoom.viewFour,
            b.includeZoom.viewThree, b.camera)
            .forEachIndexed { i, v -> v.setOnClickListener(CameraToolClickListener(this, i)) }

        // 16:9 and 3:4 give the preview a fixed height under the header; full gives it the whole screen.
        val width = resources.displayMetrics.widthPixels
        // 56 dp in pixels; at density 3 that is 168 px of space above the preview for 3:4.
        val header = (56 * resources.displayMetrics.density).toInt()
        val below = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, header)
        val none = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
        // On a 1080 px wide screen, 16:9 gives a 1920 px tall preview with no space above, and 3:4
        // gives 1440 px.
        b.includeRatioCameraNew.imageTwo.setOnClickListener(CameraLayoutClickListener(this,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 16 / 9), none, 0))
        b.includeRatioCameraNew.imageThree.setOnClickListener(CameraLayoutClickListener(this,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 4 / 3), below, 1))
        // Height 0 with weight 1 lets the preview fill whatever height the parent layout leaves.
        b.includeRatioCameraNew.imageFour.setOnClickListener(CameraDialogClickListener2(this,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f), none, 0))
    }

    /**
     * Re-reads the settings that may have changed in SettingsActivity. It then queues the
     * last-photo lookup on saver, behind any save still running, so that photo appears in the
     * thumbnail.
     */
    override fun onResume() {
        super.onResume()
        updateCameraUi(this)
        saver.execute(CameraLifecycleRunnable(this, 1))
    }

    override fun onPause() {
        // Stops a running burst after its current shot. The tone is released so music() makes a
        // new one on return.
        camera_isCapturing = false
        countDownSound?.release()
        countDownSound = null
        super.onPause()
    }

    override fun onDestroy() {
        saver.shutdown()
        shutterSound.release()
        super.onDestroy()
    }

    /**
     * Any grant of the camera permission opens the preview at once, even if audio was refused. The
     * dialog cannot be cancelled, and both of its buttons end the activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.camera.open()
            return
        }
        AlertDialog.Builder(this)
            .setTitle("Camera permission")
            .setMessage("The camera needs the camera permission. Allow it in the app settings.")
            .setPositiveButton("Settings", CameraDialogClickListener(this, 0))
            .setNegativeButton("Close", CameraDialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    /** The volume keys take a picture when the setting asks for it. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys count only while the setting is on. The key is consumed then even when no
        // shot is taken, so the volume never changes.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            && pref.getBoolean(Pref.SETTING_VOLUME_UP, false)) {
            // repeatCount 0 means holding the key takes one shot. A disabled button (saving or
            // bursting) takes none.
            if (event.repeatCount == 0 && binding.capturePicture.isEnabled) binding.capturePicture.performClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun SelectClick(selectModel: ModelFilter, position: Int) {
        // The filter applies to the live preview at once. It reaches saved photos only through
        // takePictureSnapshot, which shoot() picks when the position is not 0.
        filterPosition = position
        binding.camera.filter = selectModel.type
        refreshCameraUi(this)
    }

    /**
     * A full-resolution capture; used when no filter is chosen.
     */
    fun capturePicture() = binding.camera.takePicture()

    /** Filters show only in snapshots. */
    fun capturePictureSnapshot() = binding.camera.takePictureSnapshot()

    /** A countdown beep, when the countdown sound is on. */
    fun music(flag: Boolean) {
        if (!flag) return
        // One generator at volume 80 of 100 is reused across beeps until onPause; each beep lasts
        // 150 ms.
        val tone = countDownSound ?: ToneGenerator(AudioManager.STREAM_MUSIC, 80).also { countDownSound = it }
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
    }

    /**
     * Used by code outside this class; the same path as setButtonsEnabled.
     */
    fun enable_click(flag: Boolean) = setButtonsEnabled(this, flag)

    /**
     * Seconds become milliseconds: 3 becomes 3000. Panels close before the countdown, and the
     * countdown-sound setting is passed to the timer.
     */
    fun set_timer(seconds: Int) {
        binding.txtTimeReverse.visibility = View.VISIBLE
        resetCameraUi(this)
        CameraCountDownTimer(seconds * 1000L, this, pref.getBoolean(Pref.SETTING_COUNT_DOWN, false)).start()
    }

    /** The shot itself, once any self-timer has run out: video start/stop, grid cell, burst or photo. */
    fun shoot() {
        // In either video mode a press starts or stops recording. A burst runs only outside grid
        // shot and only with the burst setting on.
        if (mode != MODE_PHOTO) toggleVideo()
        else if (gridShape < 0 && pref.getBoolean(Pref.SETTING_TIME_BRUST_MODE, false)) CameraDispatchRunnable(this, 0).run()
        else if (binding.camera.isOpened) {
            // no second shot until this one is saved
            setButtonsEnabled(this, false)
            // No shot is taken while the camera is closed. The button stays disabled until
            // pictureTaken's finally posts its runnable, even when developing fails.
            if (filterPosition != 0) capturePictureSnapshot() else capturePicture()
        }
    }

    /**
     * Checks in order: stop a running recording first, then the self-timer, and only then shoot at
     * once.
     */
    private fun shutter() {
        if (binding.camera.isTakingVideo) binding.camera.stopVideo()
        else if (timerSeconds > 0) set_timer(timerSeconds)
        else {
            // The front camera has no flash, so flash auto or on lights the screen with
            // layoutFlash. The task posted for 1500 ms later is queued with it.
            if (mode == MODE_PHOTO && binding.camera.facing == Facing.FRONT && count_cam_flash != 0) {
                binding.layoutFlash.visibility = View.VISIBLE
                handler.postDelayed(CameraTaskRunnable(this, 4), 1500)
            }
            shoot()
        }
    }

    /**
     * The index from the selector is also the mode constant.
     */
    private fun setMode(index: Int) {
        mode = index
        flag_ckeck_video = index != MODE_PHOTO
        binding.camera.mode = if (flag_ckeck_video) Mode.VIDEO else Mode.PICTURE
        // Grid shot exists only in photo mode, so switching to video leaves it first.
        if (flag_ckeck_video && gridShape >= 0) CameraSwitchRunnable(this, 2).run()
        binding.layoutHd.visibility = if (flag_ckeck_video) View.VISIBLE else View.GONE
        resetCameraUi(this)
    }

    /**
     * A second press during recording only stops the camera; videoTaken then handles the end.
     */
    private fun toggleVideo() {
        if (binding.camera.isTakingVideo) {
            binding.camera.stopVideo()
            return
        }
        val file = newFile("VID", "mp4")
        // Short video passes 15 × 1000 = 15000 ms, and the camera ends the recording by itself.
        // The flags are set before takeVideo so videoStarted can read them.
        if (mode == MODE_SHORT_VIDEO) {
            flag_start_shortVideo_capture = true
            binding.camera.takeVideo(file, SHORT_VIDEO_SECONDS * 1000)
        } else {
            flag_start_video_capture = true
            binding.camera.takeVideo(file)
        }
    }

    private fun videoStarted() {
        videoSeconds = 0
        binding.txtTime.text = "00:00"
        binding.layoutTime.visibility = View.VISIBLE
        if (flag_start_shortVideo_capture) {
            binding.textViewShortVideoSecond.text = SHORT_VIDEO_SECONDS.toString()
            binding.layoutFont.visibility = View.VISIBLE
        }
        binding.capturePicture.isSelected = true
        runOnUiThread(CameraViewRunnable(this, false, 0))
        // Removing first means only one tick chain ever runs, even if a new recording starts
        // before the old tick fired.
        handler.removeCallbacks(clock)
        handler.postDelayed(clock, 1000)
    }

    /**
     * Runs however the recording ended. Scanning makes the new file visible to media apps.
     */
    private fun videoTaken(result: VideoResult) {
        flag_start_video_capture = false
        flag_start_shortVideo_capture = false
        binding.capturePicture.isSelected = false
        binding.layoutTime.visibility = View.GONE
        binding.layoutFont.visibility = View.GONE
        runOnUiThread(CameraViewRunnable(this, true, 0))
        MediaScannerConnection.scanFile(this, arrayOf(result.file.absolutePath), null, MediaScanCallback(0))
    }

    private fun shutterFeedback() {
        // Both settings are read at each shutter; vibration is one 80 ms pulse.
        if (pref.getBoolean(Pref.SETTING_SHUTTER_SOUND, false)) shutterSound.play(MediaActionSound.SHUTTER_CLICK)
        if (pref.getBoolean(Pref.SETTING_VIBRATION, false)) {
            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    private fun applyExposure() {
        val options = binding.camera.cameraOptions ?: return
        val min = options.exposureCorrectionMinValue
        val max = options.exposureCorrectionMaxValue
        // Maps progress linearly onto the camera's range. With min -2, max 2 and a bar of max 40,
        // progress 10 gives -2 + 4 × 10 / 40 = -1.
        binding.camera.exposureCorrection = if (night) max
        else min + (max - min) * binding.mySeekBar.progress / binding.mySeekBar.max
    }

    /** Developed on the saver thread: flip, size, stamp, then saved (or laid into the grid shot). */
    private fun pictureTaken(result: PictureResult) {
        // These values are copied on the main thread now, because the grid or burst can change
        // before the saver runs.
        val data = result.data
        val front = result.facing == Facing.FRONT
        val inGrid = gridShape >= 0
        val burst = camera_isCapturing
        saver.execute {
            try {
                develop(data, front, inGrid, burst)
            } finally {
                // During a burst the burst coroutine restores the controls itself; otherwise the
                // runnable is posted even if develop throws or returns early.
                if (!burst) runOnUiThread(CameraFlagRunnableA(0, this, true))
            }
        }
    }

    private fun develop(data: ByteArray, front: Boolean, inGrid: Boolean, burst: Boolean) {
        // Bytes that fail to decode end here, with no file written.
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return
        // A failed EXIF read falls back to normal orientation rather than failing the shot.
        val orientation = runCatching { ExifOrientationReader(ByteArrayInputStream(data)).orientation }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        bitmap = SystemUtil.rotateBitmap(bitmap, orientation)
        if (front && pref.getBoolean(Pref.SETTING_FLIP_SELFI, false)) {
            val mirror = Matrix()
            mirror.preScale(-1f, 1f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mirror, false)
        }
        // -1 (the default) or any index outside PHOTO_SIZES leaves the size alone. Only larger
        // photos shrink, and the aspect ratio is kept.
        val size = pref.getInt(Pref.SETTING_IMG_SIZE, -1)
        if (size in PHOTO_SIZES.indices && bitmap.width * bitmap.height > PHOTO_SIZES[size]) {
            // The square root scales both sides by the same factor. For a 4000x3000 photo at index
            // 2, sqrt(5038848 / 12000000) = 0.648, which gives 2592x1944.
            val scale = sqrt(PHOTO_SIZES[size].toDouble() / (bitmap.width * bitmap.height))
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        }
        // Grid shots skip stamping and saving; the finished grid is stamped and saved as one
        // image.
        if (inGrid) {
            runOnUiThread { addGridShot(bitmap) }
            return
        }
        save(stamp(bitmap))
        // Quick review opens only after single shots, never between burst photos.
        if (!burst && pref.getBoolean(Pref.SETTING_QUICK_REVIEW, false)) runOnUiThread(CameraDispatchRunnable(this, 1))
    }

    private fun stamp(photo: Bitmap): Bitmap {
        // Lines are added as date/time, then coordinates, then address, and keep that order top to
        // bottom on the photo.
        val lines = ArrayList<String>()
        if (pref.getBoolean(Pref.SETTING_LOCATION_TIME, false)) {
            val now = Date()
            // Unknown or "AUTO" values use the device's own date and 12/24-hour formats.
            val date = when (pref.getString(Pref.SETTING_DATE_FORMATE, "AUTO")) {
                "FIRST" -> SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(now)
                "SECOND" -> SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now)
                "THIRD" -> SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(now)
                else -> DateFormat.getDateFormat(this).format(now)
            }
            val time = when (pref.getString(Pref.SETTING_TIME_FORMATE, "AUTO")) {
                "FIRST" -> "hh:mm a"
                "SECOND" -> "HH:mm"
                else -> if (DateFormat.is24HourFormat(this)) "HH:mm" else "hh:mm a"
            }
            lines.add(date + " " + SimpleDateFormat(time, Locale.getDefault()).format(now))
        }
        // The location is looked up only when a setting asks for coordinates or a place name.
        val where = if (pref.getBoolean(Pref.SETTING_LOCATION_DEVICE, false) || pref.getBoolean(Pref.SETTING_LOCATION_NAME, false)) lastLocation() else null
        if (where != null && pref.getBoolean(Pref.SETTING_LOCATION_DEVICE, false)) {
            // Locale.US keeps a dot as the decimal sign; five decimals are printed.
            lines.add(String.format(Locale.US, "%.5f, %.5f", where.latitude, where.longitude))
        }
        if (where != null && pref.getBoolean(Pref.SETTING_LOCATION_NAME, false)) {
            // Any Geocoder failure or empty result just leaves the address line out.
            runCatching { Geocoder(this, Locale.getDefault()).getFromLocation(where.latitude, where.longitude, 1) }
                .getOrNull()?.firstOrNull()?.getAddressLine(0)?.let { lines.add(it) }
        }
        if (lines.isEmpty()) return photo
        // A mutable ARGB_8888 copy is needed to draw on; when there are no lines the original is
        // returned untouched.
        val out = photo.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textSize = out.width / 30f
        paint.textAlign = Paint.Align.RIGHT
        paint.setShadowLayer(3f, 1f, 1f, Color.BLACK)
        // Drawing reversed from the bottom keeps the first line on top. With a 3000 px wide photo
        // the text is 100 px, and the lines sit at height-100 and height-230, 100 px from the
        // right edge.
        lines.reversed().forEachIndexed { i, line ->
            Canvas(out).drawText(line, out.width - paint.textSize, out.height - paint.textSize * (1 + 1.3f * i), paint)
        }
        return out
    }

    private fun lastLocation(): Location? {
        // Either fine or coarse permission is enough; without both, no location is stamped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        return try {
            // Uses the newest last-known fix of any enabled provider; no fix at all gives null.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    /** Saves a JPEG to the camera folder, has it scanned and shows it as the last photo. */
    private fun save(photo: Bitmap): File? {
        val file = newFile("IMG", "jpg")
        return try {
            // Quality 95. Errors are logged and give null, and no caller here uses the result.
            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/jpeg"), MediaScanCallback(0))
            runOnUiThread(CameraCallbackRunnable(0, this, thumbnail(photo)))
            file
        } catch (e: Exception) {
            Log.e("CameraActivity", "save", e)
            null
        }
    }

    private fun newFile(prefix: String, extension: String): File {
        val folder = File(Pref.CAM_PATH)
        folder.mkdirs()
        // Names carry date and time down to milliseconds, so two shots in one second do not
        // collide. Locale.US keeps the digits ASCII.
        return File(folder, prefix + "_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + "." + extension)
    }

    /**
     * Keeps the aspect at 160 px wide (4000x3000 becomes 160x120). The height is at least 1 so
     * very wide images do not give 0.
     */
    private fun thumbnail(photo: Bitmap): Bitmap =
        Bitmap.createScaledBitmap(photo, 160, maxOf(1, 160 * photo.height / photo.width), true)

    private fun cells(): List<ImageView> {
        // The nine views form a 3×3 grid in row-major order. Cell i of a rows×cols shape goes to
        // slot (i / cols) × 3 + i % cols. For 2×2, cell 2 maps to slot 3 (imageView4). Callers
        // must have gridShape of 0 or more.
        val all = listOf(binding.imageView1, binding.imageView2, binding.imageView3, binding.imageView4, binding.imageView5,
            binding.imageView6, binding.imageView7, binding.imageView8, binding.imageView9)
        val (rows, cols) = GRID_SHAPES[gridShape]
        return (0 until rows * cols).map { all[(it / cols) * 3 + it % cols] }
    }

    private fun addGridShot(shot: Bitmap) {
        // A shot still developing when grid shot was left is dropped here.
        if (gridShape < 0) return
        val cells = cells()
        cells[gridShots.size].setImageBitmap(shot)
        // The first shot also becomes the small preview on imgFirstShot.
        if (gridShots.isEmpty()) binding.imgFirstShot.setImageBitmap(thumbnail(shot))
        gridShots.add(shot)
        if (gridShots.size < cells.size) return
        val (rows, cols) = GRID_SHAPES[gridShape]
        // A copy is needed because runSwitchTask2, run next, clears gridShots and sets gridShape
        // to -1 before composing starts.
        val shots = ArrayList(gridShots)
        CameraSwitchRunnable(this, 2).run()
        saver.execute {
            // The first shot sets the output size. For a 3000x4000 first shot in a 2-row, 3-column
            // layout, each cell is 1000x2000 and the result is 3000x4000.
            val cellW = shots[0].width / cols
            val cellH = shots[0].height / rows
            val out = Bitmap.createBitmap(cellW * cols, cellH * rows, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            shots.forEachIndexed { i, s ->
                // centre crop of each shot to the cell's shape
                val scale = minOf(s.width.toFloat() / cellW, s.height.toFloat() / cellH)
                val w = (cellW * scale).toInt()
                val h = (cellH * scale).toInt()
                val src = Rect((s.width - w) / 2, (s.height - h) / 2, (s.width + w) / 2, (s.height + h) / 2)
                val x = (i % cols) * cellW
                val y = (i / cols) * cellH
                canvas.drawBitmap(s, src, Rect(x, y, x + cellW, y + cellH), null)
            }
            val composed = stamp(out)
            save(composed)
            // onButtonClick10 hides this preview again and runs the same runnable with false.
            runOnUiThread {
                binding.imgPreview.setImageBitmap(composed)
                binding.imgPreview.visibility = View.VISIBLE
                CameraFlagRunnableB(0, this, true).run()
            }
        }
    }

    private fun showPanel(panel: View) {
        // The state is read before resetCameraUi closes everything. A second tap on an open
        // panel's button therefore just closes it, while a tap on another button switches panels.
        val open = panel.visibility != View.VISIBLE
        resetCameraUi(this)
        if (open) {
            panel.visibility = View.VISIBLE
            binding.grayOverlay.visibility = View.VISIBLE
        }
    }

    private fun setZoom(level: Int) {
        zoomLevel = level
        // Maps factors onto 0..1, where MAX_ZOOM is 1: 0.5x gives 0, 1x gives 0.067, 2x gives 1.5
        // / 7.5 = 0.2 and 3x gives 0.333.
        binding.camera.zoom = (ZOOM_FACTORS[level] - ZOOM_FACTORS[0]) / (MAX_ZOOM - ZOOM_FACTORS[0])
        refreshCameraUi(this)
    }

    private fun setExposureStep(steps: Int) {
        binding.vSeekBar.visibility = View.VISIBLE
        // Clamped to the bar's range; the change listener then re-applies exposure.
        binding.mySeekBar.progress = (binding.mySeekBar.progress + steps).coerceIn(0, binding.mySeekBar.max)
    }

    private fun choose(update: () -> Unit) {
        // The new option is applied first so that refreshCameraUi marks it.
        update()
        refreshCameraUi(this)
    }

    companion object {
        /** True in the video modes, where burst is not offered (SettingsActivity reads it). */
        var flag_ckeck_video = false

        /**
         * Matched in onRequestPermissionsResult to pick out this request's answer.
         */
        private const val PERMISSION_REQUEST = 7
        /**
         * The three values equal the positions in MODES, which the selector reports.
         */
        private const val MODE_VIDEO = 0
        private const val MODE_PHOTO = 1
        private const val MODE_SHORT_VIDEO = 2
        private val MODES = listOf("VIDEO", "PHOTO", "SHORT VIDEO")
        /**
         * Used both for takeVideo's limit and for the seconds-left counter.
         */
        private const val SHORT_VIDEO_SECONDS = 15

        /** Rows and columns of the seven grid-shot layouts, first to seventh. */
        private val GRID_SHAPES = listOf(1 to 2, 2 to 1, 1 to 3, 2 to 2, 3 to 2, 2 to 3, 3 to 3)

        /** Most pixels of the photo sizes of dialog_photo_size, in its order. */
        private val PHOTO_SIZES = intArrayOf(4000 * 3000, 3264 * 2448, 2592 * 1944, 1600 * 1200)

        /** 0.5x, 1x, 2x, 3x on a lens that reaches MAX_ZOOM. */
        private val ZOOM_FACTORS = floatArrayOf(0.5f, 1f, 2f, 3f)
        /**
         * The zoom factor at which CameraView's 0..1 zoom reaches 1.
         */
        private const val MAX_ZOOM = 8f

        /**
         * The capture button; onToolClick14 and the volume keys reach the same shutter() path.
         */
        @JvmStatic fun onButtonClick0(activity: CameraActivity, view: View) = activity.shutter()
        @JvmStatic fun onButtonClick1(activity: CameraActivity, view: View) = CameraSwitchRunnable(activity, 0).run()
        @JvmStatic fun onButtonClick2(activity: CameraActivity, view: View) = runDispatchTask1(activity)
        @JvmStatic fun onButtonClick3(activity: CameraActivity, view: View) =
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        @JvmStatic fun onButtonClick4(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutFlashCapture)
        @JvmStatic fun onButtonClick5(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutFilterIphone)
        @JvmStatic fun onButtonClick6(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutAllItems)
        /**
         * Plus and minus move the exposure bar 4 steps.
         */
        @JvmStatic fun onButtonClick7(activity: CameraActivity, view: View) = activity.setExposureStep(4)
        @JvmStatic fun onButtonClick8(activity: CameraActivity, view: View) = activity.setExposureStep(-4)
        /**
         * txtRemoveGrid leaves grid shot, dropping any shots collected so far.
         */
        @JvmStatic fun onButtonClick9(activity: CameraActivity, view: View) = CameraSwitchRunnable(activity, 2).run()
        @JvmStatic fun onButtonClick10(activity: CameraActivity, view: View) {
            activity.binding.imgPreview.visibility = View.GONE
            CameraFlagRunnableB(0, activity, false).run()
        }
        @JvmStatic fun onButtonClick11(activity: CameraActivity, view: View) = resetCameraUi(activity)
        /**
         * Tapping imgFirstShot starts the current grid layout again with empty cells.
         */
        @JvmStatic fun onButtonClick12(activity: CameraActivity, view: View) = CameraSwitchRunnable(activity, 1).run()
        @JvmStatic fun onButtonClick13(activity: CameraActivity, view: View) = resetCameraUi(activity)
        @JvmStatic fun onButtonClick14(activity: CameraActivity, view: View) = resetCameraUi(activity)
        /**
         * Each tap flips between HD and FHD and caps the video size by area.
         */
        @JvmStatic fun onButtonClick15(activity: CameraActivity, view: View) = activity.choose {
            activity.hdVideo = !activity.hdVideo
            activity.binding.txtHd.text = if (activity.hdVideo) "HD" else "FHD"
            activity.binding.camera.setVideoSize(SizeSelectors.maxArea(if (activity.hdVideo) 1280 * 720 else 1920 * 1080))
        }

        @JvmStatic fun onControlClick0(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutFilterIphone)
        @JvmStatic fun onControlClick1(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutFlashCapture)
        @JvmStatic fun onControlClick2(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutRatioCamera)
        @JvmStatic fun onControlClick3(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutTimerCamera)
        @JvmStatic fun onControlClick4(activity: CameraActivity, view: View) = activity.choose {
            // Flips HDR on or off; refreshCameraUi marks the HDR icon.
            activity.binding.camera.hdr = if (activity.binding.camera.hdr == Hdr.ON) Hdr.OFF else Hdr.ON
        }
        @JvmStatic fun onControlClick5(activity: CameraActivity, view: View) = activity.choose {
            activity.night = !activity.night
            // Saved so that updateCameraUi restores it in onResume.
            activity.pref.edit().putBoolean(Pref.SETTING_NIGHT_MODE, activity.night).apply()
            activity.applyExposure()
        }
        @JvmStatic fun onControlClick6(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutPro)
        @JvmStatic fun onControlClick7(activity: CameraActivity, view: View) = resetCameraUi(activity)
        /**
         * Flash 1 (auto); refreshCameraUi passes it to the back camera.
         */
        @JvmStatic fun onControlClick8(activity: CameraActivity, view: View) = activity.choose { activity.count_cam_flash = 1 }
        @JvmStatic fun onControlClick9(activity: CameraActivity, view: View) = activity.choose { activity.count_cam_flash = 0 }
        @JvmStatic fun onControlClick10(activity: CameraActivity, view: View) = activity.choose { activity.count_cam_flash = 2 }
        @JvmStatic fun onControlClick11(activity: CameraActivity, view: View) = resetCameraUi(activity)
        @JvmStatic fun onControlClick12(activity: CameraActivity, view: View) = activity.choose { activity.timerSeconds = 0 }
        @JvmStatic fun onControlClick13(activity: CameraActivity, view: View) = activity.choose { activity.timerSeconds = 3 }
        @JvmStatic fun onControlClick14(activity: CameraActivity, view: View) = activity.choose { activity.timerSeconds = 10 }
        @JvmStatic fun onControlClick15(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutAllItems)

        /**
         * These only draw guide lines over the preview and have no effect on grid shot.
         */
        @JvmStatic fun onModeClick0(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.grid = Grid.DRAW_3X3 }
        @JvmStatic fun onModeClick1(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.grid = Grid.DRAW_4X4 }
        @JvmStatic fun onModeClick2(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.grid = Grid.DRAW_PHI }
        @JvmStatic fun onModeClick3(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.grid = Grid.OFF }
        /**
         * Layouts 0-6 of GRID_SHAPES; gridShot ignores them in video modes.
         */
        @JvmStatic fun onModeClick4(activity: CameraActivity, view: View) = gridShot(activity, 0)
        @JvmStatic fun onModeClick5(activity: CameraActivity, view: View) = gridShot(activity, 1)
        @JvmStatic fun onModeClick6(activity: CameraActivity, view: View) = gridShot(activity, 2)
        @JvmStatic fun onModeClick7(activity: CameraActivity, view: View) = gridShot(activity, 3)
        @JvmStatic fun onModeClick8(activity: CameraActivity, view: View) = gridShot(activity, 4)
        @JvmStatic fun onModeClick9(activity: CameraActivity, view: View) = gridShot(activity, 5)
        @JvmStatic fun onModeClick10(activity: CameraActivity, view: View) = gridShot(activity, 6)
        /**
         * Passing the difference sets progress to exactly 10, 20 or 30 (clamped to the bar). From
         * 25, the 10 preset passes -15.
         */
        @JvmStatic fun onModeClick11(activity: CameraActivity, view: View) = activity.setExposureStep(10 - activity.binding.mySeekBar.progress)
        @JvmStatic fun onModeClick12(activity: CameraActivity, view: View) = activity.setExposureStep(20 - activity.binding.mySeekBar.progress)
        @JvmStatic fun onModeClick13(activity: CameraActivity, view: View) = activity.setExposureStep(30 - activity.binding.mySeekBar.progress)
        @JvmStatic fun onModeClick14(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutGridShot)
        @JvmStatic fun onModeClick15(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutGridPro)

        private fun gridShot(activity: CameraActivity, shape: Int) {
            // Grid shot is refused in video modes; otherwise the shape is set and the grid starts
            // with empty cells.
            if (flag_ckeck_video) return
            activity.gridShape = shape
            CameraSwitchRunnable(activity, 1).run()
        }

        @JvmStatic fun onToolClick0(activity: CameraActivity, view: View) {
            AnalyticsLogger.logEvent(activity, "CameraActivity", "CameraActivity_QrScan", "QrCodeActivity")
            activity.startActivity(Intent(activity, QrCodeActivity::class.java))
        }
        @JvmStatic fun onToolClick1(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutSceWhite)
        @JvmStatic fun onToolClick2(activity: CameraActivity, view: View) = activity.choose { activity.touchShot = !activity.touchShot }
        @JvmStatic fun onToolClick3(activity: CameraActivity, view: View) = activity.showPanel(activity.binding.layoutWhite)
        @JvmStatic fun onToolClick4(activity: CameraActivity, view: View) {
            // Toggles sepia: off to "Original" (position 0) when it is on, otherwise on. The
            // adapter's mark is moved before SelectClick so the strip matches.
            val sepia = activity.filters.indexOfFirst { it.name == "Sepia" }
            val position = if (activity.filterPosition == sepia) 0 else sepia
            activity.filterAdapter.setSelectedPosition(position)
            activity.SelectClick(activity.filters[position], position)
        }
        /**
         * Each white-balance choice is set on the camera and then marked by refreshCameraUi.
         */
        @JvmStatic fun onToolClick5(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.whiteBalance = WhiteBalance.AUTO }
        @JvmStatic fun onToolClick6(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.whiteBalance = WhiteBalance.INCANDESCENT }
        @JvmStatic fun onToolClick7(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.whiteBalance = WhiteBalance.FLUORESCENT }
        @JvmStatic fun onToolClick8(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.whiteBalance = WhiteBalance.DAYLIGHT }
        @JvmStatic fun onToolClick9(activity: CameraActivity, view: View) = activity.choose { activity.binding.camera.whiteBalance = WhiteBalance.CLOUDY }
        /**
         * Zoom buttons for 0.5x, 1x, 2x and 3x.
         */
        @JvmStatic fun onToolClick10(activity: CameraActivity, view: View) = activity.setZoom(0)
        @JvmStatic fun onToolClick11(activity: CameraActivity, view: View) = activity.setZoom(1)
        @JvmStatic fun onToolClick12(activity: CameraActivity, view: View) = activity.setZoom(2)
        @JvmStatic fun onToolClick13(activity: CameraActivity, view: View) = activity.setZoom(3)
        @JvmStatic fun onToolClick14(activity: CameraActivity, view: View) {
            // Touch shot fires only while the capture button is enabled, so never while a photo
            // saves or a burst runs.
            if (activity.touchShot && activity.binding.capturePicture.isEnabled) activity.shutter()
        }

        /** 16:9, 3:4 and full: the preview and the space above it take the two params. */
        @JvmStatic fun onLayoutClick0(activity: CameraActivity, preview: LinearLayout.LayoutParams, above: LinearLayout.LayoutParams, view: View) =
            setRatio(activity, 0, preview, above)
        @JvmStatic fun onLayoutClick1(activity: CameraActivity, preview: LinearLayout.LayoutParams, above: LinearLayout.LayoutParams, view: View) =
            setRatio(activity, 1, preview, above)
        @JvmStatic fun onLayoutClick2(activity: CameraActivity, preview: LinearLayout.LayoutParams, above: LinearLayout.LayoutParams, view: View) =
            setRatio(activity, 2, preview, above)

        /**
         * above sets the height of layoutFirst over the preview; preview sets the camera view's
         * height.
         */
        private fun setRatio(activity: CameraActivity, ratio: Int, preview: LinearLayout.LayoutParams, above: LinearLayout.LayoutParams) {
            activity.ratio = ratio
            activity.binding.layoutFirst.layoutParams = above
            activity.binding.camera.layoutParams = preview
            resetCameraUi(activity)
            refreshCameraUi(activity)
        }

        /** The permission dialog: to the app's settings, or close the camera. */
        @JvmStatic fun onDialogConfirm(activity: CameraActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Opens this app's detail settings page; the activity finishes so a return starts it
            // fresh.
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            activity.finish()
        }

        @JvmStatic fun onDialogCancel(activity: CameraActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.finish()
        }

        /** The settings that show on the camera itself: straighten line, night. */
        @JvmStatic fun updateCameraUi(activity: CameraActivity) {
            // The straighten guide shows only when that setting is on.
            val straighten = activity.pref.getBoolean(Pref.SETTING_STRAIGTHEN, false)
            activity.binding.imgFaighten.visibility = if (straighten) View.VISIBLE else View.GONE
            // Night is re-read so that a change made in settings or a saved toggle takes effect.
            activity.night = activity.pref.getBoolean(Pref.SETTING_NIGHT_MODE, false)
            activity.applyExposure()
            refreshCameraUi(activity)
        }

        /** Marks the chosen option of each control. */
        @JvmStatic fun refreshCameraUi(activity: CameraActivity) {
            val b = activity.binding
            val flash = activity.count_cam_flash
            // Only the back camera gets a CameraView flash mode; for the front camera the value
            // drives the screen light in shutter().
            if (b.camera.facing == Facing.BACK) b.camera.flash = arrayOf(Flash.OFF, Flash.AUTO, Flash.ON)[flash]
            b.includeFlash.rootView.isSelected = flash == 0
            b.includeFlash.titleText.isSelected = flash == 1
            b.includeFlash.imageSave.isSelected = flash == 2
            b.headerLayout.imgFlashCaptureHdr.isSelected = flash != 0
            b.includeAllItems.imgAllFlash.isSelected = flash != 0
            b.includeTimerCamera.viewFour.isSelected = activity.timerSeconds == 0
            b.includeTimerCamera.viewThree.isSelected = activity.timerSeconds == 3
            b.includeTimerCamera.viewTwo.isSelected = activity.timerSeconds == 10
            b.includeAllItems.imgAllTimer.isSelected = activity.timerSeconds > 0
            b.includeAllItems.imgHdr.isSelected = b.camera.hdr == Hdr.ON
            b.includeAllItems.imgNight.isSelected = activity.night
            b.headerLayout.imgFilter.isSelected = activity.filterPosition != 0
            b.includeAllItems.imgAllFilter.isSelected = activity.filterPosition != 0
            // Marks the vintage tool when the chosen entry's label is "Sepia".
            b.layoutProFrame.imgVintagePro.isSelected = activity.filters[activity.filterPosition].name == "Sepia"
            b.layoutProFrame.imgProTouch.isSelected = activity.touchShot
            b.layoutGridProFrame.viewOne.isSelected = b.camera.grid == Grid.DRAW_3X3
            b.layoutGridProFrame.viewTwo.isSelected = b.camera.grid == Grid.DRAW_4X4
            b.layoutGridProFrame.viewThree.isSelected = b.camera.grid == Grid.DRAW_PHI
            b.layoutGridProFrame.viewFour.isSelected = b.camera.grid == Grid.OFF
            b.layoutProFrame.imgProGrid.isSelected = b.camera.grid != Grid.OFF
            val white = b.camera.whiteBalance
            b.includeWhite.imageOne.isSelected = white == WhiteBalance.AUTO
            b.includeWhite.imageFour.isSelected = white == WhiteBalance.INCANDESCENT
            b.includeWhite.imageFive.isSelected = white == WhiteBalance.FLUORESCENT
            b.includeWhite.imageThree.isSelected = white == WhiteBalance.DAYLIGHT
            b.includeWhite.imageTwo.isSelected = white == WhiteBalance.CLOUDY
            b.includeZoom.viewTwo.isSelected = activity.zoomLevel == 0
            b.includeZoom.viewOne.isSelected = activity.zoomLevel == 1
            b.includeZoom.viewFour.isSelected = activity.zoomLevel == 2
            b.includeZoom.viewThree.isSelected = activity.zoomLevel == 3
            b.includeRatioCameraNew.imageTwo.isSelected = activity.ratio == 0
            b.includeRatioCameraNew.imageThree.isSelected = activity.ratio == 1
            b.includeRatioCameraNew.imageFour.isSelected = activity.ratio == 2
            val shot = b.includeGridShot
            // Exactly one grid-shot layout is marked, or none when gridShape is -1.
            listOf(shot.imgGridShotSelectedFirst, shot.imgGridShotSelectedSecond, shot.imgGridShotSelectedThird,
                shot.imgGridShotSelectedFourth, shot.imgGridShotSelectedFifth, shot.imgGridShotSelectedSix,
                shot.imgGridShotSelectedSeven).forEachIndexed { i, v -> v.isSelected = i == activity.gridShape }
            b.layoutProFrame.imgGridShotPro.isSelected = activity.gridShape >= 0
        }

        /** Closes every panel. */
        @JvmStatic fun resetCameraUi(activity: CameraActivity) {
            val b = activity.binding
            // The gray overlay closes with the panels; showPanel reopens it with any panel.
            listOf(b.layoutAllItems, b.layoutPro, b.layoutFlashCapture, b.layoutTimerCamera, b.layoutRatioCamera,
                b.layoutGridPro, b.layoutGridShot, b.layoutWhite, b.layoutSceWhite, b.layoutFilterIphone, b.grayOverlay)
                .forEach { it.visibility = View.GONE }
        }

        /** The controls back after a burst. */
        @JvmStatic fun restoreCameraUi(activity: CameraActivity) {
            val b = activity.binding
            // Hides the burst counter and interval labels.
            b.includeBrusht.firstView.visibility = View.GONE
            b.includeBrusht.secondView.visibility = View.GONE
            setButtonsEnabled(activity, true)
            setControlsVisible(activity, true)
        }

        /** Front and back camera. */
        @JvmStatic fun runSwitchTask0(activity: CameraActivity) {
            // The flash marks are refreshed after the switch; a front camera leaves the CameraView
            // flash as it was.
            activity.binding.camera.toggleFacing()
            refreshCameraUi(activity)
        }

        /** Into grid shot with the chosen layout, its cells empty. */
        @JvmStatic fun runSwitchTask1(activity: CameraActivity) {
            val b = activity.binding
            // Clearing the list makes the next shot go to cell 0.
            activity.gridShots.clear()
            val all = listOf(b.imageView1, b.imageView2, b.imageView3, b.imageView4, b.imageView5, b.imageView6,
                b.imageView7, b.imageView8, b.imageView9)
            // All nine cells and their parents are cleared and hidden first; only the current
            // shape's cells are then shown.
            all.forEach { it.setImageDrawable(null); it.visibility = View.GONE; (it.parent as View).visibility = View.GONE }
            activity.cells().forEach { it.visibility = View.VISIBLE; (it.parent as View).visibility = View.VISIBLE }
            b.imgFirstShot.setImageDrawable(null)
            b.gridShotLayout.visibility = View.VISIBLE
            b.gridFirstShotVisible(true)
            resetCameraUi(activity)
            refreshCameraUi(activity)
        }

        /** Out of grid shot. */
        @JvmStatic fun runSwitchTask2(activity: CameraActivity) {
            // gridShape is set first, so shots still developing are dropped by addGridShot.
            activity.gridShape = -1
            activity.gridShots.clear()
            activity.binding.gridShotLayout.visibility = View.GONE
            activity.binding.gridFirstShotVisible(false)
            refreshCameraUi(activity)
        }

        /**
         * Hides or shows the container of the first-shot preview, not only the image.
         */
        private fun CameraActivityBinding.gridFirstShotVisible(visible: Boolean) {
            (imgFirstShot.parent as View).visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** The recording clock, each second while a video runs. */
        @JvmStatic fun runLifecycleTask0(activity: CameraActivity) {
            if (!activity.binding.camera.isTakingVideo) return
            // 75 seconds shows as "01:15". For a short video the seconds left stop at 0.
            activity.videoSeconds++
            activity.binding.txtTime.text = String.format(Locale.US, "%02d:%02d", activity.videoSeconds / 60, activity.videoSeconds % 60)
            if (activity.flag_start_shortVideo_capture) {
                activity.binding.textViewShortVideoSecond.text = maxOf(0, SHORT_VIDEO_SECONDS - activity.videoSeconds).toString()
            }
            activity.handler.postDelayed(activity.clock, 1000)
        }

        /** The newest photo of the camera folder as the last-photo thumbnail (runs off the main thread). */
        @JvmStatic fun runLifecycleTask1(activity: CameraActivity) {
            // Finds the newest .jpg or .png, in any letter case, by modified time. A missing
            // folder or no match leaves the thumbnail as it is.
            val last = File(Pref.CAM_PATH).listFiles { f -> f.name.endsWith(".jpg", true) || f.name.endsWith(".png", true) }
                ?.maxByOrNull { it.lastModified() } ?: return
            val options = BitmapFactory.Options()
            // Decodes at 1/8 of each side: 4000x3000 becomes 500x375.
            options.inSampleSize = 8
            val bitmap = last.inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return
            activity.runOnUiThread(CameraCallbackRunnable(0, activity, bitmap))
        }

        /** A burst of the set number of photos at the set interval. */
        @JvmStatic fun runDispatchTask0(activity: CameraActivity) {
            // Defaults are 2 photos, 1 second apart.
            val count = activity.pref.getInt(Pref.SETTING_NUM_OF_PHOTO, 2)
            val seconds = activity.pref.getInt(Pref.SETTING_NUM_OF_SECOND, 1)
            val b = activity.binding
            activity.camera_isCapturing = true
            setButtonsEnabled(activity, false)
            setControlsVisible(activity, false)
            (b.includeBrusht.firstView as TextView).text = "0/$count"
            (b.includeBrusht.secondView as TextView).text = seconds.toString() + "s"
            b.includeBrusht.firstView.visibility = View.VISIBLE
            b.includeBrusht.secondView.visibility = View.VISIBLE
            // Runs in lifecycleScope, so it stops with the activity. The controls come back and
            // the burst flag clears only after checkBurstMode returns.
            activity.lifecycleScope.launch {
                activity.checkBurstMode(Ref.IntRef(), count, activity.filterPosition != 0, seconds.toLong())
                restoreCameraUi(activity)
                activity.camera_isCapturing = false
            }
        }

        /** The last photo in the gallery's detail screen (quick review, last-photo button). */
        @JvmStatic fun runDispatchTask1(activity: CameraActivity) {
            AnalyticsLogger.logEvent(activity, "CameraActivity", "CameraActivity_LastImage", "ImageDetailActivity")
            val intent = Intent(activity, ImageDetailActivity::class.java)
            // Asks the detail screen for position 0 with FLAG_LAST set.
            intent.putExtra("current_position", 0)
            intent.putExtra("FLAG_LAST", true)
            activity.startActivity(intent)
        }

        /** Hides the mode row, zoom and side buttons while a video or a burst runs. */
        @JvmStatic fun setControlsVisible(activity: CameraActivity, visible: Boolean) {
            val b = activity.binding
            val state = if (visible) View.VISIBLE else View.GONE
            // the icons with their words
            listOf(b.linearLayout3, b.layoutZoom, b.imgLast, b.imgFront.parent, b.headerLayout.imgUp.parent, b.headerLayout.imgFilter.parent,
                b.headerLayout.imgSetting.parent).forEach { (it as View).visibility = state }
            // Panels close when the controls hide, so none stays open during a recording or burst.
            if (!visible) resetCameraUi(activity)
        }

        @JvmStatic fun setButtonsEnabled(activity: CameraActivity, enabled: Boolean) {
            val b = activity.binding
            // The mode selector is disabled too, so the mode cannot change mid-shot.
            listOf(b.capturePicture, b.imgLast, b.imgFront, b.headerLayout.imgFilter, b.headerLayout.imgSetting,
                b.headerLayout.imgUp, b.headerLayout.imgFlashCaptureHdr, b.includeCameraBottom)
                .forEach { it.isEnabled = enabled }
        }

        /** The camera rests while the grid-shot result is shown. */
        @JvmStatic fun setPreviewPaused(activity: CameraActivity, paused: Boolean) {
            if (paused) activity.binding.camera.close() else activity.binding.camera.open()
        }

        /**
         * Shows the bitmap on the last-photo button.
         */
        @JvmStatic fun handleBitmap(activity: CameraActivity, bitmap: Bitmap) = activity.binding.imgLast.setImageBitmap(bitmap)

        /**
         * Scan results are only logged.
         */
        @JvmStatic fun onImageScanned(path: String?, uri: Uri?) {
            Log.d("CameraActivity", "scanned $path as $uri")
        }
    }
}
