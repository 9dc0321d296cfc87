/*
 * Shows one row per ModelFolderItem with the folder name, its item count and a Glide thumbnail
 * loaded from the item's url. A tap on a row ends in a call of the constructor's callback with the
 * folder name. onCreateViewHolder builds the rows and onBindViewHolder fills them; the list is
 * only read by index and never changed here.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.ActivityClickRouter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelFolderItem
import com.velvovik.hdcamera.cameraforiphone14.R

class FolderAdapter(private val mList: List<ModelFolderItem>, private val context: Context,private val onFolderClickListener: (String) -> Unit) :
    RecyclerView.Adapter<FolderAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.textView.text = item.name
        // itemCount is an Int, so it is turned into a String first; passing the Int to setText
        // would make TextView read it as a string resource id.
        holder.size.text = item.itemCount.toString()

        Glide.with(context).load(item.url).centerCrop().into(holder.img)
        // A new ActivityClickRouter is made on every bind with this adapter and the current item,
        // so a recycled row always carries the item it now shows.
        holder.itemView.setOnClickListener(ActivityClickRouter(3, this, item))
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: FolderAdapter, item: ModelFolderItem, view: View) {
            adapter.onFolderClickListener(item.name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the layout of a single list item and return a new instance of ViewHolder
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_folder, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // ViewHolder class to represent and interact with each list item view
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val textView: TextView = itemView.findViewById(R.id.folderName)
        val size: TextView = itemView.findViewById(R.id.folderSize)
        val img: ImageView = itemView.findViewById(R.id.img)
    }
}
