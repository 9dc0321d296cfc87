/*
 * Builds one collage canvas. onCreate reads the photo list, fills each tool's list and wires the
 * bottom buttons; each button reveals one panel through showPanel or opens a dialog or sheet. Taps
 * in those lists come back through the listener interfaces the class implements. They either
 * change imgBackground (backgrounds, blur, colour) or put stickers on stickerView (emoji, text,
 * frames, stickers). A size preset reshapes layoutCanvas and empties stickerView before the photos
 * are laid out again. The companion's static functions take the activity or dialog as arguments;
 * they handle saving, discarding and dialog buttons, and loadScrapImage renders layoutCanvas to a
 * file and opens ActivityPreview.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.CallbackDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DispatchListener
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ViewActionListener
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.ActivityClickRouter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.DialogActionClickListener
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ScrapBookClickListener
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.VideoClickListener
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_ScrapBook
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_Width
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.AdapterAddItem
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SystemUtil
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_BlurImage
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Color
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Emoji
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Font
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_SelectedWidth
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_color12
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.BackgroundAdapter
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.click_font
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.click_item
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.click_no_select
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.fragment.FragmentTabContent
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.fragment.Fragment_sticker
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.BlurTransformation
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.BottomSheetDialog
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Blur
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Emoji
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Txt
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.CustomBottomSheetFragment
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FileUtil
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.click_color
import databinding.ActivityScrapBookBinding
import exif.ExifOrientationReader
import sticker.DrawableSticker2
import sticker.Sticker2
import sticker.TextSticker2
import wallpaper2.AnalyticsLogger
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Freestyle scrapbook: the picked photos ("media_item") as stickers on one canvas, with canvas
 * sizes, backgrounds, blur, colours, border, frames, stickers, emoji and text; saved as a JPEG in
 * Downloads/EditImages.
 */
class ScrapBookActivity : AppCompatActivity(), FragmentTabContent.OnButtonTabClick,
    Fragment_sticker.OnButtonClickListenerSticker, Click_Blur, click_color, Click_Emoji, Click_Txt,
    click_font, click_item, click_no_select {

    /**
     * Set in onCreate; loadScrapImage and onColorTabClick reach it through the activity, so they
     * must not run before onCreate.
     */
    lateinit var binding: ActivityScrapBookBinding
    var sc_sticker: DrawableSticker2? = null
    /**
     * Paths of the photos that add_sticker managed to decode, in mediaItems order; emptied at the
     * start of each add_sticker call.
     */
    var sc_imgUrlList = ArrayList<String>()
    /**
     * Replaced in onCreate by the "media_item" extra. It is empty when the extra is missing or
     * isn't an ArrayList, in which case the blur list, add_sticker and check_flag have nothing to
     * walk.
     */
    var mediaItems = ArrayList<Model_ScrapBook>()
    /**
     * Holds only the five wallpapers from backgroundListOne; it is the list handed to
     * BackgroundAdapter.
     */
    var backgroundList = ArrayList<Int>()
    /**
     * Set together by click(pos): after a size preset tap exactly one of the five is true, the one
     * matching index 0 to 4. All start false.
     */
    var flagBtnOne = false
    var flagBtnTwo = false
    var flagBtnThree = false
    var flagBtnFour = false
    var flagBtnFive = false
    private lateinit var colorAdapter: Adapter_color12
    /**
     * Font and colour for the next text sticker. The text dialog changes them and the choice lasts
     * across dialogs, starting at roboto and white.
     */
    private var textFont: Int = R.font.roboto
    private var textColor: Int = Color.WHITE
    // Frames and stickers added since a sheet opened; the sheet's close button takes them off again
    private val sheetStickers = ArrayList<Sticker2>()

    /**
     * The index matches the pos that click(pos) receives. A width of 0 marks "Full", which clears
     * the canvas ratio; the others become a ratio string such as "4:5".
     */
    private val widthList = arrayListOf(
        Model_Width(R.drawable.scrap_ratio, "Full", R.drawable.scrap_ratio_selected, 0, 0),
        Model_Width(R.drawable.scrap_ratio, "1:1", R.drawable.scrap_ratio_selected, 1, 1),
        Model_Width(R.drawable.scrap_ratio, "4:5", R.drawable.scrap_ratio_selected, 4, 5),
        Model_Width(R.drawable.scrap_ratio, "9:16", R.drawable.scrap_ratio_selected, 9, 16),
        Model_Width(R.drawable.scrap_ratio, "16:9", R.drawable.scrap_ratio_selected, 16, 9)
    )
    /**
     * Twelve strings shown in the six-column emoji grid, so two rows; a tapped one becomes a white
     * text sticker.
     */
    private val emojiList = arrayListOf(
        "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83E\uDD73", "\uD83D\uDE18",
        "\u2764\uFE0F", "\uD83C\uDF89", "\uD83C\uDF38", "\u2B50", "\uD83D\uDC4D", "\uD83D\uDD25"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScrapBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        mediaItems = intent.getSerializableExtra("media_item") as? ArrayList<Model_ScrapBook> ?: ArrayList()

        (binding.header.titleText as TextView).text = "Freestyle"
        // The header back button goes through the same discard dialog as onBackPressed.
        binding.header.imageBack.setOnClickListener { showDiscardDialog() }
        // Saving starts only by way of the interstitial from AdsManager, with this activity handed
        // on in the CallbackDispatcher.
        binding.header.imageSave.setOnClickListener {
            AdsManager.getInstance().showInterstitial(this, CallbackDispatcher(this, 10))
        }

        binding.rvSize.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSize.adapter = Adapter_SelectedWidth(widthList, this, this)

        binding.layoutBackground.rvBackgroundMenu.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.layoutBackground.rvBackgroundMenu.adapter = AdapterAddItem(
            listOf(R.drawable.add_image, R.drawable.scrap_grey, R.drawable.wallpaper_01, R.drawable.wallpaper_06,
                R.drawable.wallpaper_11, R.drawable.wallpaper_16, R.drawable.wallpaper_21, R.drawable.wallpaper_26),
            this, BackgroundClickListener(this)
        )
        binding.layoutBackground.rvBackground.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // backgroundListOne never returns null, so let always runs and adds five items.
        backgroundListOne()?.let { backgroundList.addAll(it) }
        binding.layoutBackground.rvBackground.adapter = BackgroundAdapter(this, backgroundList, "Background")

        binding.rvBlur.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Shares mediaItems, so the blur list shows the same photos that become stickers.
        binding.rvBlur.adapter = Adapter_BlurImage(mediaItems, this, this)

        binding.rvColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Built here but not attached to rvColor; onColorTabClick attaches whichever adapter it is
        // given when the colour tab is used.
        colorAdapter = Adapter_color12(Adapter_Color.getDefaultColors(this), this, this, InitColorCallback, InitColorAction, this)

        binding.layoutBorder.seekBorder.setOnSeekBarChangeListener(SeekBarBorderListener(this))

        binding.rvEmoji.layoutManager = GridLayoutManager(this, 6)
        binding.rvEmoji.adapter = Adapter_Emoji(emojiList, this)

        binding.btnSize.setOnClickListener { showPanel(binding.rvSize) }
        binding.btnBackground.setOnClickListener { showPanel(binding.layoutBackground.root) }
        binding.btnBlur.setOnClickListener { showPanel(binding.rvBlur) }
        // Unlike the other tool buttons, Color is handled by VideoClickListener with colorAdapter
        // rather than a direct showPanel call.
        binding.btnColor.setOnClickListener(VideoClickListener(1, this, colorAdapter))
        binding.btnBorder.setOnClickListener { showPanel(binding.layoutBorder.root) }
        binding.btnEmoji.setOnClickListener { showPanel(binding.rvEmoji) }
        binding.btnFrame.setOnClickListener {
            // Emptied before the sheet opens, so its close button takes off only what was added
            // during this opening.
            sheetStickers.clear()
            val sheet = CustomBottomSheetFragment()
            sheet.setOnCloseButtonClickListener(object : CustomBottomSheetFragment.OnCloseButtonClickListener {
                override fun onCloseButtonClicked() = removeSheetStickers()
            })
            sheet.show(supportFragmentManager, "frames")
        }
        binding.btnSticker.setOnClickListener {
            sheetStickers.clear()
            val sheet = BottomSheetDialog()
            sheet.setOnstickerclose(object : BottomSheetDialog.OnCloseButtonClickListener {
                override fun onCloseButtonClick() = removeSheetStickers()
            })
            sheet.show(supportFragmentManager, "stickers")
        }
        binding.btnText.setOnClickListener { showTextDialog() }

        OnCreateFlagTask(this).run()
    }

    /**
     * Exactly one of the six panels stays visible. A view that isn't in the list hides all six.
     */
    private fun showPanel(panel: View) {
        for (v in listOf(binding.rvSize, binding.layoutBackground.root, binding.rvBlur, binding.rvColor,
            binding.layoutBorder.root, binding.rvEmoji)) {
            v.visibility = if (v === panel) View.VISIBLE else View.GONE
        }
    }

    // A photo scaled down to at most 1024 px on its longer side, or null when it can't be read
    private fun scaledDrawable(path: String): Drawable? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles until both sides fit. Example: 4000x3000 gives 2000x1500 at 2, still too wide,
        // then 1000x750 at 4, so sample is 4. An unreadable file leaves outWidth at -1, so the
        // loop ends at 1.
        while (bounds.outWidth / sample > 1024 || bounds.outHeight / sample > 1024) sample *= 2
        // The real decode at that sample. Its bitmap is passed with the orientation from
        // ExifOrientationReader to SystemUtil.rotateBitmap. A null decode makes the function
        // return null, which callers skip with continue.
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?.let { SystemUtil.rotateBitmap(it, ExifOrientationReader(FileInputStream(path)).orientation) }
            ?: return null
        return BitmapDrawable(resources, bitmap)
    }

    /** Adds every photo as an image sticker placed by the sticker view. */
    fun add_sticker() {
        sc_imgUrlList.clear()
        for (item in mediaItems) {
            val drawable = scaledDrawable(item.img) ?: continue
            AddStickerTask(this, drawable).run()
            // Recorded only after a successful decode, so paths of unreadable photos never enter
            // the list.
            sc_imgUrlList.add(item.img)
        }
    }

    /** Adds every photo again for the canvas size that the flags name. */
    fun check_flag(b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean, b5: Boolean) {
        // Unlike add_sticker, this leaves sc_imgUrlList as it is. The five flags go unchanged to
        // each CheckFlagStickerTask.
        for (item in mediaItems) {
            val drawable = scaledDrawable(item.img) ?: continue
            CheckFlagStickerTask(drawable, this, b1, b2, b3, b4, b5).run()
        }
    }

    fun pickImageFromGallery() {
        val intent = Intent(this, PhotoSelectActivity::class.java)
        // The flag_scrap extra travels with the pick. The answer is matched by REQUEST_BACKGROUND
        // in onActivityResult.
        intent.putExtra("flag_scrap", true)
        startActivityForResult(intent, REQUEST_BACKGROUND)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker answers a flag_scrap pick with result code -2.
        val path = data?.getStringExtra("image_uri")
        // All three must hold. A cancelled pick or any other result code leaves the background as
        // it was.
        if (requestCode == REQUEST_BACKGROUND && resultCode == -2 && path != null) {
            Glide.with(this).load(path).into(binding.imgBackground)
        }
    }

    /**
     * Each returns five wallpapers in sequence; together lists One to Six cover wallpaper_01 to
     * wallpaper_30.
     */
    fun backgroundListOne(): List<Int>? = listOf(R.drawable.wallpaper_01, R.drawable.wallpaper_02, R.drawable.wallpaper_03, R.drawable.wallpaper_04, R.drawable.wallpaper_05)
    fun backgroundListTwo(): List<Int>? = listOf(R.drawable.wallpaper_06, R.drawable.wallpaper_07, R.drawable.wallpaper_08, R.drawable.wallpaper_09, R.drawable.wallpaper_10)
    fun backgroundListThree(): List<Int>? = listOf(R.drawable.wallpaper_11, R.drawable.wallpaper_12, R.drawable.wallpaper_13, R.drawable.wallpaper_14, R.drawable.wallpaper_15)
    fun backgroundListFour(): List<Int>? = listOf(R.drawable.wallpaper_16, R.drawable.wallpaper_17, R.drawable.wallpaper_18, R.drawable.wallpaper_19, R.drawable.wallpaper_20)
    fun backgroundListFive(): List<Int>? = listOf(R.drawable.wallpaper_21, R.drawable.wallpaper_22, R.drawable.wallpaper_23, R.drawable.wallpaper_24, R.drawable.wallpaper_25)
    fun backgroundListSix(): List<Int>? = listOf(R.drawable.wallpaper_26, R.drawable.wallpaper_27, R.drawable.wallpaper_28, R.drawable.wallpaper_29, R.drawable.wallpaper_30)

    // Canvas size preset: the canvas takes the preset's ratio ("Full" fills the space) and the
    // photos are laid out again once it has its new size.
    override fun click(pos: Int) {
        // pos must be 0 to 4, the size of widthList, or this indexing throws.
        val model = widthList[pos]
        flagBtnOne = pos == 0
        flagBtnTwo = pos == 1
        flagBtnThree = pos == 2
        flagBtnFour = pos == 3
        flagBtnFive = pos == 4
        val params = binding.layoutCanvas.layoutParams as ConstraintLayout.LayoutParams
        // A null ratio lets the constraints alone size the canvas. For "9:16" the layout keeps
        // width to height at 9 to 16.
        params.dimensionRatio = if (model.width == 0) null else "${model.width}:${model.height}"
        binding.layoutCanvas.layoutParams = params
        // The sticker view is emptied before relayout, so text, emoji, frames and stickers placed
        // earlier go with the photos.
        binding.stickerView.removeAllStickers()
        // post runs after the new layout params have been applied, so the setSizeLayout functions
        // see the canvas at its new size.
        binding.layoutCanvas.post {
            when (pos) {
                0 -> setSizeLayout1()
                1 -> setSizeLayout2()
                2 -> setSizeLayout3()
                3 -> setSizeLayout4()
                else -> setSizeLayout5()
            }
        }
    }

    // Blurred copy of the tapped photo as the background
    override fun blur(scrapBook: Model_ScrapBook, position: Int) {
        // Clears any solid colour left by selected_color or not_seelct, which would otherwise show
        // behind the blurred image.
        binding.imgBackground.setBackgroundColor(Color.TRANSPARENT)
        // Loads the tapped photo's path with a BlurTransformation at 25f as the Glide transform.
        Glide.with(this).load(scrapBook.img)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(this, 25f)))
            .into(binding.imgBackground)
    }

    override fun selected_color(color: Int, colorCode: String) {
        // Removing the image first lets the plain colour show instead of an earlier wallpaper or
        // blur.
        binding.imgBackground.setImageResource(0)
        binding.imgBackground.setBackgroundColor(color)
    }

    override fun not_seelct(pos: Int) {
        binding.imgBackground.setImageResource(0)
        // The "no colour" choice falls back to the Color16 resource.
        binding.imgBackground.setBackgroundResource(R.color.Color16)
    }

    override fun emoji(emoji: String) {
        // A null typeface draws the emoji with the default font, not textFont.
        addTextSticker(emoji, Color.WHITE, null)
    }

    override fun selected_font(font: Int) {
        textFont = font
    }

    /**
     * position and size are ignored. The font is resolved from textFont at each call, so the
     * latest choice from the font list wins.
     */
    override fun click(position: Int, text: String, color: Int, size: Int) {
        addTextSticker(text, color, ResourcesCompat.getFont(this, textFont))
    }

    // A text sticker whose box is the size of the text
    private fun addTextSticker(text: String, color: Int, typeface: Typeface?) {
        val sticker = TextSticker2(this)
        sticker.textPaint.color = color
        sticker.textPaint.typeface = typeface
        // Copies the sticker's text size into the paint before measuring, so the box matches the
        // text as drawn.
        sticker.textPaint.textSize = sticker.textSize
        // The box is the text plus 16 px each way. Example: text 120 px wide with ascent -28 and
        // descent 7 gives 136 by 51.
        val width = sticker.textPaint.measureText(text).toInt() + 16
        val height = (sticker.textPaint.fontMetrics.descent - sticker.textPaint.fontMetrics.ascent).toInt() + 16
        // The transparent background is sized to the same box, so only the text is visible.
        sticker.background = GradientDrawable().apply { setColor(Color.TRANSPARENT); setSize(width, height) }
        sticker.bounds.set(0, 0, width, height)
        sticker.textArea.set(0, 0, width, height)
        sticker.text = text
        sticker.updateLayout()
        // Passes type "TEXT". Emoji come through here too and carry the same type.
        binding.stickerView.a(sticker, 0, 0, false, false, false, false, false, 0, "TEXT")
    }

    private fun addUrlSticker(url: String, type: String) {
        Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
            // Runs when Glide finishes loading, after onButtonClick or onButtonClickSticker has
            // already returned.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val sticker = DrawableSticker2(resource)
                // Recorded so that the open sheet's close button can take it off again.
                sheetStickers.add(sticker)
                binding.stickerView.a(sticker, 0, 0, false, false, false, false, false, 0, type)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun removeSheetStickers() {
        // Only stickers added through addUrlSticker since the sheet opened are removed; photos and
        // text stay.
        for (sticker in sheetStickers) binding.stickerView.remove(sticker)
        sheetStickers.clear()
    }

    override fun onButtonClick(url: String) {
        addUrlSticker(url, "FRAME")
    }

    override fun onButtonClickSticker(iconName: String) {
        addUrlSticker(iconName, "STICKER")
    }

    private fun showTextDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_scrap_text)
        val rvFont = dialog.findViewById<RecyclerView>(R.id.rv_font)
        rvFont.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // A tapped font reaches selected_font, which only stores it in textFont.
        rvFont.adapter = Adapter_Font(Adapter_Font.font(), this, this)
        val rvColor = dialog.findViewById<RecyclerView>(R.id.rv_text_color)
        rvColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // This listener only stores the colour; the sticker is made when Done is tapped.
        rvColor.adapter = Adapter_Color(Adapter_Color.getDefaultColors(this), this, object : click_color {
            override fun selected_color(color: Int, colorCode: String) {
                textColor = color
            }
        })
        dialog.findViewById<View>(R.id.txt_text_done).setOnClickListener(ActivityClickRouter(4, this, dialog))
        dialog.findViewById<View>(R.id.txt_text_cancel).setOnClickListener(DialogActionClickListener(dialog, 2))
        dialog.show()
    }

    private fun showDiscardDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_scrap_discard)
        dialog.findViewById<View>(R.id.txt_discard_yes).setOnClickListener(ScrapBookClickListener(1, this, dialog))
        dialog.findViewById<View>(R.id.txt_discard_no).setOnClickListener(ViewActionListener(dialog, 4))
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // No super call, so the back key never closes the screen directly; leaving goes through
        // the discard dialog.
        showDiscardDialog()
    }

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the background pick.
         */
        private const val REQUEST_BACKGROUND = 101

        // After the save ad: draws the canvas into Downloads/EditImages, scans it and previews it
        @JvmStatic
        fun loadScrapImage(activity: ScrapBookActivity, status: String?) {
            val canvasView = activity.binding.layoutCanvas
            // Before the first layout the canvas has no size, and Bitmap.createBitmap throws on a
            // zero width or height, so nothing is saved.
            if (canvasView.width == 0 || canvasView.height == 0) return
            val bitmap = Bitmap.createBitmap(canvasView.width, canvasView.height, Bitmap.Config.ARGB_8888)
            // Draws the canvas view with its children: background image and sticker view alike.
            canvasView.draw(Canvas(bitmap))
            val file = FileUtil.getNewFile(activity, "EditImages") ?: run {
                Toast.makeText(activity, "Error saving image", Toast.LENGTH_SHORT).show()
                return
            }
            try {
                // use closes the stream even when compress throws. 100 is the highest JPEG
                // quality.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            } catch (e: Exception) {
                Toast.makeText(activity, "Error saving image", Toast.LENGTH_SHORT).show()
                return
            }
            // The media scan makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(activity, arrayOf(file.path), null, null)
            val intent = Intent(activity, ActivityPreview::class.java)
            intent.putExtra("outpath", file.path)
            intent.putExtra("flag", true)
            activity.startActivity(intent)
            AnalyticsLogger.logEvent(activity, "ScrapBookActivity_Intent", "save", "ActivityPreview")
        }

        // After the discard ad
        @JvmStatic
        fun onViewListenerResult(activity: ScrapBookActivity, status: String?) {
            activity.finish()
        }

        // Text dialog "Done": adds the typed text in the chosen font and colour
        @JvmStatic
        fun onDialogButtonClick(activity: ScrapBookActivity, dialog: Dialog, view: View) {
            // Trimmed, so text made of spaces counts as empty.
            val text = dialog.findViewById<EditText>(R.id.et_text).text.toString().trim()
            if (text.isEmpty()) {
                Toast.makeText(activity, "Enter text", Toast.LENGTH_SHORT).show()
                return
            }
            // The 0 arguments fill the position and size slots that click ignores.
            activity.click(0, text, activity.textColor, 0)
            // Dismissed only after a sticker is added, so empty input leaves the dialog open for
            // another try.
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDiscardConfirmClick(activity: ScrapBookActivity, dialog: Dialog, view: View) {
            // The dialog is closed before the ad so it isn't left behind the ad.
            dialog.dismiss()
            AdsManager.getInstance().showBackAd(activity, DispatchListener(activity, 12))
        }

        @JvmStatic
        fun onDiscardCancelClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onColorTabClick(activity: ScrapBookActivity, adapter: Adapter_color12, view: View) {
            // Attaches the given adapter on every call before revealing the colour panel.
            activity.binding.rvColor.adapter = adapter
            activity.showPanel(activity.binding.rvColor)
        }
    }
}
