/*
 * Serializable image record with all fields mutable: type defaults to 0, size and date may stay
 * null, mime_type is required.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model

import java.io.Serializable

data class ModelImage(var img: String, var type: Int = 0,
                      var size: Long? = null, var date: Long? = null, var mime_type: String):
    Serializable {
}
