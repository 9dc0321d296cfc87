/*
 * Saves and loads TempletModel and ModelImage objects as Gson JSON files inside a .camera folder
 * under the app's private files directory. Each file is named after the given name plus .json, so
 * a read only finds what a store call wrote under the same name and for the same type.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.utils

import android.content.Context
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.TempletModel
import com.google.gson.Gson
import java.io.File

object SaveListUtil {
    /**
     * Returns null when the file is missing or when reading or parsing throws; the exception is
     * only printed.
     */
    fun readArrayListFromFile(context: Context, name: String): TempletModel? {
        var arrayList: TempletModel? =null
        val file = context.filesDir
        val direct = File(file, ".camera")
        try {
            val json = File(direct, "$name.json")
            if (json.exists()) {
                val readText= json.readText()
                arrayList = Gson().fromJson<TempletModel>(readText, TempletModel::class.java)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arrayList
    }

    /**
     * Same lookup as readArrayListFromFile, but the text is parsed as ModelImage; null on a
     * missing file or any failure.
     */
    fun readJsonArrayListFromFile(context: Context, name: String): ModelImage? {
        var arrayList: ModelImage? =null
        val file = context.filesDir
        val direct = File(file, ".camera")
        try {
            val json = File(direct, "$name.json")
            if (json.exists()) {
                val readText= json.readText()
                arrayList = Gson().fromJson<ModelImage>(readText, ModelImage::class.java)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arrayList
    }


    fun storeArrayListToFile(arrayList: TempletModel, context: Context, name: String) {
        val gson = Gson()
        val jsonString = gson.toJson(arrayList)
        try {
            val file = context.filesDir
            val direct = File(file, ".camera")
            // The folder must exist before writeText, which does not create parent directories;
            // mkdir makes only this one level below filesDir.
            if (!direct.exists()) {
                direct.mkdir()
            }
            val myExternalFile = File(direct, "$name.json")
            // Overwrites any earlier file of the same name; write errors are printed and not
            // passed to the caller.
            myExternalFile.writeText(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as storeArrayListToFile, but for a ModelImage, so both types share one folder and
     * naming scheme.
     */
    fun storeJsonArrayListToFile(arrayList: ModelImage, context: Context, name: String) {
        val gson = Gson()
        val jsonString = gson.toJson(arrayList)
        try {
            val file = context.filesDir
            val direct = File(file, ".camera")
            if (!direct.exists()) {
                direct.mkdir()
            }
            val myExternalFile = File(direct, "$name.json")
            myExternalFile.writeText(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
