/*
 * Shows emoji strings as large white text in a RecyclerView and hands the tapped string to a
 * Click_Emoji listener. The list is read by position on each bind, and the companion's
 * onEmojiClick makes the same listener call as a row tap.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Emoji

class Adapter_Emoji(private val mList: ArrayList<String>, var clickEmoji: Click_Emoji) :
    RecyclerView.Adapter<Adapter_Emoji.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_emoji, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Color and size are set on every bind rather than once, so each recycled row is reset to
        // white 35sp text before it gets new content.
        holder.textView.setTextColor(Color.WHITE)
        holder.textView.setTextSize(35f)
        val item: String = mList[position]
        holder.textView.setText(mList.get(position))
        // The lambda captures item, so a tap reports the string this row was bound with.
        holder.itemView.setOnClickListener {
            clickEmoji.emoji(item)
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById(R.id.txt_emoji)
        }
    }

    companion object {
        // Click dispatch for a row: hands its emoji to the listener, as the row's own click does
        @JvmStatic
        fun onEmojiClick(adapter: Adapter_Emoji, item: String, view: View) {
            adapter.clickEmoji.emoji(item)
        }
    }
}
