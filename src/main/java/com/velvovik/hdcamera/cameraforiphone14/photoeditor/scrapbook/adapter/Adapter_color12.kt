/*
 * Shows a leading "no colour" picker cell, then one swatch cell for each Model_Color, and tracks
 * which cell is highlighted. Adapter position 0 is the picker, and any other position p maps to
 * list index p-1. Tapping a swatch stores its list index, clears the picker flag, reports the
 * colour through clickColor and onColorSelected, then redraws every cell. Tapping the picker
 * resets the index to -1, reports through clickNoSelect and onPickColor, and sets the flag again.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.click_color

class Adapter_color12 (
    private val mList: List<Model_Color>,
    val context: Context,
    val clickColor: click_color,
    private val onColorSelected: (String) -> Unit,
    private val onPickColor: () -> Unit,
    var clickNoSelect: click_no_select,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_COLOR = 0
        private const val TYPE_PICKER = 1
    }

    /**
     * Holds a list index, not an adapter position; -1 means no swatch is highlighted.
     */
    private var selectedPosition: Int = -1
    /**
     * Starts true, so the picker cell is highlighted before any tap.
     */
    private var isPickerSelected = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_COLOR) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.color_picker_item_list_color, parent, false)
            ColorViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.color_picker_not_selcted, parent, false)
            ColorPickerViewHolder(view)
        }
    }

    // One extra slot at the front for the "no colour" picker
    override fun getItemCount(): Int {
        return mList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets the picker layout, which is why the count is one larger than the
        // list.
        return if (position == 0) TYPE_PICKER else TYPE_COLOR
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorViewHolder) {
            // Shifts by one to skip the picker slot, so adapter position 3 binds mList[2].
            holder.bind(mList[position-1].colorcode,position-1)
        } else if (holder is ColorPickerViewHolder) {
            holder.bind(isPickerSelected)
        }
    }

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val colorView: CardView = itemView.findViewById(R.id.color_picker_view)
        private val view:View = itemView.findViewById(R.id.view_bg)
        fun bind(color: Int,position: Int) {
            colorView.setCardBackgroundColor(color)
            // Both values are list indexes, so the highlight matches the swatch that was tapped.
            view.visibility = if (position == selectedPosition) {

                View.VISIBLE
            } else {
                View.GONE
            }

            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens rather than captured at bind time,
                // so the index stays current after rebinding.
                selectedPosition = adapterPosition-1
                isPickerSelected = false
                clickColor.selected_color((mList[adapterPosition-1].colorcode) ,mList[adapterPosition-1].Color)
                onColorSelected.invoke(mList[adapterPosition-1].Color)
                notifyDataSetChanged()
            }


        }

    }

    inner class ColorPickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val pickerButton: ImageView = itemView.findViewById(R.id.img_not_selcted)
        private val view_no:View = itemView.findViewById(R.id.view_not_select)
        fun bind(pickcolor:Boolean) {
            pickerButton.setOnClickListener {
                selectedPosition = -1
                // Passes the picker's adapter position, which is 0.
                clickNoSelect.not_seelct(adapterPosition)
                onPickColor.invoke()
                notifyDataSetChanged()
                isPickerSelected = true
            }
            // Reads the adapter field rather than the pickcolor parameter.
            view_no.visibility = if (isPickerSelected) View.VISIBLE else View.GONE

        }


    }




}
