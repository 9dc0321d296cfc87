/*
 * Shows a blurred thumbnail for each Model_ScrapBook in a RecyclerView and tracks one selected
 * row. Binding a row starts a LoadBlurImageTask that decodes the file at the model's img path on a
 * background thread, then blurs it and puts the result into the row's ImageView. Tapping a row
 * reports it to Click_Blur first, then toggles selected_item and refreshes the old and new rows so
 * that only one row shows its highlight view.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_ScrapBook
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.BlurTransformation
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Blur

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.ArrayList

class Adapter_BlurImage(
    private val mList: ArrayList<Model_ScrapBook>,
    var context: Context,
    var clickBlur: Click_Blur
) : RecyclerView.Adapter<Adapter_BlurImage.ViewHolder>() {
    /**
     * Index of the highlighted row, or -1 when no row is selected. It changes only in the tap
     * handler below.
     */
    var selected_item: Int = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_blur, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ItemsViewModel: Model_ScrapBook = mList.get(position)
        // Blurs the image at radius 25 and re-encodes it as JPEG at quality 25 for every bind.
        // Scrolling back to a row repeats the work.
        LoadBlurImageTask(
            context,
            holder.imageView,
            mList[position].img,
            25f,
            25
        ).execute()

        // The highlight view is visible only on the selected row. Setting GONE in the else branch
        // clears a highlight left on a reused holder.
        if (position == selected_item) {
            holder.view.visibility = View.VISIBLE
        } else {
            holder.view.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            clickBlur.blur(ItemsViewModel, position)

            val previousSelectedItem = selected_item
            // Tapping the selected row clears the selection. For example, with row 2 selected,
            // tapping 2 gives -1 and tapping 5 gives 5. Both the old and the new row are then
            // rebound.
            selected_item = if (previousSelectedItem == position) {
                -1
            } else {
                position
            }
            notifyItemChanged(previousSelectedItem)
            notifyItemChanged(selected_item)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val view: View

        init {
            imageView = itemView.findViewById(R.id.img_blur) as ImageView
            view = itemView.findViewById(R.id.view_blur) as View

        }
    }

    class LoadBlurImageTask(
        private val context: Context,
        private val imageView: ImageView,
        private val imageUrl: String,
        private val blurRadius: Float,
        private val quality: Int
    ) : AsyncTask<Void, Void, Bitmap?>() {

        override fun doInBackground(vararg params: Void?): Bitmap? {
            var circularBitmap: Bitmap? = null
            try {
                // Returns null if the path can't be decoded. The task then yields null and the
                // ImageView keeps its current image.
                val originalBitmap: Bitmap? = BitmapFactory.decodeFile(imageUrl)
                if (originalBitmap != null) {
                    // Shrinks to a quarter of each side before blurring, so 1200x800 becomes
                    // 300x200. This cuts the blur cost by about 16 times.
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        originalBitmap,
                        originalBitmap.width / 4,
                        originalBitmap.height / 4,
                        true
                    )

                    // submit().get() blocks until Glide finishes. That is why this must run in
                    // doInBackground rather than on the main thread.
                    val blurredBitmap = Glide.with(context)
                        .asBitmap()
                        .load(scaledBitmap)
                        .apply(
                            RequestOptions.bitmapTransform(
                                BlurTransformation(
                                    context,
                                    blurRadius
                                )
                            )
                        )
                        .submit()
                        .get()

                    // Round-trips the blurred bitmap through JPEG at the given quality. The
                    // returned bitmap is the decoded copy, not Glide's output.
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    blurredBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        quality,
                        byteArrayOutputStream
                    )
                    val byteArray = byteArrayOutputStream.toByteArray()
                    circularBitmap =
                        BitmapFactory.decodeStream(ByteArrayInputStream(byteArray))
                }
            } catch (e: Exception) {
                // Any failure in decode, blur or compress is only logged, and null is returned.
                e.printStackTrace()
            }
            return circularBitmap
        }

        override fun onPostExecute(result: Bitmap?) {
            // A null result leaves the view unchanged.
            result?.let { imageView.setImageBitmap(it) }
        }
    }

}
