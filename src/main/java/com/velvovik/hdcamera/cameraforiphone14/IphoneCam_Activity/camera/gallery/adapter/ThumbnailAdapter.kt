/*
 * Loads each ModelImage's file into a centre-cropped thumbnail with Glide and shows the marker
 * view on the one row at currentPosition. select is the only way that index changes, whether the
 * change comes from a tap here or from the pager's caller, and it rebinds just the old and new
 * rows.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.R
import java.io.File

/**
 * The detail screen's strip of small thumbnails. A tap marks that thumbnail and reports its
 * position; the item at currentPosition starts marked, and the pager's page is marked as it changes.
 */
class ThumbnailAdapter(
    private val context: Context,
    private val mList: ArrayList<ModelImage>?,
    private val click: OnClickCustom,
    private var currentPosition: Int
) : RecyclerView.Adapter<ThumbnailAdapter.ViewHolder>() {

    interface OnClickCustom {
        fun onCLick1(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_thumbnail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList!![position]
        Glide.with(context).load(Uri.fromFile(File(item.img))).centerCrop().into(holder.image)
        // Set both ways because rows are recycled; a reused row would otherwise keep the marker of
        // the item it showed before.
        holder.selected.visibility = if (position == currentPosition) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Read at click time instead of using the bound position, since items may have moved
            // after binding; NO_POSITION means the row is being removed or is not yet laid out.
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            select(clicked)
            click.onCLick1(clicked)
        }
    }

    /** Marks the thumbnail of the item the pager shows. */
    fun select(position: Int) {
        val previous = currentPosition
        currentPosition = position
        // Moving from 2 to 5 rebinds row 2, which hides its marker, and row 5, which shows it.
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    /**
     * A null list counts as empty, so onBindViewHolder and its !! are not reached then.
     */
    override fun getItemCount(): Int = mList?.size ?: 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img_thumb)
        val selected: View = itemView.findViewById(R.id.view_selected)
    }
}
