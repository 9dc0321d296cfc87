/*
 * Shows a list of color swatches in a RecyclerView and reports the tapped swatch to a click_color
 * listener. Each Model_Color supplies an int that tints the swatch card and a string that is
 * passed along with it on a tap. The adapter never changes the list it is given, so getItemCount
 * and the bound positions follow that list alone. getDefaultColors in the companion builds a
 * 21-entry list from color resources. onColorClick lets other code make the same listener call
 * that a row's own click makes.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.click_color

/**
 * clickColor is a public var, so the listener can be swapped after construction; row clicks and
 * onColorClick read it when the tap happens, not when the row is bound.
 */
class Adapter_Color(
    private val mList: List<Model_Color>, var context: Context,
    var clickColor: click_color
) : RecyclerView.Adapter<Adapter_Color.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflates against the parent so the row gets the parent's layout params, but with
        // attachToRoot false because RecyclerView attaches the holder's view itself later.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.color_picker_item_list_color, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from RecyclerView and lies in 0 until mList.size, so get stays in range
        // while the list is unchanged; an empty list means this is never called.
        val color: Model_Color = mList.get(position)
        // The card is tinted with the int from colorcode, which the listener below also reports
        // first.
        holder.imageView.setCardBackgroundColor(color.colorcode)
        // The listener is set again on every bind because holders are recycled, and this replaces
        // the lambda that captured the previous row's color. Both reported values come from the
        // same element: color was taken at this position, and the second argument reads the list
        // again with the captured position.
        holder.itemView.setOnClickListener {
            clickColor.selected_color(
                color.colorcode,
                mList.get(position).Color
            )
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: CardView

        init {
            // The card is looked up once per holder, when it is created, so binding a recycled
            // holder only retints it instead of searching the view tree again.
            imageView = itemView.findViewById(R.id.color_picker_view)
        }
    }

    companion object {
        // Click dispatch for a swatch: reports both values, as the swatch's own click does
        @JvmStatic
        fun onColorClick(adapter: Adapter_Color, color: Model_Color, position: Int, view: View) {
            adapter.clickColor.selected_color(color.colorcode, color.Color)
        }

        /**
         * Builds 21 entries, each pairing a color int resolved from a color resource through
         * ContextCompat.getColor with a hex string. The int is what onBindViewHolder paints and
         * what listeners receive first, and the string is what they receive second. A new list is
         * built on each call, and the resources are read through the given context each time.
         */
        fun getDefaultColors(context: Context): List<Model_Color> {
            return listOf(
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color1
                    ), "#0066FF"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color2
                    ), "#AF593E"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color3
                    ), "#01A368"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color4
                    ), "#FF861F"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color5
                    ), "#ED0A3F"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color6
                    ), "#76D7EA"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color7
                    ), "#8359A3"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color8
                    ), "#FBE870"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color9
                    ), "#ff99cc00"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color10
                    ), "#F44336"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color11
                    ), "#E91E63"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color12
                    ), "#EC407A"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color13
                    ), "#9C27B0"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color14
                    ), "#673AB7"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color15
                    ), "#3F51B5"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color16
                    ), "#2196F3"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color17
                    ), "#03A9F4"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color18
                    ), "#00BFA5"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color19
                    ), "#00BCD4"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color20
                    ), "#009688"
                ),
                Model_Color(
                    ContextCompat.getColor(
                        context,
                        R.color.Color21
                    ), "#4CAF50"
                )
            )
        }
    }
}
