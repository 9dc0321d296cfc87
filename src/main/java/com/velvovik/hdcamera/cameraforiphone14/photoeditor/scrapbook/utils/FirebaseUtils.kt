/*
 * Saves and loads lists of strings as JSON, using Gson, in files named after the given name inside
 * a hidden .camera folder in internal app storage. Both methods create the folder if it is absent.
 * Errors are printed and swallowed, so a failed read returns null and a failed write leaves any
 * earlier file as it was.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.ArrayList

object FirebaseUtils {

    fun readArrayListFromFile(context: Context,name:String): ArrayList<String>? {
        val gson = Gson()
        val directory = File(context.filesDir, ".camera")
        if (!directory.exists()) {
            // mkdir creates only this one level, which is enough because filesDir already exists.
            directory.mkdir()
        }
        val file = File(directory, "$name.json")
        return try {
            // A missing file throws here, and the catch turns that into null.
            val jsonString = file.readText()
            val type = object : TypeToken<ArrayList<String>>() {}.type
            // Gson returns null for empty file text, so callers must handle null even when no
            // exception occurs.
            gson.fromJson(jsonString, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun storeArrayListToFile(arrayList: ArrayList<String>, context: Context,name:String) {
        val gson = Gson()
        val jsonString = gson.toJson(arrayList)

        try {
            val directory = File(context.filesDir, ".camera")
            if (!directory.exists()) {
                directory.mkdir()
            }

            val file = File(directory, "$name.json")
            file.writeText(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
