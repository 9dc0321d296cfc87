/*
 * Binds each Category in mList to a template_item cell. The caption is hidden, and the progress
 * bar shows while Glide loads ApiConfig.baseUrl followed by thumb_data; either outcome hides the
 * bar. Taps go through an ActivityClickRouter built with 6, the adapter and the category.
 * onItemClicked is the static handler: it checks the network, then either starts
 * ActivityOpenTemplet with the template's id, ratio, frame and JSON paths or shows a toast. That
 * handler calls startActivity on the adapter's context without FLAG_ACTIVITY_NEW_TASK, so the
 * context should be an Activity.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.ActivityClickRouter
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Category
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.viewmodel.isNetworkAvailable
import config.ApiConfig

/**
 * Grid of the templates of one group. Each cell shows the template's thumbnail; a tap opens it in
 * ActivityOpenTemplet.
 */
class Thumbnail_Adapter(var context: Context, private val mList: ArrayList<Category>) :
    RecyclerView.Adapter<Thumbnail_Adapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.card_image_template)
        val textView: TextView = itemView.findViewById(R.id.txt_template)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = mList[position]
        // template_item also carries a caption, which ActivityMoreTemplate fills with group names;
        // here a template shows only its picture.
        holder.textView.visibility = View.GONE
        // The bar is reset on every bind because a recycled holder may still have it INVISIBLE
        // from an earlier load.
        holder.progressBar.visibility = View.VISIBLE
        Glide.with(context).load(ApiConfig.baseUrl + category.thumb_data)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // INVISIBLE, unlike GONE, keeps the bar's space in the layout after the load
                    // ends.
                    holder.progressBar.visibility = View.INVISIBLE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    holder.progressBar.visibility = View.INVISIBLE
                    return false
                }
            }).into(holder.imageView)
        // A new listener is set on each bind, so a recycled cell opens the category it shows now.
        holder.itemView.setOnClickListener(ActivityClickRouter(6, this, category))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    companion object {
        // Opens the tapped template, as the template row does, when the network is up.
        @JvmStatic
        fun onItemClicked(adapter: Thumbnail_Adapter, category: Category, view: View) {
            val context = adapter.context
            // Without a connection nothing is started and only a short toast shows.
            if (isNetworkAvailable(context)) {
                val intent = Intent(context, ActivityOpenTemplet::class.java)
                // The extras are the template's nullable strings under the keys "id", "ratio",
                // "frame" and "json". A null field is put as null.
                intent.putExtra("id", category.id)
                intent.putExtra("ratio", category.ratio)
                intent.putExtra("frame", category.frame_data)
                intent.putExtra("json", category.json_data)
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "Please Connect Internet \nConnection", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
