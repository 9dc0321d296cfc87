/*
 * A bottom sheet dialog that shows eight sticker categories as swipeable pages under icon tabs.
 * onCreateView inflates the layout, wires the tick and close icons and attaches a pager adapter
 * that builds one Fragment_sticker per position. It then links the tabs to the pager before giving
 * them icons. onStart sizes the sheet to 40% of the screen height and keeps it expanded. The host
 * registers a close callback through setOnstickerclose, and only the close path calls it, while
 * the tick only dismisses.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.fragment.Fragment_sticker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList

class BottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Stays null until setOnstickerclose is called, and while it is null the close icon just
     * dismisses the dialog.
     */
    private var listener: OnCloseButtonClickListener? = null

    @SuppressLint("MissingInflatedId")
    interface OnCloseButtonClickListener {
        fun onCloseButtonClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = inflater.inflate(R.layout.bottom_sheet_layout_sticker, container, false)

        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout_sticker)
        val viewPager: ViewPager = view.findViewById(R.id.viewPager_sticker)
        val imageView1: ImageView = view.findViewById(R.id.img_tick)
        val imageView2 : ImageView=view.findViewById(R.id.img_close)

        imageView2.setOnClickListener {
            listener?.onCloseButtonClick()
            dismiss()
        }
        imageView1.setOnClickListener {
            dismiss()
        }

        val adapter = ViewPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        // setupWithViewPager creates one tab per adapter page, so the tabs must exist before
        // setupTabIcons runs; otherwise getTabAt returns null and no icons appear.
        tabLayout.setupWithViewPager(viewPager)

        setupTabIcons(tabLayout)

        return view
    }

    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            // This count must stay in step with the eight icons and the loop bound in
            // setupTabIcons.
            return 8
        }

        override fun getItem(position: Int): Fragment {
            // Pages are created through childFragmentManager, so they belong to this dialog and
            // are destroyed with it.
            return Fragment_sticker.newInstance(position)
        }
    }

    private fun setupTabIcons(tabLayout: TabLayout) {
        val iconResIds = arrayOf(
            R.drawable.diadem,
            R.drawable.heard,
            R.drawable.text,
            R.drawable.emoij,
            R.drawable.other,
            R.drawable.glasses,
            R.drawable.giddy,
            R.drawable.cat,

            )

        // Tab i gets iconResIds[i], so the array order decides which icon each page shows; the
        // safe call skips a tab that does not exist.
        for (i in 0 until 8) {
            val tab = tabLayout.getTabAt(i)
            tab?.setIcon(iconResIds[i])
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            // For example, a screen 2000 px tall gives a sheet height of (2000 * 0.4).toInt() =
            // 800 px.
            layoutParams.height = (resources.displayMetrics.heightPixels * 0.4).toInt()
            it.layoutParams = layoutParams

            val behavior = BottomSheetBehavior.from(it)
            behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.4).toInt()
            // Because the sheet cannot be hidden, dragging it down will not close it, so the
            // dialog closes only through the icons or other dismiss paths.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setOnstickerclose(listener: OnCloseButtonClickListener) {
        this.listener = listener
    }

    companion object {
        // Click dispatch for the tick
        @JvmStatic
        fun onDismissClick(dialog: BottomSheetDialog, view: View) {
            dialog.dismiss()
        }

        // Click dispatch for the close icon
        @JvmStatic
        fun onCloseClick(dialog: BottomSheetDialog, view: View) {
            // This notifies the listener before dismissing, in the same order as the close icon's
            // click listener.
            dialog.listener?.onCloseButtonClick()
            dialog.dismiss()
        }

        /**
         * Kept in the companion, so every dialog instance shares one list and it lasts for the
         * life of the process.
         */
        var arrSticker: ArrayList<String> = ArrayList()
    }
}
