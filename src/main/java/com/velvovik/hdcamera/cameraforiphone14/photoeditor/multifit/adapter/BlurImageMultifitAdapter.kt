package com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Blur_Multifit

class BlurImageMultifitAdapter(private val mList: ArrayList<String>, var context: Context,
                               var clickBlur: Click_Blur_Multifit) :
    RecyclerView.Adapter<BlurImageMultifitAdapter.ViewHolder>() {

    /**
     * -1 means no item is selected, so no item shows its selection marker.
     */
    var selected_item:Int=-1


    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the layout_blur_multifit view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_blur_multifit, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            var item=mList[position]

            // Holders are recycled, so the marker must be set both ways on every bind or an old
            // selection would show on other items.
            if (position==selected_item) {
                holder.view.visibility= View.VISIBLE
            }
            else {
                holder.view.visibility= View.GONE
            }




       LoadBlurImageTask(context, holder.imageView, mList[position], 25f, 25).execute()



        // clicking the selected item again clears the selection
        holder.itemView.setOnClickListener {
            // The callback runs before the selection changes, with this item's position and path.
            clickBlur.blur_multifit(position,item)
            val lastPosition = selected_item
            // Tapping the selected item again resets the selection to -1.
            selected_item = if (selected_item == position) {
                -1
            } else {
                position    }
            // Both the old and the new position are rebound so that only one marker stays visible.
            notifyItemChanged(lastPosition)
            notifyItemChanged(selected_item)
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the blurred image and its selection marker view
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {

        val imageView: ImageView = itemView.findViewById(R.id.img_blur)
        val view: View = itemView.findViewById(R.id.view_blur)




    }

    companion object {
        // Click dispatch for a row: the same steps as the row's own click
        @JvmStatic
        fun handleItemClick(adapter: BlurImageMultifitAdapter, item: String, position: Int, view: View) {
            adapter.clickBlur.blur_multifit(position, item)
            val lastPosition = adapter.selected_item
            adapter.selected_item = if (adapter.selected_item == position) -1 else position
            adapter.notifyItemChanged(lastPosition)
            adapter.notifyItemChanged(adapter.selected_item)
        }
    }
}
