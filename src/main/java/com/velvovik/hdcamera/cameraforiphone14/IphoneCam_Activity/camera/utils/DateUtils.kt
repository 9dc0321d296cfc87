/*
 * Formats the current moment as date and time strings in several patterns.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {
    /**
     * Formats today in the locale's default style, then in year/month/day, day/month/year and
     * month/day/year order.
     */
    fun dateFormat() {
        val date = Date()

        DateFormat.getDateInstance().format(date)
        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date)
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date)
    }

    fun logCurrentTime() {
        val date = Date()
        DateFormat.getTimeInstance().format(date)
        // hh with a gives a 12-hour clock with an AM/PM marker; HH gives a 24-hour clock.
        SimpleDateFormat("hh:mm:ss a").format(date)
        SimpleDateFormat("HH:mm:ss").format(date)
    }
}
