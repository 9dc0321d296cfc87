/*
 * Shows a four-column grid of frame image URLs for one category, chosen by the "position" argument
 * as an index into arr_child. onCreateView first tries a JSON cache in internal storage named
 * after the category. If the cache has entries the grid is filled at once. Otherwise the button
 * starts get_data, which lists frames/<category> in Firebase Storage, collects each item's
 * download URL into imageUrlSet, writes the set to the cache file and rebinds the grid. Taps on
 * grid items come back through Click_Frame and go to the host, which onAttach requires to
 * implement OnButtonTabClick.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.camera.binding.ButtonProgressListBinding

import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Frame
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Click_Frame
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.Internet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ListResult
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes itself to each Adapter_Frame as the Click_Frame target, so item taps return to
 * click_selcted_frame.
 */
class FragmentTabContent : Fragment(), Click_Frame {
    var storageReference: StorageReference? = null
    private var param1: String? = null
    private var param2: String? = null
    lateinit var listener: OnButtonTabClick
    var arr: ArrayList<String> = arrayListOf()

    private lateinit var _binding: ButtonProgressListBinding

    private val binding get() = _binding

    var directoryRef: StorageReference? = null

    /**
     * A set, so a URL resolved twice is kept once. mutableSetOf keeps insertion order, so the grid
     * follows the order in which download URLs resolve, not the listing order.
     */
    internal val imageUrlSet = mutableSetOf<String>()
    /**
     * Indexed by the position argument, so valid positions are 0 to 4. Any other value throws
     * ArrayIndexOutOfBoundsException. Each entry is both a storage folder name and a cache file
     * name, for example "love" and love.json.
     */
    var arr_child: Array<String> = arrayOf("simple", "love", "normal", "festival", "bokeh")

    interface OnButtonTabClick {
        fun onButtonClick(url: String)
    }

    /**
     * Only starts the listAll task inside the IO context and returns it without awaiting. All
     * later work runs in Task listeners, which the Firebase Tasks API calls on the main thread, so
     * they can touch views.
     */
    suspend fun get_data(position: Int): Task<ListResult>? {
        return withContext(Dispatchers.IO) {
            // Needs storageReference, which onCreateView sets before the button can be pressed.
            directoryRef = storageReference!!.child("frames").child(arr_child[position])
            directoryRef?.listAll()
                ?.addOnSuccessListener { listResult ->
                    val downloadTasks = listResult?.items?.map { item ->
                        item.downloadUrl.addOnSuccessListener { uri ->
                            imageUrlSet.add(uri.toString())
                        }.addOnFailureListener { exception ->
                            Log.e("TAG_RESPONSE", "Error getting download URL", exception)
                        }
                    }
                    // whenAll finishes once every download URL task has ended, whether it
                    // succeeded or failed. A failed item is missing from imageUrlSet and does not
                    // block the grid.
                    Tasks.whenAll(downloadTasks).addOnCompleteListener {
                        // All downloadUrl tasks are complete
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // If the fragment has lost its context by now, the adapter is set to null.
                        binding.recyclerView.adapter = context?.let {
                            Adapter_Frame(
                                imageUrlSet.toList(),
                                it,
                                this@FragmentTabContent
                            )
                        }

                        // On this network path, the grid's GridLayoutManager is attached only
                        // inside storeArrayListToFile, which also replaces this adapter with one
                        // built from the file it just wrote.
                        context?.let {
                            storeArrayListToFile(
                                ArrayList(imageUrlSet),
                                it,
                                arr_child[position]
                            )
                        }
                    }
                }?.addOnFailureListener { exception ->
                    Log.e("TAG123", "Error listing files and folders", exception)
                    // Shows the button again so the user can retry the listing.
                    binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_tab_content, container, false)
        val viewBinding = ButtonProgressListBinding.bind(rootView)
        _binding = viewBinding
        storageReference = FirebaseStorage.getInstance().getReference()


        // Missing arguments fall back to category 0, "simple".
        val position = arguments?.getInt("position", 0) ?: 0
        directoryRef = storageReference!!.child("frames").child(arr_child[position])

        val list = context?.let {
            readArrayListFromFile(it, arr_child[position])
        }
        // A cache hit needs no network, so the download button is hidden for good.
        if (list?.isNotEmpty() == true) {
            val grat = GridLayoutManager(context, 4)
            binding.button.visibility = View.GONE

            binding.recyclerView.layoutManager = grat
            binding.recyclerView.visibility = View.VISIBLE

            binding.recyclerView.adapter = context?.let { ctx ->
                list?.let {
                    Adapter_Frame(
                        it,
                        ctx,
                        this@FragmentTabContent
                    )
                }
            }
        } else {
            // A cache miss leaves the button as the only way to load. Pressing it swaps the button
            // for the progress bar until the listeners in get_data restore the views.
            binding.button.setOnClickListener {
                if (Internet.isNetworkAvailable(requireContext())) {
                    if (Internet.isNetworkAvailable(requireContext())) {
                        // Internet is available, proceed with the action
                        binding.progressBar.visibility = View.VISIBLE
                        binding.button.visibility = View.GONE
                        // lifecycleScope ties the coroutine to the fragment's lifecycle.
                        lifecycleScope.launch {
                            get_data(position)
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Internet reqired",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "Internet reqired", Toast.LENGTH_SHORT)
                        .show()
                }
            }

        }

        return binding.root
    }


    companion object {
        @JvmStatic
        fun newInstance(position: Int): FragmentTabContent {
            val fragment = FragmentTabContent()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement OnButtonTabClick. If it does not, the cast failure
            // is rethrown with a message naming the context.
            listener = context as OnButtonTabClick
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnButtonClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Returns an empty list when the file is missing, cannot be read, or holds malformed JSON.
     * Gson returns null for an empty file, so that also gives an empty list. For example,
     * festival.json holding ["a","b"] yields [a, b].
     */
    private fun readArrayListFromFile(context: Context, s: String): ArrayList<String> {
        val arrayList = ArrayList<String>() // Initialize an empty ArrayList

        try {
            val file = File(context.filesDir, "$s.json")

            if (file.exists()) {
                val fileContent = file.readText()
                val gson = Gson()
                val listType = object : TypeToken<ArrayList<String>>() {}.type
                val temp: ArrayList<String>? = gson.fromJson(fileContent, listType)
                temp?.let { arrayList.addAll(it) } // Add data to the initialized ArrayList
            } else {
                Log.e("FileRead", "File not found: ${file.absolutePath}")
            }
        } catch (e: IOException) {
            // Handle the exception, e.g., file not found or read error
            Log.e("FileRead", "Error reading data", e)
        } catch (e: JsonParseException) {
            Log.e("FileRead", "Error parsing data", e)
        }

        return arrayList
    }

    /**
     * Overwrites filesDir/<s>.json with the list as a JSON array, so "bokeh" goes to bokeh.json.
     * It then rereads that file and rebinds the grid, so the grid shows exactly what a later cache
     * hit in onCreateView will show.
     */
    internal fun storeArrayListToFile(data: ArrayList<String>, context: Context, s: String) {
        try {
            val gson = Gson()
            val json = gson.toJson(data)
            val fileName = s + ".json"

            val file = File(context.filesDir, fileName)
            val outputStream = FileOutputStream(file)
            outputStream.use { it.write(json.toByteArray()) }

            // File saved successfully
            Log.d("FileSave", "Data saved successfully to ${file.absolutePath}")
            val arrayList = readArrayListFromFile(context, s)
            binding.recyclerView.visibility = View.VISIBLE
            val grat = GridLayoutManager(context, 4)
            binding.recyclerView.layoutManager = grat
            binding.recyclerView.adapter = context?.let { Adapter_Frame(arrayList, it, this) }
        } catch (e: IOException) {
            // Handle the exception, e.g., file not found or write error
            Log.e("FileSave", "Error saving data", e)
        }
    }

    /**
     * Only the URL goes to the host; pos is not used.
     */
    override fun click_selcted_frame(img_url: String, pos: Int) {
        listener?.onButtonClick(img_url)

    }

}
