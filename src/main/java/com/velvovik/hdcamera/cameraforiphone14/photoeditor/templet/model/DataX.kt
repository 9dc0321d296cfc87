package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model

/**
 * One layer of a template layout: the background image path and the shapes placed on it.
 */
data class DataX(
    val back_image: String,
    val shape_info: List<ShapeInfo>
)
