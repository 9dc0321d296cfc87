/*
 * A no-argument callback that hides the progress bar of the activity it holds.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

internal class HideProgressBarAction1(private val activity: ImageDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.hideProgressBar()
    }
}
