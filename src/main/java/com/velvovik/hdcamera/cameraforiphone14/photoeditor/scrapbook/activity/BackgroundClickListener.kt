/*
 * Turns the position of a tapped background option into an action on ScrapBookActivity. Position 0
 * opens the gallery picker and 1 clears the background image to a flat color. Positions 2 through
 * 7 each refill the activity's shared backgroundList from one of six list providers and attach a
 * fresh BackgroundAdapter to rvBackground. Any other position does nothing, because the when has
 * no else branch. The listener keeps no state of its own and works only through the activity's
 * fields.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.BackgroundAdapter
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.click_item

class BackgroundClickListener(private val activity: ScrapBookActivity):click_item {
    override fun click(pos: Int) {
        when(pos){
            0-> {
                activity.pickImageFromGallery()
            }
            1-> {
                // clear the background image and show a plain grey color instead
                activity.binding.imgBackground.setImageResource(0)
                // The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long; toInt
                // keeps the same 32 ARGB bits and gives the negative Int that setBackgroundColor
                // takes.
                activity.binding.imgBackground.setBackgroundColor(0xFF767779.toInt())
            }
            2-> {

                // Clearing first means only the chosen set is shown; if backgroundListOne returns
                // null, nothing is added and the adapter below gets an empty list.
                activity.backgroundList.clear()
                activity.backgroundListOne()?.let { activity.backgroundList.addAll(it) }
                // A new adapter is built and set on every tap, so rvBackground reloads from the
                // refilled list; branches 3 to 7 repeat this with their own provider.
                var backgroundAdapter =BackgroundAdapter(activity,activity.backgroundList,"Background")
                activity.binding.layoutBackground.rvBackground.adapter = backgroundAdapter
            }
            3-> {

                activity.backgroundList.clear()
                activity.backgroundListTwo()?.let { activity.backgroundList.addAll(it) }
                val backgroundAdapter =BackgroundAdapter(activity,activity.backgroundList,"Background")
                activity.binding.layoutBackground.rvBackground.adapter = backgroundAdapter
            }
            4-> {

                activity.backgroundList.clear()
                activity.backgroundListThree()?.let { activity.backgroundList.addAll(it) }
                var backgroundAdapter =BackgroundAdapter(activity,activity.backgroundList,"Background")
                activity.binding.layoutBackground.rvBackground.adapter = backgroundAdapter
            }
            5-> {
                activity.backgroundList.clear()
                activity.backgroundListFour()?.let { activity.backgroundList.addAll(it) }
                var backgroundAdapter =BackgroundAdapter(activity,activity.backgroundList,"Background")
                activity.binding.layoutBackground.rvBackground.adapter = backgroundAdapter
            }
            6-> {
                activity.backgroundList.clear()
                activity.backgroundListFive()?.let { activity.backgroundList.addAll(it) }
                var backgroundAdapter =BackgroundAdapter(activity,activity.backgroundList,"Background")
                activity.binding.layoutBackground.rvBackground.adapter = backgroundAdapter
            }
            7-> {
                activity.backgroundList.clear()
                activity.backgroundListSix()?.let { activity.backgroundList.addAll(it) }
                var backgroundAdapter =BackgroundAdapter(activity,activity.backgroundList,"Background")
                activity.binding.layoutBackground.rvBackground.adapter = backgroundAdapter

            }
        }
    }
}
