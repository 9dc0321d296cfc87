package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

/**
 * Callback for a tapped entry of a scrapbook menu, by its position.
 */
interface click_item {
    fun click(pos: Int)
}
