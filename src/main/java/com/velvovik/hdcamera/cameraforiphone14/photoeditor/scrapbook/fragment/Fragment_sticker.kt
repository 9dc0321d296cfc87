/*
 * Shows one category of sticker names in a four-column grid, with the category chosen by the
 * "position" argument as an index into arr_child. When the view is created, it first reads a list
 * cached in a file under that category's key. If a list is found, it goes straight to the adapter;
 * otherwise a download button is shown. Pressing the button runs the matching fetch from a map of
 * category keys to futures, caches a non-empty result and fills the grid, or brings the button
 * back on an empty or failed result. A sticker picked in the adapter comes back through
 * selected_sticker and is passed on to the host, which onAttach requires to implement the listener
 * interface.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.binding.ButtonListBinding
import com.velvovik.hdcamera.cameraforiphone14.R
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_StickerView
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.click_sticker
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FireBase
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FirebaseUtils
import java.util.concurrent.CompletableFuture

class Fragment_sticker : Fragment() ,click_sticker{
    //binding
    private lateinit var binding: ButtonListBinding
    //adapter
    var adapter: Adapter_StickerView?=null
    private var param1: String? = null
    private var param2: String? = null
    // Listener for button clicks
    private var listener: OnButtonClickListenerSticker? = null
    // array child
    var arr_child = arrayOf(
        "diadem",
        "heard",
        "text",
        "emoji",
        "other",
        "glasses",
        "giddy",
        "cat"
    )



    // Interface for communication with Activity
    interface OnButtonClickListenerSticker {
        // Receives the sticker string exactly as the adapter reported it through selected_sticker.
        fun onButtonClickSticker(iconName: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment was created without a bundle, both fields stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_sticker, container, false)
        // Each required view is looked up by ID, and a missing one fails at once with its resource
        // name instead of failing later on a bare null.
        val btn_download=view.findViewById<AppCompatButton>(R.id.download_click_sc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.download_click_sc))
        val pg=view.findViewById<ProgressBar>(R.id.pg_sticker_sc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pg_sticker_sc))
        val rc = view.findViewById<RecyclerView>(R.id.rc_sticker)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rc_sticker))
        // The binding is built by hand from the three views found above, and the cast assumes the
        // layout's root is a FrameLayout.
        binding=ButtonListBinding(view as FrameLayout,btn_download,pg,rc)
        binding.button.visibility=View.VISIBLE
        //position
        val position=arguments?.getInt("position",0)?:0
        // Set up the GridLayoutManager with 4 columns
        val gridLayoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.layoutManager = gridLayoutManager

        // Define a Map to hold keys and their respective fetch methods
        val dataMap = mapOf(
            "diadem" to { FireBase.getDiademData(requireContext()) },
            "heard" to { FireBase.getHeardData(requireContext()) },
            "text" to { FireBase.getTextData(requireContext()) },
            "emoji" to { FireBase.getEmojiData(requireContext()) },
            "other" to { FireBase.getOtherData(requireContext()) },
            "glasses" to { FireBase.getGlassesData(requireContext()) },
            "giddy" to { FireBase.getGiddyData(requireContext()) },
            "cat" to { FireBase.getCatData(requireContext()) }
        )
        // A cached list from an earlier successful download; null and empty are both treated as
        // not yet downloaded.
        var arrData=FirebaseUtils.readArrayListFromFile(requireContext() , arr_child[position])
        if(arrData.isNullOrEmpty()){
           // The fragment is passed explicitly because onDownloadClick is a companion function
           // with no receiver.
           binding.button.setOnClickListener { v -> onDownloadClick(this, dataMap, position, v) }
        }else{
            binding.button.visibility=View.GONE
            adapter=context?.let {Adapter_StickerView(arrData,it, this) }
            binding.recyclerView.adapter = adapter
        }

    return binding.root
    }
// set listener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            context as OnButtonClickListenerSticker
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnButtonClickListener")
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param position Index into [arr_child].
         * @return A new instance of fragment Fragment_sticker.
         */
        @JvmStatic
        fun newInstance(position: Int): Fragment_sticker {
            // The position travels in the arguments bundle, which the fragment keeps when it is
            // recreated, unlike constructor parameters.
            val fragment = Fragment_sticker()
            val args = Bundle()
            args.putInt("position",position)
            fragment.arguments = args
            return fragment
        }
        @JvmStatic
        fun onDownloadClick(
            fragment: Fragment_sticker,
            dataMap: Map<String, () -> CompletableFuture<ArrayList<String>>>,
            pos: Int,
            view: View
        ) {
            // Download button logic
            fragment.binding.button.visibility = View.GONE
            // The button is hidden before the fetch starts, so further taps cannot start a second
            // fetch while one is running.
            fragment.binding.progressBar.visibility = View.VISIBLE
            // If the key is not in dataMap, nothing is fetched and the progress bar stays visible
            // with the button hidden.
            val fetchMethod = dataMap[fragment.arr_child[pos]]
            fetchMethod?.let { method ->
                val future = method()
                future.thenAccept { dataList ->
                    fragment.binding.progressBar.visibility = View.GONE
                    // An empty list is handled like a failure: nothing is cached, so the next view
                    // creation shows the button again.
                    if (!dataList.isNullOrEmpty()) {
                        // Store data to a file with a key derived from the current position
                        FirebaseUtils.storeArrayListToFile(dataList, fragment.requireContext(), fragment.arr_child[pos])
                        // Set up the RecyclerView with the fetched data
                        fragment.adapter = fragment.context?.let { Adapter_StickerView(dataList, it, fragment) }
                        fragment.binding.recyclerView.adapter = fragment.adapter
                    } else {
                        // Showing the button again lets the user retry the fetch.
                        fragment.binding.button.visibility = View.VISIBLE
                        Toast.makeText(fragment.requireContext(), "No data available", Toast.LENGTH_SHORT).show()
                    }
                }.exceptionally { throwable ->
                    fragment.binding.progressBar.visibility = View.GONE
                    Log.e("FragmentSticker", "Error fetching data for ${fragment.arr_child[pos]}", throwable)
                    fragment.binding.button.visibility = View.VISIBLE
                    Toast.makeText(fragment.requireContext(), "Failed to load data", Toast.LENGTH_SHORT).show()
                    // Returning null completes the recovered future normally, so the exception
                    // counts as handled.
                    null
                }
            }
        }


    }

    override fun selected_sticker(sticker: String) {
        // Does nothing if listener is null; onAttach sets it before the view exists, and nothing
        // here clears it.
        listener?.onButtonClickSticker(sticker)
    }
}
