/*
 * Pairs a swatch's integer colour with the string passed to selection callbacks.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

class Model_Color (
    var colorcode: Int,
    var Color : String
    )
