/*
 * Decodes an image file on a background thread, scales it to a quarter of each side, blurs it
 * through Glide with BlurTransformation, and round-trips it through JPEG at the given quality. The
 * result is set on the ImageView on the main thread. Any exception yields null, and the view keeps
 * its current image.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.BlurTransformation

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class LoadBlurImageTask(private val context: Context, private val imageView: ImageView, private val imageUrl: String, private val blurRadius: Float, private val quality: Int) :
    AsyncTask<Void, Void, Bitmap?>() {

    override fun doInBackground(vararg params: Void?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // decodeFile gives null for an unreadable path, so the task returns null.
            val originalBitmap = BitmapFactory.decodeFile(imageUrl)
            if (originalBitmap != null) {
                // Integer division: a 1000x750 image becomes 250x187; a side under 4 pixels
                // becomes 0, createScaledBitmap throws, and the catch returns null.
                val width = originalBitmap.width / 4
                val height = originalBitmap.height / 4
                val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true)

                // submit().get() blocks this worker thread until Glide finishes the blur.
                val blurredBitmap = Glide.with(context)
                    .asBitmap()
                    .load(resizedBitmap)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(context, blurRadius)))
                    .submit()
                    .get()

                val byteArrayOutputStream = ByteArrayOutputStream()
                // quality is the JPEG quality from 0 to 100; decoding the bytes back gives a
                // bitmap with that compression loss.
                blurredBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                val compressedBitmap = BitmapFactory.decodeStream(ByteArrayInputStream(byteArrayOutputStream.toByteArray()))

                bitmap = compressedBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * A null result leaves the view's existing image in place.
     */
    override fun onPostExecute(bitmap: Bitmap?) {

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
