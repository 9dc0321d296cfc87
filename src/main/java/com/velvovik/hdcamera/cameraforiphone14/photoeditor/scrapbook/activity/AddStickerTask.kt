/*
 * Wraps the scaled drawable in a new DrawableSticker2, saves it on the activity as sc_sticker,
 * passes it to the sticker view and returns that view.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

import android.graphics.drawable.Drawable
import com.xiaopo.flying.sticker.StickerView
import sticker.DrawableSticker2

class AddStickerTask(private val activity: ScrapBookActivity, private val scaledDrawable: Drawable) {

    fun run(): StickerView {
        activity.sc_sticker = DrawableSticker2(scaledDrawable)
        // Passes 0, 0, five false flags and the current size of sc_imgUrlList.
        activity.binding.stickerView.a(
            activity.sc_sticker!!,
            0, 0,
            false, false, false, false, false,
            activity.sc_imgUrlList.size,
            "IMAGE"
        )
        return activity.binding.stickerView
    }
}
