/*
 * Copies the border seek bar's progress into the sticker view's border width and into the width
 * label.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

import android.widget.SeekBar
import android.widget.TextView

class SeekBarBorderListener(private val activity: ScrapBookActivity): SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is not checked, so changes made from code apply too; progress 12 sets width 12 and
     * label "12".
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.binding.stickerView.setBorderWidth(progress)
        val textView= activity.binding.layoutBorder.txtBorderWidth as TextView
        textView.setText(progress.toString())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
