/*
 * Shows the favourites stored by DBHandler in a three-column grid and swaps in an empty-state text
 * when there are none. The screen reuses a shared header layout: the title is set to Favourite,
 * the back button is wired through the companion, and the save icon is hidden. The list is read
 * once in onCreate. updateTextVisibility lets other code toggle the empty text later without going
 * back to the database.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.adapter.FavouriteAdapter
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.DBHandler
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.ModelFavourite
import app.camera.binding.HeaderListBinding

class FavouriteActivity : AppCompatActivity() {

    private lateinit var binding: HeaderListBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        (binding.headerBinding.titleText as TextView).text = "Favourite"
        binding.headerBinding.imageBack.setOnClickListener { onBackClick(this, it) }
        binding.headerBinding.imageSave.visibility = View.INVISIBLE

        val layoutManager: GridLayoutManager
        layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.setLayoutManager(layoutManager)


        val db = DBHandler(this)

        val modelList: ArrayList<ModelFavourite>? = db.readCourses()

        // The empty text shows only for a non-null, empty list. Any other result hides it and sets
        // the adapter.
        if (modelList?.size == 0) {
            binding.titleText.setVisibility(View.VISIBLE)
        } else {
            binding.titleText.setVisibility(View.GONE)
            val adapter = modelList?.let { FavouriteAdapter(it, this@FavouriteActivity) }
            binding.recyclerView.setAdapter(adapter)
        }
    }


    fun updateTextVisibility(show: Boolean) {
        // The method only changes visibility; it does not reload or check the list.
        binding.titleText.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: FavouriteActivity, view: View) {
            activity.onBackPressed()
        }
    }


}
