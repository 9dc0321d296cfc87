/*
 * Holds preference key strings, folder names and storage paths shared across the camera code. The
 * var entries are mutable globals, so any write changes them for every reader.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils

import android.os.Environment

object Pref {
    val SETTING_VOLUME_UP = "VOLUMEUP"
    val SETTING_TIME_BRUST_MODE = "BRUST_MODE"

    val SETTING_QUICK_REVIEW = "QUICK_MODE"
    val SETTING_NIGHT_MODE = "SETTING_NIGHT_MODE"
    val SETTING_STRAIGTHEN = "STRAIGHTEN_MODE"
    val SETTING_FLIP_SELFI = "SELFI_MODE"
    val SETTING_VIBRATION = "VIBRATION_MODE"
    val SETTING_SHUTTER_SOUND = "SHUTTER_SOUND_MODE"
    val SETTING_LOCATION_DEVICE = "LOCATION"

    val SETTING_LOCATION_NAME = "CURRENT_LOCATION_NAME"
    val SETTING_LOCATION_TIME = "LOCATION_CURRENT_TIME"
    val SETTING_DATE_FORMATE = "DATE"
    val SETTING_TIME_FORMATE = "TIME"
    val SETTING_IMG_SIZE = "SIZE"
    val SETTING_COUNT_DOWN = "COUNT_DOWN_SOUND"
    val SETTING_NUM_OF_SECOND = "SETTING_NUM_OF_SECOND"
    val SETTING_NUM_OF_PHOTO = "SETTING_NUM_OF_PHOTO"


    var SETTING_next : String = "NEXT1"
    var next_language : String = "NEXT1"
    var share_pref : String = "pref_check"
    val PATH = "HD_Camera"
    val folderPath = "DCIM/Camera"

    /**
     * Both paths are built once, when Pref is first accessed, from the public DCIM folder and the
     * external storage root. They do not change afterwards unless reassigned.
     */
    var CAM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Camera"

    var IMG_PATH = Environment.getExternalStorageDirectory().absolutePath + "/"
}
