/*
 * Adds a setSizeLayout1 action to ScrapBookActivity whose only step is calling add_sticker.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

internal fun ScrapBookActivity.setSizeLayout1() {
    add_sticker()
}
