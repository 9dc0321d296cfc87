/*
 * Builds a DrawableSticker2 from the scaled drawable, adds it to the activity's sticker view with
 * the five given flags, and returns that view.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

import android.graphics.drawable.Drawable
import com.xiaopo.flying.sticker.StickerView
import sticker.DrawableSticker2

class CheckFlagStickerTask(
    private val scaledDrawable: Drawable,
    private val activity: ScrapBookActivity,
    private val flagFirst: Boolean,
    private val flagSecond: Boolean,
    private val flagThird: Boolean,
    private val flagFour: Boolean,
    private val flagFive: Boolean
) {

    fun run(): StickerView {
        // Unlike AddStickerTask, this sticker stays local and is not saved to sc_sticker.
        val s = DrawableSticker2(scaledDrawable)
        activity.binding.stickerView.a(
            s,
            200, 350,
            flagFirst, flagSecond, flagThird, flagFour, flagFive,
            100,
            "IMAGE"
        )
        return activity.binding.stickerView
    }
}
