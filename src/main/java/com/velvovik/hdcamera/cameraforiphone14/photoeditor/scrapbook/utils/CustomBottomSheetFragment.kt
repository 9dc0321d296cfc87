/*
 * A bottom sheet with five titled tabs of FragmentTabContent pages. onCreateView only inflates the
 * layout. onViewCreated finds the tabs, pager and icons, wires the clicks and attaches the
 * adapter. onStart fixes the sheet at 40% of the screen height, expanded and not hideable. A host
 * callback set through setOnCloseButtonClickListener fires only from the close icon or
 * closeDialog, while the tick and onItemClick only dismiss.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils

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
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.fragment.FragmentTabContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

class CustomBottomSheetFragment : BottomSheetDialogFragment() {
    interface OnCloseButtonClickListener {
        fun onCloseButtonClicked()
    }

    /**
     * Stays null until setOnCloseButtonClickListener is called, and while it is null closing only
     * dismisses the sheet.
     */
    private var listener: OnCloseButtonClickListener? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_custom_bottom_sheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            // The sheet height is 40% of the screen height; for example, a screen 2400 px tall
            // gives 960 px.
            layoutParams.height = (resources.displayMetrics.heightPixels * 0.4).toInt()
            it.layoutParams = layoutParams

            val behavior = BottomSheetBehavior.from(it)
            behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.4).toInt()
            // With hiding off, a downward drag cannot close the sheet.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * This runs after onCreateView has returned the inflated layout, so findViewById searches that
     * layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        val viewPager: ViewPager = view.findViewById(R.id.viewPager)
        val imageView1: ImageView = view.findViewById(R.id.img_tick)
        val imageView: ImageView = view.findViewById(R.id.img_close_frame)
        imageView.setOnClickListener {
            // The listener is notified before dismiss, so the host reacts while the fragment is
            // still attached.
            listener?.onCloseButtonClicked()
            dismiss()
        }
        imageView1.setOnClickListener {
            dismiss()
        }

        val adapter = ViewPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        // Tabs take their text from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Declared nested rather than inner, so the adapter holds no reference to the sheet fragment.
     */
    class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            // This count must match the titled positions 0 to 4 in getPageTitle.
            return 5
        }

        override fun getItem(position: Int): Fragment {
            return FragmentTabContent.newInstance(position)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Any position outside 0 to 4 gets a null title, which leaves its tab with no text.
            return when (position) {
                0 -> "Simple"
                1 -> "Love"
                2 -> "Normal"
                3 -> "Festival"
                4 -> "Bokeh"
                else -> null
            }
        }
    }

    fun setOnCloseButtonClickListener(listener: OnCloseButtonClickListener) {
        this.listener = listener
    }

    companion object {
        // Click dispatch for the close icon
        @JvmStatic
        fun closeDialog(fragment: CustomBottomSheetFragment, view: View) {
            fragment.listener?.onCloseButtonClicked()
            fragment.dismiss()
        }

        // Click dispatch for the tick
        @JvmStatic
        fun onItemClick(fragment: CustomBottomSheetFragment, view: View) {
            fragment.dismiss()
        }
    }
}
