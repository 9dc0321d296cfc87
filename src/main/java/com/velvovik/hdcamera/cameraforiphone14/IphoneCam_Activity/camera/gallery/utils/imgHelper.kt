package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils

import android.content.Context
import android.provider.MediaStore
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The MediaStore queries behind every gallery list: the images (type 1) and videos (type 3), newest
 * first, as ModelImage(path, media type, size, date in millis, mime type). Both functions order the
 * same way, so a position taken in one list finds the same item in a reload of the other.
 */
object imgHelper {

    /** Every image and video whose path lies under folderPath, subfolders included. */
    suspend fun getImagesAndVideosFromFolder(ctx: Context, folderPath: String): ArrayList<ModelImage> {
        val escaped = folderPath.trimEnd('/')
            .replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        return query(ctx, " AND ${MediaStore.MediaColumns.DATA} LIKE ? ESCAPE '\\'", arrayOf("$escaped/%"))
    }

    suspend fun getAllImagesAndVideos(ctx: Context): ArrayList<ModelImage> = query(ctx, "", null)

    private suspend fun query(ctx: Context, extraSelection: String, args: Array<String>?): ArrayList<ModelImage> =
        withContext(Dispatchers.IO) {
            val result = ArrayList<ModelImage>()
            val projection = arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATE_TAKEN
            )
            val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (" +
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}," +
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})" + extraSelection
            ctx.contentResolver.query(
                MediaStore.Files.getContentUri("external"), projection, selection, args,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            )?.use { cursor ->
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val typeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                val modifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                val takenColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN)
                while (cursor.moveToNext()) {
                    val path = cursor.getString(dataColumn) ?: continue
                    // DATE_TAKEN is already in millis; DATE_MODIFIED is in seconds.
                    val taken = if (cursor.isNull(takenColumn)) 0L else cursor.getLong(takenColumn)
                    val date = if (taken > 0) taken else cursor.getLong(modifiedColumn) * 1000
                    result.add(
                        ModelImage(
                            path, cursor.getInt(typeColumn), cursor.getLong(sizeColumn), date,
                            cursor.getString(mimeColumn) ?: ""
                        )
                    )
                }
            }
            // Stable, so items with the same date keep the provider's order.
            result.sortByDescending { it.date }
            result
        }
}
