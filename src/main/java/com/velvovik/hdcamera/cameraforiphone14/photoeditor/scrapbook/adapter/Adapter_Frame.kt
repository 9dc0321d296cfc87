/*
 * Shows frame images loaded by Glide from string sources in a RecyclerView, with a progress bar on
 * each row until its load ends. A tap reports the item and its position to a Click_Frame listener.
 * Each bind makes the bar visible, and the Glide listener hides it when the load succeeds or
 * fails.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Frame

class Adapter_Frame(private val mList: List<String>, var context: Context, var clickSticker: Click_Frame) :
    RecyclerView.Adapter<Adapter_Frame.ViewHolder>() {

    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: String = mList.get(position)
        // Shown on every bind because a recycled holder may still have the bar hidden from its
        // previous load.
        holder.progressBar.setVisibility(View.VISIBLE)
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, so
        // rebinding the same source need not fetch it again.
        Glide.with(context).load(item.toString())
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.setVisibility(View.GONE)
                    // Returning false lets Glide carry on with its usual failure handling for the
                    // target; this listener only hides the bar.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressBar.setVisibility(View.GONE)
                    // Returning false means Glide still puts the drawable into holder.img with the
                    // cross-fade; true would leave the image unset.
                    return false
                }
            }).into(holder.img)
        holder.itemView.setOnClickListener {
            clickSticker.click_selcted_frame(item, position)
        }
    }




    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val img: ImageView = itemView.findViewById(R.id.imgSticker)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    }
}
