/*
 * Runs the activity's add_sticker when invoked and adds no logic of its own.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

class ClickAddStickerTask(private val activity: ScrapBookActivity) {

    fun run() {
        activity.add_sticker()
    }
}
