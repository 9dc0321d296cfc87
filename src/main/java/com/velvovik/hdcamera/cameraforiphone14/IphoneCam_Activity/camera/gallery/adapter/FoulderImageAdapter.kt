/*
 * Lists the media files of one folder as thumbnails and sorts each entry into an image row or a
 * video row by its file name. Both kinds are loaded through Glide into the same ImageView. A tap
 * first asks AdsManager for an interstitial. In the callback it passes, it logs an analytics event
 * and opens ImageDetailActivity with the file uri, the folder path and the row position.
 * onItemMoved reorders the backing list in place, so later binds follow the new order.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage
import com.velvovik.hdcamera.cameraforiphone14.R
import wallpaper2.AnalyticsLogger
import java.io.File

/**
 * path is a var, and each click callback reads the property when it runs, not at bind time, so a
 * new value reaches later taps.
 */
class FoulderImageAdapter(
    private val mList: ArrayList<ModelImage>,
    private val context: Context,
    var path: String
) : RecyclerView.Adapter<FoulderImageAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        val uri = Uri.fromFile(File(item.img))
        // The image branch runs only when contains is false for all three of .mp4, .3gp and .mkv.
        // Otherwise the row takes the video branch.
        if (!item.img.contains(".mp4") && !item.img.contains(".3gp") && !item.img.contains(".mkv")) {
            // All three views get their visibility set in both branches because holders are
            // recycled; a row reused from a video would otherwise keep its video icon.
            holder.videoView.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            holder.img_video.visibility = View.GONE
            Glide.with(context).load(uri).centerCrop().into(holder.imageView)
            holder.itemView.setOnClickListener {
                // context is cast to Activity only when the row is tapped, so the adapter must be
                // built with an Activity context or the tap throws ClassCastException. Navigation
                // sits inside the callback, so it happens only when AdsManager invokes it.
                AdsManager.getInstance().showInterstitial(context as Activity) {
                    AnalyticsLogger.logEvent(
                        context,
                        "FoulderImageAdapter_Intent",
                        "itemViewClick",
                        "ImageDetailActivity"
                    )
                    val intent = Intent(context, ImageDetailActivity::class.java)
                    intent.putExtra("flag", true)
                    intent.putExtra("sc_img_url", uri.toString())
                    intent.putExtra("path", path)
                    // position is the value captured at this bind. This adapter sends flag while
                    // GalleryImageAdapter sends flag_All, so the two launches differ in that key.
                    intent.putExtra("current_position", position)
                    context.startActivity(intent)
                }
            }
        } else {
            holder.imageView.visibility = View.VISIBLE
            holder.videoView.visibility = View.GONE
            // Videos keep imageView visible for the Glide thumbnail of the file and add the
            // img_video icon; the VideoView stays hidden in both branches.
            holder.img_video.visibility = View.VISIBLE
            Glide.with(context).load(uri).centerCrop().into(holder.imageView)
            holder.itemView.setOnClickListener {
                AdsManager.getInstance().showInterstitial(context as Activity) {
                    AnalyticsLogger.logEvent(
                        context,
                        "FoulderImageAdapter_Intent",
                        "itemViewClick",
                        "ImageDetailActivity"
                    )
                    val intent = Intent(context, ImageDetailActivity::class.java)
                    intent.putExtra("flag", true)
                    intent.putExtra("sc_img_url", uri.toString())
                    intent.putExtra("path", path)
                    intent.putExtra("current_position", position)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Example: with [A, B, C, D], onItemMoved(0, 2) removes A to leave [B, C, D], then inserts
        // it at 2 to give [B, C, A, D]. Both indices must be in range or removeAt/add throw.
        // notifyItemMoved signals just this move rather than a full refresh.
        val item: ModelImage = mList.removeAt(fromPosition)
        mList.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView_detail)
        val img_video: ImageView = itemView.findViewById(R.id.img_video_icon)
        val videoView: VideoView = itemView.findViewById(R.id.videoView_detail)

    }
}
