/*
 * Holds one favourite item's path as read back from the database.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database

data class ModelFavourite(
		var img: String
)
