/*
 * Shows a list of media files as thumbnails, using the same image/video split by file name and the
 * same Glide loading as the folder view. It takes no folder path. Instead, each tap works out the
 * folder from the tapped file: its parent directory goes as path and its full path as img, with
 * flag_All set. Navigation to ImageDetailActivity runs inside an AdsManager interstitial callback.
 * onItemMoved reorders the backing list in place.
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

class GalleryImageAdapter(private val mList: ArrayList<ModelImage>, private val context: Context) :
    RecyclerView.Adapter<GalleryImageAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        val uri = Uri.fromFile(File(item.img))
        // This is the same contains test on .mp4, .3gp and .mkv as the folder adapter. The row is
        // treated as an image only when all three are false.
        if (!item.img.contains(".mp4") && !item.img.contains(".3gp") && !item.img.contains(".mkv")
        ) {
            // Visibility is reset on every bind because a recycled holder may still show the
            // settings of a video row.
            holder.videoView.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            holder.img_video.visibility = View.GONE
            Glide.with(context).load(uri).centerCrop().into(holder.imageView)
            holder.itemView.setOnClickListener {
                // The cast requires an Activity context; any other Context throws
                // ClassCastException on the tap, not at bind time.
                AdsManager.getInstance().showInterstitial(context as Activity) {
                    AnalyticsLogger.logEvent(
                        context,
                        "GalleryImageAdapter_Intent",
                        "itemViewClick",
                        "ImageDetailActivity"
                    )
                    // File.parent returns the directory part of the path, e.g. "/a/b" for
                    // "/a/b/c.jpg". For a bare name with no separator it returns null, and that
                    // null is what goes into the path extra.
                    val s = File(mList[position].img).parent
                    val intent = Intent(context, ImageDetailActivity::class.java)
                    intent.putExtra("flag_All", true)
                    intent.putExtra("sc_img_url", uri.toString())
                    // img sends the raw file path while sc_img_url sends the same file as a uri
                    // string, so the receiver gets both forms.
                    intent.putExtra("img", mList[position].img)
                    intent.putExtra("path", s)
                    // position is the value captured at bind time, not looked up again when the
                    // callback runs.
                    intent.putExtra("current_position", position)
                    context.startActivity(intent)
                }
            }
        } else {
            holder.imageView.visibility = View.VISIBLE
            holder.videoView.visibility = View.GONE
            // Videos still show their thumbnail through imageView and add the img_video icon; the
            // VideoView is never made visible here.
            holder.img_video.visibility = View.VISIBLE
            Glide.with(context).load(uri).centerCrop().into(holder.imageView)
            holder.itemView.setOnClickListener {
                AdsManager.getInstance()
                    .showInterstitial(context as Activity) {
                        // The video branch builds the same extras but adds no current_position. It
                        // logs the analytics event after the intent is built rather than first,
                        // still before startActivity.
                        val s = File(mList[position].img).parent
                        val intent = Intent(context, ImageDetailActivity::class.java)
                        intent.putExtra("flag_All", true)
                        intent.putExtra("sc_img_url", uri.toString())
                        intent.putExtra("img", mList[position].img)
                        intent.putExtra("path", s)
                        AnalyticsLogger.logEvent(
                            context,
                            "GalleryImageAdapter_Intent",
                            "itemViewClick",
                            "ImageDetailActivity"
                        )
                        context.startActivity(intent)
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the layout of a single list item and return a new instance of ViewHolder
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Example: with [A, B, C], onItemMoved(2, 0) removes C to leave [A, B], then inserts it at
        // 0 to give [C, A, B]. Out-of-range indices make removeAt/add throw.
        val item: ModelImage = mList.removeAt(fromPosition)
        mList.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * The three views are looked up once per inflated row, so binds reuse them instead of
     * repeating findViewById.
     */
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView_detail)
        val img_video: ImageView = itemView.findViewById(R.id.img_video_icon)
        val videoView: VideoView = itemView.findViewById(R.id.videoView_detail)

    }
}
