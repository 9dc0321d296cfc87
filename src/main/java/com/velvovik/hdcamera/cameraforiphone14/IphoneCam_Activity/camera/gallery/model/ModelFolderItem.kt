/*
 * Data holder for a folder: name and itemCount are fixed after construction, while url stays
 * reassignable.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model

data class ModelFolderItem(val name: String,
                           val itemCount: Int,
                           var url: String) {
}
