/*
 * Holds one shape's id, size, image and x/y position, all kept as strings.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model

data class ShapeInfo(
    val shape_id: String,
    val sp_height: String,
    val sp_image: String,
    val sp_width: String,
    val sp_x_pos: String,
    val sp_y_pos: String
)
