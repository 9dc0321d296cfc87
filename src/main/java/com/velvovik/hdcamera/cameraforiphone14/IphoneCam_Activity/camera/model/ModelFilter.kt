/*
 * Pairs a CameraView filter with a display name; both fields are mutable.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.model

import com.otaliastudios.cameraview.filter.Filter

data class ModelFilter(
    var type:Filter,
    var name:String
) {

}
