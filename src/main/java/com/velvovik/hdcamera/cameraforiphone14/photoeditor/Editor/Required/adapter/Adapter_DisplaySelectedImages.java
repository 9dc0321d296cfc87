/*
 * Shows the current image selection with a close button on each item. Removing an image updates
 * four things: the shared list, a "(n/9)" counter, the saved copy in SharedPreferences and the
 * grid adapter ad2. The field holds the caller's ArrayList itself, so a removal changes the
 * caller's list as well. The remaining strings are saved as Gson JSON under "array" in
 * "FavouriteData", the key Adapter_DisplayImages reads to draw its count badges. Only the second
 * constructor takes the RecyclerView that is made visible on removal; with the first it stays null
 * and that step is skipped.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Adapter_DisplaySelectedImages extends RecyclerView.Adapter<Adapter_DisplaySelectedImages.myclass> {
    Context slideShowActivitySlection;
    ArrayList<String> model_countShare;
    Adapter_DisplayImages ad2;
    TextView txtDisplayCount;
    RecyclerView recyclerDisplaySelectedImage;
    SharedPreferences sharedPreferences;
    public Adapter_DisplaySelectedImages(Context slideShowActivitySlection, ArrayList<String> model_countShare, Adapter_DisplayImages ad2, TextView txtDisplayCount){
        sharedPreferences = slideShowActivitySlection.getSharedPreferences("FavouriteData",Context.MODE_PRIVATE);
        this.slideShowActivitySlection=slideShowActivitySlection;
        this.model_countShare=model_countShare;
        this.ad2=ad2;
        this.txtDisplayCount=txtDisplayCount;
    }

    public Adapter_DisplaySelectedImages(Context slideShowActivitySlection, ArrayList<String> model_countShare, Adapter_DisplayImages ad2, TextView txtDisplayCount,RecyclerView recyclerDisplaySelectedImage){
        sharedPreferences = slideShowActivitySlection.getSharedPreferences("FavouriteData",Context.MODE_PRIVATE);
        this.slideShowActivitySlection=slideShowActivitySlection;
        this.model_countShare=model_countShare;
        this.ad2=ad2;
        this.txtDisplayCount=txtDisplayCount;
        this.recyclerDisplaySelectedImage = recyclerDisplaySelectedImage;
    }

    @Override
    public myclass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(slideShowActivitySlection).inflate(R.layout.layout_for_ad_display_selected_imagesss,parent,false);
        return new myclass(view);
    }

    @Override
    public void onBindViewHolder(final myclass holder, final int position) {

        String imageURL = model_countShare.get(position);

        Glide.with(slideShowActivitySlection)
                .load(imageURL)
                .centerCrop()
                .into(holder.imgdisplayingsSelected);



// A new listener is set on every bind and captures that bind's position, and remove uses that
// index when the close button is tapped.
holder.imgdisplayingclose.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        if (recyclerDisplaySelectedImage != null) {
            recyclerDisplaySelectedImage.setVisibility(View.VISIBLE);
        }
        // remove(int) removes by index, not by value.
        model_countShare.remove(position);
        // The counter shows the remaining size over a fixed 9. For example, removing one of four
        // images shows "(3/9)", and an empty list shows "(0/9)".
        if(model_countShare.size()==0){
            txtDisplayCount.setText("(0/9)");
        }else {
            txtDisplayCount.setText("("+model_countShare.size() + "/9)");
        }

        Gson gson = new Gson();

        // The whole remaining list is serialized again, for example ["a","c"], and replaces the
        // previous value instead of editing it.
        String json = gson.toJson(model_countShare);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("array",json);
        Log.d("json1======",json);
        // commit writes synchronously and finishes before the notify calls below. So when ad2
        // rebinds and reads "array", it sees the list without the removed item.
        editor.commit();



        // A full refresh rebinds every remaining item, so each click listener is rebuilt with its
        // shifted position.
        notifyDataSetChanged();
        try {
            // ad2 is whatever Adapter_DisplayImages the caller passed. Any exception from its
            // refresh is logged, not rethrown, so the removal above still stands.
            ad2.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("TAG", "onClick: "+e );
        }

    }
});
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list, so removals made on click show up on the next
        // layout.
        return model_countShare.size();
    }
    public class myclass extends RecyclerView.ViewHolder {
        ImageView imgdisplayingsSelected;
        ImageView imgdisplayingclose;
        public myclass(View itemView) {
            super(itemView);
            imgdisplayingsSelected = itemView.findViewById(R.id.imgdisplayingsSelected);
            imgdisplayingclose = itemView.findViewById(R.id.imgdisplayingclose);
        }
    }
}
