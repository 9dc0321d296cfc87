/*
 * Plays one video file in a VideoView and keeps the play/pause icon and the mute button in step
 * with playback. The MediaPlayer only exists after preparation, so the mute flag lives on the
 * activity and is pushed to the player at that point and on each toggle; the companion functions
 * take the activity as a parameter and change its private state.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.velvovik.hdcamera.cameraforiphone14.R

/**
 * Plays the video named by the "video" extra: play/pause, mute, back, and a tap on the picture
 * shows or hides the controls.
 */
class ActivityVideo : AppCompatActivity() {
    private lateinit var videoView: VideoView
    private lateinit var playButton: ImageView
    private lateinit var muteButton: ImageView
    /**
     * Null until the prepared callback runs; the safe call in applyVolume skips the player before
     * then.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var muted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        videoView = findViewById(R.id.video_view)
        playButton = findViewById(R.id.img_play)
        muteButton = findViewById(R.id.img_mute)
        val controls = findViewById<View>(R.id.layout_controls)

        findViewById<View>(R.id.img_back).setOnClickListener(ActivityHostClickListener(this, 0))
        muteButton.setOnClickListener(ActivityHostClickListener(this, 1))
        playButton.setOnClickListener(SingleTargetClickListener(this, 0))
        findViewById<View>(R.id.view_touch).setOnClickListener(ScrapBookClickListener(0, this, controls))

        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            // Applies a mute chosen before the player was ready, since earlier toggles could only
            // change the flag and the button alpha.
            applyVolume()
        }
        videoView.setOnCompletionListener { playButton.setImageResource(R.drawable.cam_play_button) }
        videoView.setOnErrorListener { _, _, _ ->
            Toast.makeText(this, "This video can't be played", Toast.LENGTH_SHORT).show()
            // Returning true marks the error as handled, so the completion callback is not also
            // run for it.
            true
        }
        videoView.setVideoPath(intent.getStringExtra("video"))
        // VideoView holds the start until preparation finishes, yet the icon switches to pause at
        // once.
        videoView.start()
        playButton.setImageResource(R.drawable.cam_pause_button)
    }

    override fun onPause() {
        super.onPause()
        // Only the icon is reset here; nothing resumes playback when the screen returns, so the
        // user taps play again.
        if (videoView.isPlaying) {
            videoView.pause()
            playButton.setImageResource(R.drawable.cam_play_button)
        }
    }

    private fun applyVolume() {
        // Muted gives volume 0 and alpha 0.4; unmuted gives 1 and 1, with the same volume on both
        // channels.
        val volume = if (muted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
        muteButton.alpha = if (muted) 0.4f else 1f
    }

    companion object {
        @JvmStatic
        fun goBack(activity: ActivityVideo, v: View?) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun toggleMute(activity: ActivityVideo, v: View?) {
            activity.muted = !activity.muted
            activity.applyVolume()
        }

        @JvmStatic
        fun togglePlayback(activity: ActivityVideo, v: View?) {
            if (activity.videoView.isPlaying) {
                activity.videoView.pause()
                activity.playButton.setImageResource(R.drawable.cam_play_button)
            } else {
                activity.videoView.start()
                activity.playButton.setImageResource(R.drawable.cam_pause_button)
            }
        }

        @JvmStatic
        fun toggleControls(activity: ActivityVideo, controls: View, v: View?) {
            // VISIBLE becomes GONE, while GONE or INVISIBLE both become VISIBLE.
            controls.visibility = if (controls.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
