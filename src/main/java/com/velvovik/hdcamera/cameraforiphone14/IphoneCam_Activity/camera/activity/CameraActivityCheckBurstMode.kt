/*
 * Runs a burst capture on CameraActivity as a suspending loop. It takes up to numOfPhotos shots,
 * using a snapshot when flag is set and a full capture otherwise, and updates an n/total counter
 * after each shot. The loop stops early once camera_isCapturing turns false. The count is held in
 * an IntRef so the caller sees how many shots were taken. Only a burst that ends while still
 * capturing may open ImageDetailActivity for quick review and then re-enable the controls.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import wallpaper2.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun CameraActivity.checkBurstMode(
    currentPhotoCount: Ref.IntRef,
    numOfPhotos: Int,
    flag: Boolean,
    numOfSeconds: Long
) {
    // For numOfPhotos 5, the counter shows 1/5 through 5/5, with the delay after each shot,
    // including the last.
    while (currentPhotoCount.element < numOfPhotos && camera_isCapturing) {
        if (flag)
            capturePictureSnapshot()
        else
            capturePicture()
        currentPhotoCount.element++
        (binding.includeBrusht.firstView as TextView).text = "${currentPhotoCount.element}/$numOfPhotos"

        // numOfSeconds is the interval from the settings; delay takes milliseconds. A value of
        // zero or below gives back-to-back shots.
        if (numOfSeconds > 0)
            delay(numOfSeconds * 1000)
    }
    // If capturing was stopped during the loop, this block is skipped, so the controls are not
    // restored here.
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
        // Hides the counter and re-enables the controls, bringing back the bars that were hidden
        // during the burst.
        binding.includeBrusht.firstView.visibility = View.GONE
        binding.capturePicture.isEnabled = true
        binding.linearLayout3.visibility = View.VISIBLE
        binding.layoutZoom.visibility = View.VISIBLE
        binding.headerLayout.imgFilter.isEnabled = true
        binding.imgLast.isEnabled = true
        binding.imgFront.isEnabled = true
        binding.headerLayout.imgSetting.isEnabled = true
        binding.headerLayout.imgUp.isEnabled = true
        binding.headerLayout.imgFlashCaptureHdr.isEnabled = true
    }

}
