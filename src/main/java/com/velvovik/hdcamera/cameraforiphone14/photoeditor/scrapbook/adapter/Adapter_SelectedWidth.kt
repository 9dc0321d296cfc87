/*
 * Lists the canvas size presets from mList as icon-and-label rows and marks one of them through
 * selectedPosition. handleWidthClick moves that mark, rebinds every row and reports the new
 * position to clickItem. This keeps the highlighted row and the host screen in step. In
 * ScrapBookActivity, clickItem is the activity itself.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.PositionedAdapterClickListener
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_Width

/**
 * The canvas size presets; the chosen one shows its selected icon and is reported to clickItem.
 */
class Adapter_SelectedWidth(
    private val mList: ArrayList<Model_Width>,
    var context: Context,
    var clickItem: click_item
) : RecyclerView.Adapter<Adapter_SelectedWidth.ViewHolder>() {
    /**
     * Starts at 0, so the first row (Full in ScrapBookActivity's list) shows as chosen before any
     * tap.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_width_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        // Only the chosen row shows selected_img; the rest show img.
        holder.imageView.setImageResource(if (position == selectedPosition) item.selected_img else item.img)
        holder.textView.text = item.str
        // Also sets the view's selected state, so selector backgrounds in the row layout follow
        // the choice.
        holder.itemView.isSelected = position == selectedPosition
        // The listener captures this row's item and bind-time position.
        holder.itemView.setOnClickListener(PositionedAdapterClickListener(this, item, position, 4))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.img_width)
        val textView: TextView = itemView.findViewById(R.id.txt_width)
    }

    companion object {
        @JvmStatic
        fun handleWidthClick(adapter: Adapter_SelectedWidth, position: Int, model: Model_Width, view: View) {
            adapter.selectedPosition = position
            // Rebinds every row, so the previously chosen row goes back to its plain icon.
            adapter.notifyDataSetChanged()
            // Reported after the mark moves, so the list already shows the new choice while the
            // host reshapes the canvas.
            adapter.clickItem.click(position)
        }
    }
}
