package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

/**
 * Callback for a chosen font, by its font resource id.
 */
interface click_font {
    fun selected_font(font: Int)
}
