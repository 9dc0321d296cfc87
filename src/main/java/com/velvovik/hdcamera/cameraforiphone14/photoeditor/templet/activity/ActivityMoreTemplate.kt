/*
 * Reads the template groups from the "model_list" parcelable extra and shows them three per row
 * through the inner GroupAdapter. Each cell shows the group's name and the thumbnail of its first
 * template, loaded from ApiConfig.baseUrl followed by that template's thumb_data. A tap starts
 * ActivityTemplet with the cell's position, the group's name and the whole group. The group is
 * passed as a parcelable, so it depends on Data writing and reading its templates in the same
 * order.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.binding.LoadingListBinding
import com.bumptech.glide.Glide
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Data
import config.ApiConfig

/**
 * Every template group handed over in "model_list"; a tap on a group opens its templates in
 * ActivityTemplet.
 */
class ActivityMoreTemplate : AppCompatActivity() {
    private lateinit var binding: LoadingListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen-wide bar is hidden at once because the list arrives complete in the intent
        // and nothing is fetched here.
        binding.progressBar.visibility = View.GONE
        (binding.headerBinding.titleText as TextView).text = "Templates"
        binding.headerBinding.imageSave.visibility = View.INVISIBLE
        binding.headerBinding.imageBack.setOnClickListener { onBackPressed() }

        // A missing extra gives an empty grid instead of a null list.
        val modelList: ArrayList<Data> = intent.getParcelableArrayListExtra("model_list") ?: ArrayList()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = GroupAdapter(modelList)
    }

    inner class GroupAdapter(private val mList: ArrayList<Data>) : RecyclerView.Adapter<GroupAdapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.card_image_template)
            val textView: TextView = itemView.findViewById(R.id.txt_template)
            val progressBar: View = itemView.findViewById(R.id.progressBar)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.template_item, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = mList[position]
            // Each cell's own bar is hidden because the thumbnail load here has no listener to
            // hide it later.
            holder.progressBar.visibility = View.GONE
            holder.textView.text = data.cat_name
            // A group with no templates gets its name but no image load.
            data.category.firstOrNull()?.let {
                Glide.with(this@ActivityMoreTemplate).load(ApiConfig.baseUrl + it.thumb_data).into(holder.imageView)
            }
            holder.itemView.setOnClickListener {
                val intent = Intent(this@ActivityMoreTemplate, ActivityTemplet::class.java)
                // The position is taken at bind time; this screen never changes mList, so it stays
                // in step with the cell.
                intent.putExtra("position", position)
                intent.putExtra("title", data.cat_name)
                // The "modal" extra carries the group together with all of its templates, because
                // Data writes its Category list into the parcel.
                intent.putExtra("modal", data)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int = mList.size
    }
}
