/*
 * Stores and reads one user UID string in the private user_prefs SharedPreferences file.
 * getUserUID returns null until a UID has been saved.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

object SharedPreferencesHelper {

    private const val PREF_NAME = "user_prefs"
    private const val USER_UID_KEY = "user_uid"
    private const val Fun_ID = "fun_uid"

    /**
     * Each call makes a new random UUID and overwrites any stored one, so the ID stays stable only
     * if callers skip this once a UID exists.
     */
    fun generateAndStoreUniqueId(context: Context): String {
        val uniqueId = UUID.randomUUID().toString()
        saveUserUID(context, uniqueId) // Save UID
        return uniqueId
    }

    fun getUserUID(context: Context): String? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getString(USER_UID_KEY, null)
    }

    fun saveUserUID(context: Context, userUID: String) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // apply updates memory at once and writes to disk in the background, so a later getUserUID
        // already sees the value.
        sharedPreferences.edit().putString(USER_UID_KEY, userUID).apply()
    }
}
