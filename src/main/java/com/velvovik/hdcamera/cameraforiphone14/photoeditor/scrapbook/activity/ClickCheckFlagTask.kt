/*
 * Calls check_flag with the activity's five flag fields in order One to Five, read at the moment
 * run is called.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

class ClickCheckFlagTask(private val activity: ScrapBookActivity) {

    fun run() {
        activity.check_flag(
            activity.flagBtnOne,
            activity.flagBtnTwo,
            activity.flagBtnThree,
            activity.flagBtnFour,
            activity.flagBtnFive
        )
    }
}
