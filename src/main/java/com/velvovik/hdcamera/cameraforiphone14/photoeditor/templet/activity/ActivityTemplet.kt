/*
 * Shows one template category's thumbnails in a three-column grid, reading the header title from
 * the "title" extra and the data from the "modal" Parcelable extra. Template_Adapter puts both
 * extras in when a category name is tapped. The spinner is hidden at once and the save icon is
 * made invisible, so the header offers only the back arrow.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.camera.binding.LoadingListBinding
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.adapter.Thumbnail_Adapter
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Category
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Data

class ActivityTemplet : AppCompatActivity() {
    private lateinit var binding: LoadingListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The grid is filled synchronously below from the Intent's data, so no loading spinner is
        // shown.
        binding.progressBar.visibility = View.GONE

        val titleTextView = intent.getStringExtra("title")
        val dataSet: Data? = intent.getParcelableExtra("modal")

        binding.headerBinding.imageBack.setOnClickListener {
            onBackPressed()
        }
        binding.headerBinding.imageSave.visibility = View.INVISIBLE

        // A missing or empty title falls back to the fixed header text.
        if (titleTextView.isNullOrEmpty()) {
            (binding.headerBinding.titleText as TextView).text = "Templete"
        } else {
            (binding.headerBinding.titleText as TextView).text = titleTextView
        }


        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // Each Category of the passed Data becomes one grid cell.
        val adapter = Thumbnail_Adapter(this, dataSet?.category as ArrayList<Category>)
        binding.recyclerView.adapter = adapter
    }

    companion object {
        // Click dispatch for the header's back arrow
        @JvmStatic
        fun handleClick(activity: ActivityTemplet, view: View) {
            activity.onBackPressed()
        }
    }
}
