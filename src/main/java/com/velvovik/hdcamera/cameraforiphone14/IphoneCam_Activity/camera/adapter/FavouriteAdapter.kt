/*
 * Shows favourite media paths as thumbnails in a RecyclerView and lets each row remove itself.
 * Binding loads each path with Glide and shows a video badge for video-like paths. Tapping a row's
 * favourite icon runs onDeleteClick, which deletes the entry through DBHandler and drops it from
 * the shared list. It then tells FavouriteActivity whether the list is now empty.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.FavouriteActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.DBHandler
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.ModelFavourite
import com.velvovik.hdcamera.cameraforiphone14.R

class FavouriteAdapter(private val FavouriteList: ArrayList<ModelFavourite>, var context: Context) :
    RecyclerView.Adapter<FavouriteAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.img_favourite.visibility = View.VISIBLE

        holder.img_favourite.setOnClickListener { onDeleteClick(this, i, it) }
        // The video badge depends on a substring test anywhere in the path for .mp4, .3gp or .mkv.
        // Any other path, including plain images, hides the badge.
        if ((FavouriteList[i].img.contains(".mp4")) || (FavouriteList[i].img.contains(".3gp")) || (FavouriteList[i].img.contains(
                ".mkv"
            ))
        ) {
            holder.videoView.visibility = View.VISIBLE
        } else {
            holder.videoView.visibility = View.GONE
        }
        val listViewItem: ModelFavourite = FavouriteList[i]
        holder.imageView.visibility = View.VISIBLE

        Glide.with(context).load(listViewItem.img.toString()).centerCrop().into(holder.imageView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, ii: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_layout, parent, false)
        //Return View to viewHolder
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return FavouriteList.size
    }

    companion object {
        @JvmStatic
        fun onDeleteClick(adapter: FavouriteAdapter, i: Int, view: View) {
            val databaseHandler: DBHandler = DBHandler(adapter.context)
            databaseHandler.deleteCourse(adapter.FavouriteList[i].img)
            adapter.FavouriteList.removeAt(i)
            adapter.notifyDataSetChanged()

            (adapter.context as FavouriteActivity).updateTextVisibility(adapter.FavouriteList.isEmpty())
        }
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView_detail)
        val img_favourite: ImageView = itemView.findViewById(R.id.img_favourite)
        val videoView: ImageView = itemView.findViewById(R.id.img_video_icon)

    }

}
