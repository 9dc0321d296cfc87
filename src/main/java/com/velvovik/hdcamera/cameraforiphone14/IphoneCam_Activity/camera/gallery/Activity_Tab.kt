/*
 * Shows the gallery as two swipeable tabs backed by a ViewPager2, with TabLayoutMediator naming
 * each tab from the same title array that sets the page count.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment.AllMediaFragment
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment.GalleryImageFragment
import com.velvovik.hdcamera.cameraforiphone14.R

/** The gallery: a tab with all media of the camera folder and a tab with the albums. */
class Activity_Tab : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(SingleTargetClickListener(this, 1))

        val pager = findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            // Two titles give two pages, so adding a title also needs a branch in createFragment.
            override fun getItemCount(): Int = TAB_TITLES.size

            // Position 0 is the all-media fragment; every other position, here only 1, is the
            // albums fragment.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) AllMediaFragment.newInstance("", "")
                else GalleryImageFragment.newInstance("", "")
        }
        // Without attach() the mediator never fills the TabLayout and the tabs stay empty.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()
    }

    companion object {
        /**
         * The order must match createFragment: index 0 labels the all-media page and index 1 the
         * albums page.
         */
        private val TAB_TITLES = arrayOf("All", "Albums")

        @JvmStatic
        fun goBack(activity: Activity_Tab, v: View?) {
            activity.onBackPressed()
        }
    }
}
