/*
 * Pairs a list of Data entries with an integer status code.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model

data class TempletModel(
    val data: List<Data>,
    val status: Int
)
