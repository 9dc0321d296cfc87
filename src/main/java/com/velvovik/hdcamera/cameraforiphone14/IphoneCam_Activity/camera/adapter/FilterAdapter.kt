/*
 * Shows a list of filters, each with a preview image chosen by its position and a name, and keeps
 * one item marked as selected. selectedPosition is the only shared state: onBindViewHolder shows
 * the name, background view and shape only on that row. Both a tap and setSelectedPosition refresh
 * the old and new rows, so one row at a time is marked. A tap also passes the item and its
 * position to the FilterClick callback.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.model.ModelFilter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.FilterClick
import com.velvovik.hdcamera.cameraforiphone14.R

class FilterAdapter(
    private val mList: List<ModelFilter>,
    var filterClick: FilterClick
) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first filter appears selected before any tap or setSelectedPosition
     * call.
     */
    private var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_filter, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val ItemsViewModel = mList[position]


        // The preview drawable depends only on the position, not on the ModelFilter. The table is
        // not in numeric order: position 1 uses a4 and position 2 uses a3. Positions 26 and 27
        // both use a28, and any position past 27 falls back to a1.
        val drawableId = when(position){
            0->{
                R.drawable.a1
            }
            1->{
                R.drawable.a4
            }
            2->{
            R.drawable.a3
            }
            3->{
                R.drawable.a5
            }
            4->{
                R.drawable.a6
            }
            5->{
                R.drawable.a7
            }
            6->{
                R.drawable.a9
            }
            7->{
                R.drawable.a8
            }
            8->{
                R.drawable.a10
            }
            9->{
                R.drawable.a11
            }
            10->{
                R.drawable.a12
            }
            11->{
                R.drawable.a13
            }
            12->{
                R.drawable.a14
            }
            13->{
                R.drawable.a15
            }
            14->{
                R.drawable.a16
            }
            15->{
                R.drawable.a17
            }
            16->{
                R.drawable.a18
            }
            17->{
                R.drawable.a19
            }
            18->{
                R.drawable.a20
            }
            19->{
                R.drawable.a21
            }
            20->{
                R.drawable.a22
            }
            21->{
                R.drawable.a23
            }
            22->{
                R.drawable.a24
            }
            23->{
                R.drawable.a25
            }
            24->{
                R.drawable.a26
            }
            25->{

                R.drawable.a27

            }
            26->{
                R.drawable.a28
            }
            27->{
                R.drawable.a28
            }
            else->{
                R.drawable.a1
            }


        }

        // If Glide throws OutOfMemoryError, the error is only logged and the row keeps whatever
        // image it already had.
        try {

                Glide.with(holder.imageView!!.context).load(drawableId).

                placeholder(R.drawable.a1). // Placeholder image
                into(holder.imageView!!)

        }catch (e:OutOfMemoryError){
            Log.e("e", "onBindViewHolder: ")
        }
        if(position==selectedPosition) {
            holder.textView.visibility = View.VISIBLE
            holder.view.visibility=View.VISIBLE
            holder.img_shape.visibility=View.VISIBLE
        }

        else {
            // INVISIBLE keeps the hidden views' space in the layout, unlike GONE, so unselected
            // rows keep the same layout as the selected one.
            holder.img_shape.visibility=View.INVISIBLE
            holder.view.visibility=View.INVISIBLE
            holder.textView.visibility = View.INVISIBLE
        }
        holder.textView.text = ItemsViewModel.name
        // The old row is refreshed before selectedPosition changes so its highlight is cleared,
        // then the new row is refreshed. For example, tapping row 3 while row 0 is selected
        // rebinds rows 0 and 3. selectedPosition takes adapterPosition, while the callback
        // receives the position captured at bind time.
        holder.itemView.setOnClickListener {
            notifyItemChanged(selectedPosition)
            selectedPosition=holder.adapterPosition
            notifyItemChanged(selectedPosition)
            filterClick.SelectClick(
                ItemsViewModel, position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Moves the highlight without calling FilterClick. A position equal to the current one is
     * ignored; any other position rebinds the old and new rows the same way a tap does.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        if (selectedPosition !=this.selectedPosition){
            notifyItemChanged(this.selectedPosition)
            this.selectedPosition = selectedPosition
            notifyItemChanged(selectedPosition)
        }
    }


    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById(R.id.img_filter)
        val textView: TextView = itemView.findViewById(R.id.textView_filtert_name)
        val img_shape: ImageView = itemView.findViewById(R.id.img_shape)
        var view: View = itemView.findViewById(R.id.view_bg_filter)
        val ll: CardView = itemView.findViewById(R.id.cardView2)



    }
}
