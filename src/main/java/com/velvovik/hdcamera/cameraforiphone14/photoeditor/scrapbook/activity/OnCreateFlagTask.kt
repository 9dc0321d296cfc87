/*
 * Runs check_flag when any of the activity's five flags is set, and add_sticker otherwise.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OnCreateFlagTask(private val activity: ScrapBookActivity) {

    fun run() {
        // For example, with only flagBtnThree true the code still takes this branch.
        if (activity.flagBtnOne || activity.flagBtnTwo || activity.flagBtnThree || activity.flagBtnFour || activity.flagBtnFive) {
            activity.check_flag(
                activity.flagBtnOne,
                activity.flagBtnTwo,
                activity.flagBtnThree,
                activity.flagBtnFour,
                activity.flagBtnFive
            )
        } else {
            // lifecycleScope runs this on the main thread and cancels it once the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                OnCreateAddStickerTask(activity).run()
            }
        }
    }
}
