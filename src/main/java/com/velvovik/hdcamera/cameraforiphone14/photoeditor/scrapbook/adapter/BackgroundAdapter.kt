/*
 * Shows each drawable resource id in mList as a thumbnail in a layou_add_item_new cell. A tap sets
 * the same id on the activity's binding.imgBackground, replacing the background shown there.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity

/**
 * One set of background drawables; a tap puts the drawable behind the scrapbook canvas.
 */
class BackgroundAdapter(
    private val activity: ScrapBookActivity,
    private val mList: List<Int>,
    private val type: String
) : RecyclerView.Adapter<BackgroundAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layou_add_item_new, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.imageView.setImageResource(item)
        // The listener captures this bind's item, so a recycled cell applies the drawable it shows
        // now. The activity's binding is read at tap time, not at bind time.
        holder.itemView.setOnClickListener {
            activity.binding.imgBackground.setImageResource(item)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.img_add)
    }
}
