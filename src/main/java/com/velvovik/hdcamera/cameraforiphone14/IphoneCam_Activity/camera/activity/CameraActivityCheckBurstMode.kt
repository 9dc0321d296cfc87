package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import wallpaper2.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.view.View
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Takes up to numOfPhotos shots and stops early once camera_isCapturing turns false. flag chooses
 * snapshot over full capture. The IntRef lets the caller see how many shots were taken.
 */
internal suspend fun CameraActivity.checkBurstMode(
    currentPhotoCount: Ref.IntRef,
    numOfPhotos: Int,
    flag: Boolean,
    numOfSeconds: Long
) {
    while (currentPhotoCount.element < numOfPhotos && camera_isCapturing) {
        if (flag)
            capturePictureSnapshot()
        else
            capturePicture()
        // The counter is bumped before the label is set, so after the third of 10 shots it reads
        // "3/10".
        currentPhotoCount.element++
        binding.includeBrush.countText.text = "${currentPhotoCount.element}/$numOfPhotos"

        // delay takes milliseconds, and a value of zero or below gives back-to-back shots.
        if (numOfSeconds > 0)
            delay(numOfSeconds)
    }
    // Quick review and re-enabling the controls happen only if capturing was still on when the
    // loop ended.
    if (camera_isCapturing) {
        val pref =
            this.getSharedPreferences("PREF", Context.MODE_PRIVATE)
        if (pref.getBoolean(Pref.SETTING_QUICK_REVIEW, false)) {
            AnalyticsLogger.logEvent(
                this,
                "CameraActivity",
                "CameraActivity_LastImage",
                "ImageDetailActivity"
            )
            val intent = Intent(this, ImageDetailActivity::class.java)
            intent.putExtra("current_position", 0)
            intent.putExtra("FLAG_LAST", true)
            startActivity(intent)
        }
        binding.includeBrush.countText.visibility = View.GONE
        binding.capturePicture.isEnabled = true
        binding.linearLayout3.visibility = View.VISIBLE
        binding.layoutZoom.visibility = View.VISIBLE
        binding.header.btnSwitch.isEnabled = true
        binding.imgLast.isEnabled = true
        binding.imgFront.isEnabled = true
        binding.header.btnSettings.isEnabled = true
        binding.header.btnTimer.isEnabled = true
        binding.header.btnFlashMode.isEnabled = true
    }

}
