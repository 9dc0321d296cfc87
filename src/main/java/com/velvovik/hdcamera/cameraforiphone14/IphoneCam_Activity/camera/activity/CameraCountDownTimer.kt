/*
 * Drives the camera self-timer with a CountDownTimer. Each one-second tick plays a sound, shows
 * the seconds left and keeps the controls disabled. When the timer finishes, it restores the
 * controls, may show a front-camera flash overlay, and takes the shot.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import com.otaliastudios.cameraview.controls.Facing

/**
 * Ticks once every 1000 ms and takes the shot when it runs out.
 */
class CameraCountDownTimer(
    millisInFuture: Long,
    private val activity: CameraActivity,
    private val flg_coundDown: Boolean) : CountDownTimer(millisInFuture, 1000) {

    companion object{
        /**
         * Hides layoutFlash, the overlay that onFinish shows for the front camera.
         */
        @JvmStatic
        fun hideCountdownView(activity: CameraActivity) {
            activity.binding.layoutFlash.visibility = View.GONE
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.music(flg_coundDown)
        // Adds one so the display counts down to 1 instead of 0; for example, 2999 ms shows 3,
        // 1999 shows 2 and 999 shows 1.
        val count = (millisUntilFinished / 1000).toInt() + 1
        activity.binding.txtTimeReverse.text = count.toString()
        activity.enable_click(false)
        activity.binding.linearLayout3.visibility = View.GONE
    }

    override fun onFinish() {
        activity.enable_click(true)
        // The bottom bar stays hidden while a video or short-video recording is active.
        if(!activity.flag_start_video_capture && !activity.flag_start_shortVideo_capture)
        {
            activity.binding.linearLayout3.visibility = View.VISIBLE
        }
        activity.binding.capturePicture.isClickable = true
        activity.binding.headerLayout.imgFilter.isClickable = true
        activity.binding.imgLast.isClickable = true
        activity.binding.imgFront.isClickable = true
        activity.binding.headerLayout.imgSetting.isClickable = true
        activity.binding.headerLayout.imgUp.isClickable = true
        activity.binding.headerLayout.imgFlashCaptureHdr.isClickable = true
        activity.binding.txtTimeReverse.visibility = View.GONE

        // The overlay appears only for the front camera when count_cam_flash is 1 or 2, and
        // CameraTaskRunnable kind 4 is posted 1500 ms later.
        if (activity.binding.camera.facing === Facing.FRONT) {
            if (activity.count_cam_flash == 2 || activity.count_cam_flash == 1) {
                activity.binding.layoutFlash.visibility = View.VISIBLE
                val handler = Handler()
                handler.postDelayed(
                    CameraTaskRunnable(
                        activity, 4
                    ), 1500
                )
            }
        }
        // Runs right away, without waiting for the posted runnable, so the shot is taken while the
        // overlay is visible.
        activity.shoot()
    }
}
