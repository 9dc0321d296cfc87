/*
 * Lists font resource ids in a RecyclerView, drawing each row's text in its own font, and reports
 * the tapped id to a click_font listener. Each bind turns the id into a Typeface through
 * ResourcesCompat.getFont with the adapter's context. The companion's font() supplies a shared
 * list of 22 ids.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.R

class Adapter_Font(private val mList: ArrayList<Int>, var context: Context, var clickFont: click_font) :
    RecyclerView.Adapter<Adapter_Font.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.setTextColor(Color.BLACK)
        holder.textView.setTextSize(35f)
        val item: Int = mList[position]
        // getFont runs on every bind, including for recycled rows, and tp becomes this row's
        // typeface; only the id item, not the Typeface, reaches the listener.
        val tp =
            ResourcesCompat.getFont(context, item)
        holder.textView.setTypeface(tp)
        holder.itemView.setOnClickListener {
            clickFont.selected_font(item)
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById(R.id.txt_font)
        }
    }

    companion object {
        /**
         * A single list shared by all callers of font(); any adapter given its result holds this
         * very object.
         */
        var arr: ArrayList<Int> = ArrayList<Int>()
        /**
         * Refills the shared companion list with the 22 font ids and returns that same list object.
         * The order here is the order the picker shows.
         */
        fun font(): java.util.ArrayList<Int> {
            // Clearing first keeps repeat calls from appending; without it a second call would
            // leave 44 ids, with each font listed twice. It also empties the list an earlier
            // adapter holds until the adds below run.
            arr.clear()
            arr.add(R.font.eight)
            arr.add(R.font.eighteen)
            arr.add(R.font.first)
            arr.add(R.font.fourteen)
            arr.add(R.font.nineteen)
            arr.add(R.font.roboto_regular)
            arr.add(R.font.roboto)
            arr.add(R.font.roboto_slab_regular)
            arr.add(R.font.san_bold)
            arr.add(R.font.second)
            arr.add(R.font.seven)
            arr.add(R.font.san_regular)
            arr.add(R.font.seventeen)
            arr.add(R.font.thirteen)
            arr.add(R.font.three_eight)
            arr.add(R.font.three_five)
            arr.add(R.font.three_seven)
            arr.add(R.font.three_six)
            arr.add(R.font.twenteeone)
            arr.add(R.font.two_four)
            arr.add(R.font.two_three)
            arr.add(R.font.twofive)
            return arr
        }
    }
}
