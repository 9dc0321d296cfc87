/*
 * Lists template categories in a RecyclerView, with one card per Data and a single "more" cell at
 * the end. Each card loads its first category's thumbnail with Glide and colours its name from a
 * seven-colour palette that repeats by position. Tapping the image opens ActivityOpenTemplet with
 * that first category's fields. Tapping the name shows an interstitial through AdsManager and then
 * opens ActivityTemplet with the whole Data. Both taps first need the connection check and the
 * speed check to pass, otherwise the no-internet dialog appears; the "more" cell hands the full
 * list to ActivityMoreTemplate.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import config.ApiConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityMoreTemplate
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityTemplet
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Data
import androidx.core.content.ContextCompat
import wallpaper2.AnalyticsLogger

/**
 * context must be an Activity for the name tap to work, since it is cast to Activity before the
 * interstitial is shown.
 */
class Template_Adapter(
    private val postItems: ArrayList<Data>, var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the two values getItemViewType returns, and both onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private var VIEW_TYPE_NORMAL = 0
    private val VIEW_TYPE_MORE = 1
    /**
     * Name colours cycle through these seven entries by position: for example, position 9 gives 9
     * % 7 = 2, the third entry.
     */
    private val colorList: List<Int> = listOf(
        Color.parseColor("#FE3B2F"),
        Color.parseColor("#007AFF"),
        Color.parseColor("#FF9501"),
        Color.parseColor("#34C85A"),
        Color.parseColor("#9562FF"),
        Color.parseColor("#32ADE6"),
        Color.parseColor("#8B00FF")
    )

    // One extra item at the end for the "more" button
    override fun getItemCount(): Int {
        // Even an empty list yields one cell, the more button at position 0.
        return postItems.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last Data is the more cell: with 4 items, position 4 is
        // MORE and positions 0 to 3 are NORMAL.
        return if (position == postItems.size) VIEW_TYPE_MORE else VIEW_TYPE_NORMAL
    }

    /**
     * Holds one card's thumbnail, name and loading spinner, looked up once when template_item is
     * inflated.
     */
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById(R.id.card_image_template)
        val textView: TextView = itemView.findViewById(R.id.txt_template)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    /**
     * Holds only the button from more_button_template.
     */
    class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var moreButton: ImageView = itemView.findViewById(R.id.btn_more)
    }

    /**
     * Returns true only when an active network exists and reports internet capability; with no
     * active network the capabilities are null and the result is false.
     */
    fun checkInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun noInternetAlertDialog() {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.layout_nointernet_dialog)

        val tryAgainLayout: ConstraintLayout = dialog.findViewById(R.id.layouttryagain)
        // Try again closes the dialog only when both the capability check and the speed check with
        // 1000 pass; otherwise the dialog stays open and a toast asks the user to connect.
        tryAgainLayout.setOnClickListener {
            if (checkInternetConnection(context) && CommanApplication.getInstance()
                    .checkinternetspeed(1000)
            ) {
                dialog.dismiss()
            } else {
                Toast.makeText(context, "Please Connect Internet \nConnection", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        val background = ContextCompat.getDrawable(
            context,
            R.drawable.rounded_dialog_update_background
        )
        // The window is touched only when present; the drawable gives the dialog its rounded
        // background.
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(background)
        // Because the dialog is cancelable, back also closes it without any connection check.
        dialog.setCancelable(true)
        dialog.show()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The more cell carries no data of its own; its button sends the whole postItems list
        // under "model_list".
        if (holder.itemViewType == VIEW_TYPE_MORE) {
            val moreHolder = holder as MoreViewHolder
            moreHolder.moreButton.setOnClickListener {
                AnalyticsLogger.logEvent(
                    context,
                    "TemplateAdapter_Intent",
                    "moreButton",
                    "ActivityMoreTemplate"
                )
                val intent = Intent(context, ActivityMoreTemplate::class.java)
                intent.putParcelableArrayListExtra("model_list", postItems)
                context.startActivity(intent)
            }
        } else {
            val childViewHolder = holder as ViewHolder
            // The spinner is shown again before each load because a recycled holder may arrive
            // with it already hidden.
            childViewHolder.progressBar.visibility = View.VISIBLE
            // position can index postItems directly here because the one out-of-range position,
            // the more cell, is handled above.
            val data = postItems[position]

            // Only the first category's thumbnail stands for the row, so every Data needs at least
            // one category. The path is appended to ApiConfig.baseUrl.
            Glide.with(context).load(ApiConfig.baseUrl + data.category[0].thumb_data)
                .listener(object : RequestListener<Drawable> {
                    // Both callbacks only hide the spinner and return false, so Glide still goes
                    // on to put the image, or its failure handling, into the ImageView.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        childViewHolder.progressBar.visibility =
                            View.INVISIBLE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        childViewHolder.progressBar.visibility =
                            View.INVISIBLE
                        return false
                    }
                }).into(childViewHolder.imageView)

            // The colour depends only on position, so a card keeps the same colour each time it is
            // rebound.
            val color = colorList[position % colorList.size]
            childViewHolder.textView.setTextColor(color)
            childViewHolder.textView.text = data.cat_name.toString()

            // The image tap opens the editor directly with no ad, passing the first category's id,
            // ratio, frame and json; the analytics event is logged only when both checks pass.
            childViewHolder.imageView.setOnClickListener(View.OnClickListener {
                if (checkInternetConnection(context) && CommanApplication.getInstance()
                        .checkinternetspeed(1000)
                ) {
                    AnalyticsLogger.logEvent(
                        context,
                        "TemplateAdapter_Intent",
                        "imageView",
                        "ActivityOpenTemplet"
                    )
                    val intent = Intent(context, ActivityOpenTemplet::class.java)
                    intent.putExtra("id", data.category[0].id)
                    intent.putExtra("ratio", data.category[0].ratio)
                    intent.putExtra("frame", data.category[0].frame_data)
                    intent.putExtra("json", data.category[0].json_data)
                    context.startActivity(intent)
                } else {
                    noInternetAlertDialog()
                }
            })

            // The name tap opens the category screen only from the callback given to
            // showInterstitial, so the new screen starts at whatever point AdsManager invokes that
            // callback.
            childViewHolder.textView.setOnClickListener {
                if (checkInternetConnection(context) && CommanApplication.getInstance()
                        .checkinternetspeed(1000)
                ) {
                    val adsManager = AdsManager.getInstance()
                    // The cast requires context to be an Activity; any other Context throws
                    // ClassCastException here.
                    adsManager.showInterstitial(context as Activity) {
                        val intent = Intent(context, ActivityTemplet::class.java)
                        intent.putExtra("position", position)
                        intent.putExtra("title", data.cat_name)
                        val bundle = Bundle()
                        // The Data goes in as a Parcelable under "modal", matching the key
                        // ActivityTemplet reads with getParcelableExtra.
                        bundle.putParcelable("modal", data)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                } else {
                    noInternetAlertDialog()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is chosen by the type from getItemViewType, so each holder created here
        // matches the cast in onBindViewHolder.
        return if (viewType == VIEW_TYPE_MORE) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.more_button_template, parent, false
            )
            MoreViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.template_item, parent, false
            )
            ViewHolder(view)
        }
    }

    companion object {
        // Click dispatch for the no-internet dialog's retry: closes it once the network is back
        @JvmStatic
        fun onTemplateDialogClick(adapter: Template_Adapter, dialog: Dialog, view: View) {
            // Runs the same two checks as the try-again listener in noInternetAlertDialog, on the
            // dialog it is given, with the adapter's context and 1000 for the speed check.
            if (adapter.checkInternetConnection(adapter.context) && CommanApplication.getInstance().checkinternetspeed(1000)) {
                dialog.dismiss()
            } else {
                Toast.makeText(adapter.context, "Please Connect Internet \nConnection", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
