package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

/**
 * Callback for the "no colour" entry of a colour list, by its adapter position.
 */
interface click_no_select {
    fun not_seelct(pos: Int)
}
