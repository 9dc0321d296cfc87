/*
 * paths is the one shared list. The thumbnail strip, the blur strip and saveAll all read it, and a
 * replace writes a new path into it at currentIndex. Tapping a thumbnail moves currentIndex and
 * the preview. The replace button then opens the picker, whose answer lands in onActivityResult
 * for that index. The chosen blur or colour lives only in imgBackground, and saveAll draws that
 * same view under every photo, so one background applies to all outputs.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.MediaScanCallback
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SystemUtil
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.adapter.BlurImageMultifitAdapter
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.InitColorAction
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.InitColorCallback
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Color
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_color12
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.click_no_select
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.BlurTransformation
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Blur_Multifit
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FileUtil
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.click_color
import databinding.ActivityMultiFitBinding
import exif.ExifOrientationReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Multi-fit: each picked photo ("KEY_DATA_RESULT") fitted whole on a square canvas over a blurred
 * photo or a colour; a photo can be replaced through the picker; save writes one JPEG per photo to
 * Downloads/EditImages and has the media scanner index them.
 */
class MultiFitActivity : AppCompatActivity(), Click_Blur_Multifit, click_color, click_no_select {
    lateinit var binding: ActivityMultiFitBinding
    /**
     * The same list object is handed to BlurImageMultifitAdapter. onActivityResult edits it in
     * place and then notifies both adapters.
     */
    var paths = ArrayList<String>()
    /**
     * Index of the previewed photo and the slot a replace overwrites. showPhoto sets it only to an
     * index inside paths.
     */
    var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiFitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty list, so showPhoto(0) below returns early and nothing is
        // previewed.
        paths = intent.getStringArrayListExtra("KEY_DATA_RESULT") ?: ArrayList()

        (binding.header.titleText as TextView).text = "Multi Fit"
        binding.header.imageBack.setOnClickListener { finish() }
        binding.header.imageSave.setOnClickListener { saveAll() }

        binding.rvPhotos.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPhotos.adapter = PhotoAdapter()
        binding.rvBlur.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvBlur.adapter = BlurImageMultifitAdapter(paths, this, this)
        binding.rvColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvColor.adapter = Adapter_color12(Adapter_Color.getDefaultColors(this), this, this, InitColorCallback, InitColorAction, this)

        binding.btnBlur.setOnClickListener {
            binding.rvBlur.visibility = View.VISIBLE
            binding.rvColor.visibility = View.GONE
        }
        binding.btnColor.setOnClickListener {
            binding.rvBlur.visibility = View.GONE
            binding.rvColor.visibility = View.VISIBLE
        }
        binding.btnReplace.setOnClickListener {
            val intent = Intent(this, PhotoSelectActivity::class.java)
            intent.putExtra("flag_multi", true)
            startActivityForResult(intent, REQUEST_REPLACE)
        }
        showPhoto(0)
    }

    private fun showPhoto(index: Int) {
        // Out-of-range requests are ignored and leave currentIndex as it was. This includes
        // RecyclerView.NO_POSITION (-1), which a cell reports while it is being removed.
        if (index !in paths.indices) return
        currentIndex = index
        Glide.with(this).load(paths[index]).into(binding.imgPhoto)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker answers a flag_multi pick with result code -3.
        val path = data?.getStringExtra("image_uri")
        // All four checks must pass: the right request code, the picker's -3, a non-null
        // "image_uri" and an index still inside the list. Any other result leaves the list
        // unchanged.
        if (requestCode == REQUEST_REPLACE && resultCode == -3 && path != null && currentIndex in paths.indices) {
            paths[currentIndex] = path
            binding.rvPhotos.adapter?.notifyItemChanged(currentIndex)
            binding.rvBlur.adapter?.notifyItemChanged(currentIndex)
            showPhoto(currentIndex)
        }
    }

    override fun blur_multifit(position: Int, path: String) {
        // The colour is cleared first so that a colour chosen earlier does not show around the
        // blurred image.
        binding.imgBackground.setBackgroundColor(Color.TRANSPARENT)
        Glide.with(this).load(path)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(this, 25f)))
            .into(binding.imgBackground)
    }

    override fun selected_color(color: Int, colorCode: String) {
        // Removing the image first lets the plain colour show. A blur choice and a colour choice
        // each replace the other.
        binding.imgBackground.setImageResource(0)
        binding.imgBackground.setBackgroundColor(color)
    }

    override fun not_seelct(pos: Int) {
        binding.imgBackground.setImageResource(0)
        binding.imgBackground.setBackgroundResource(R.color.Color16)
    }

    // Draws each photo, fitted whole and centred, over the current background, and saves it
    fun saveAll() {
        // The output side length comes from the on-screen layout width, so output size follows the
        // device rather than the photo. Nothing is saved before layout (width 0) or when there are
        // no photos.
        val size = binding.layoutMultifit.width
        if (size == 0 || paths.isEmpty()) return
        val saved = ArrayList<String>()
        for ((i, path) in paths.withIndex()) {
            // Photos that fail to decode are skipped. The EXIF orientation is applied first, so
            // the fit below uses the dimensions of the bitmap that rotateBitmap returns.
            val photo = BitmapFactory.decodeFile(path)?.let {
                SystemUtil.rotateBitmap(it, ExifOrientationReader(FileInputStream(path)).orientation)
            } ?: continue
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            binding.imgBackground.draw(canvas)
            // The smaller ratio fits the whole photo. With size 1080 and a 4000x3000 photo, scale
            // is min(0.27, 0.36) = 0.27. The photo is drawn at 1080x810 with its top at 135, which
            // leaves bands of background above and below it.
            val scale = minOf(size.toFloat() / photo.width, size.toFloat() / photo.height)
            val w = photo.width * scale
            val h = photo.height * scale
            canvas.drawBitmap(photo, null, RectF((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2), null)
            // Each output goes in the folder of the file getNewFile proposes and is named after
            // it, plus the photo's 1-based position. A base named pic.jpg and the third photo give
            // pic_3.jpg. Skipped photos leave gaps in the numbers.
            val base = FileUtil.getNewFile(this, "EditImages") ?: continue
            val file = File(base.parentFile, base.nameWithoutExtension + "_" + (i + 1) + ".jpg")
            try {
                // use closes the stream even when compress throws. A failed write is logged and
                // the loop moves on to the next photo.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                saved.add(file.path)
            } catch (e: Exception) {
                Log.e("MultiFitActivity", "saving $file", e)
            }
        }
        if (saved.isEmpty()) {
            Toast.makeText(this, "Error saving image", Toast.LENGTH_SHORT).show()
            return
        }
        // Only files that were actually written are passed to the scanner and counted in the
        // toast.
        MediaScannerConnection.scanFile(this, saved.toTypedArray(), null, MediaScanCallback(1))
        Toast.makeText(this, "Saved ${saved.size} images", Toast.LENGTH_SHORT).show()
    }

    inner class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.img_add)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layou_add_item_new, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(this@MultiFitActivity).load(paths[position]).into(holder.imageView)
            // adapterPosition is read at tap time rather than at bind time, so the click still
            // targets the right photo after items shift.
            holder.itemView.setOnClickListener { showPhoto(holder.adapterPosition) }
        }

        override fun getItemCount(): Int = paths.size
    }

    companion object {
        /**
         * Tags the replace pick so onActivityResult can recognise it. Results with any other
         * request code are ignored there.
         */
        private const val REQUEST_REPLACE = 102

        // The media scanner has indexed one saved image
        @JvmStatic
        fun notifyLayoutSaved(path: String?, uri: Uri?) {
            Log.d("MultiFitActivity", "saved $path as $uri")
        }
    }
}
