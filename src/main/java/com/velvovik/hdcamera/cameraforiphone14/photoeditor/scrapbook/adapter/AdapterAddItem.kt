/*
 * Feeds a RecyclerView a fixed list of drawable resource ids and shows one image per row. Each
 * row's taps go to the click_item callback with the row index, so the caller reads the chosen item
 * from its own list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.velvovik.hdcamera.cameraforiphone14.R

class AdapterAddItem(
    private val mList: List<Int>,
    var context: Context,
    var clickItem: click_item
) : RecyclerView.Adapter<AdapterAddItem.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layou_add_item_new, parent, false)
        return ViewHolder(view)
    }

    /**
     * The list entry is a resource id and goes straight to setImageResource, so every entry must
     * be a valid drawable id.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ItemsViewModel: Int = mList.get(position)
        holder.imageView.setImageResource(ItemsViewModel)
        // Sends the bound position, not the drawable id. The callback must index the same list
        // that was passed to this adapter.
        holder.itemView.setOnClickListener { clickItem.click(position) }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.img_add) as ImageView
        }
    }
}
