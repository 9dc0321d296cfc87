/*
 * Callback for an image click, passing its position, both selection flags and the image's path,
 * size, date, type and MIME type.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils

interface GalleryClick {
    fun ClickImage(position: Int, isSelected: Boolean, img:String, size: Long?=null, date: Long?=null,
                   type: Int, mimeType: String, isChecked: Boolean)
}
