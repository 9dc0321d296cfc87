package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

/**
 * Callback for a chosen sticker, by its download URL.
 */
interface click_sticker {
    fun selected_sticker(sticker: String)
}
