/*
 * Invoking this no-argument callback hides the progress bar on its stored activity.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

internal class HideProgressBarAction3(private val activity: ImageDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.hideProgressBar()
    }
}
