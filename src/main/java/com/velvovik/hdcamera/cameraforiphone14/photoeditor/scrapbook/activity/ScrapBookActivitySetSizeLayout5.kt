/*
 * Adds a setSizeLayout5 action to ScrapBookActivity that passes all five button flags to
 * check_flag.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

internal fun ScrapBookActivity.setSizeLayout5() {
    check_flag(flagBtnOne, flagBtnTwo, flagBtnThree, flagBtnFour, flagBtnFive)
}
