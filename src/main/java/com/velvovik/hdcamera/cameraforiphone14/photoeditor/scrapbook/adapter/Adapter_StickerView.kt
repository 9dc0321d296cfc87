/*
 * Binds each sticker URL in mList to a row_sticker cell. Glide loads the URL into the cell's image
 * while the cell's progress bar shows, and the bar is hidden whether the load succeeds or fails. A
 * tap goes through an ActivityClickRouter built from the adapter and the URL. handleStickerClick
 * is the static entry that passes the URL on to clickSticker. The adapter keeps the list it was
 * given, so the caller must notify the adapter after changing that list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.ActivityClickRouter
import com.velvovik.hdcamera.cameraforiphone14.R

/**
 * Grid of sticker images, one per download URL; a tap hands the URL to clickSticker.
 */
class Adapter_StickerView(private val mList: ArrayList<String>, var context: Context, var clickSticker: click_sticker) :
    RecyclerView.Adapter<Adapter_StickerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_sticker, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: String = mList[position]
        // The bar is shown again on every bind because a recycled holder may still carry GONE from
        // the item it showed before.
        holder.progressBar.visibility = View.VISIBLE
        Glide.with(context).load(item)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.visibility = View.GONE
                    return false
                }
            }).into(holder.img)
        // A new listener replaces the old one on each bind, so a recycled cell reports the URL it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener(ActivityClickRouter(this, item))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, so binding does not search the view tree again.
         */
        val img: ImageView = itemView.findViewById(R.id.imgSticker)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    companion object {
        @JvmStatic
        fun handleStickerClick(adapter: Adapter_StickerView, url: String, view: View) {
            adapter.clickSticker.selected_sticker(url)
        }
    }
}
