package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model

/**
 * A template layout as the template API answers it.
 */
data class ModelImage(
    val data: List<DataX>?,
    val status: Int
)
