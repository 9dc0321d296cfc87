/*
 * Shows a grid of images from mImgSize, loaded center-cropped by Glide. Each image has a badge
 * counting how many times its string appears in a saved selection. That selection is read on every
 * bind from the "FavouriteData" SharedPreferences: a Gson-encoded list of strings under "array",
 * used only when the int "checking" equals 22. Adapter_DisplaySelectedImages writes the same
 * "array" key and then calls notifyDataSetChanged on this adapter, which is how the badges refresh
 * after an image is removed.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.model.Model_CountShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Adapter_DisplayImages extends RecyclerView.Adapter<Adapter_DisplayImages.myclass> {
    Context slideShowActivitySlection;
    ArrayList<Model_CountShare> model_countShares = new ArrayList<>();
    int position_intent;
    ArrayList<String> mImgSize;
    int pos;
    SharedPreferences sharedPreferences;
    public Adapter_DisplayImages(Context slideShowActivitySlection, int pos, ArrayList<String> mImgSize,int position_intent) {
        // Opens, in private mode, the same preferences file that the selected-images adapter
        // writes.
        sharedPreferences = slideShowActivitySlection.getSharedPreferences("FavouriteData",Context.MODE_PRIVATE);
        this.slideShowActivitySlection=slideShowActivitySlection;
        this.position_intent = position_intent;
        this.pos = pos;
        this.mImgSize = mImgSize;
    }
    RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            Toast.makeText(slideShowActivitySlection,"change",Toast.LENGTH_SHORT).show();
            super.onChanged();
        }
    };
    @Override
    public myclass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(slideShowActivitySlection).inflate(R.layout.layout_for_ad_display_image,parent,false);
        return new myclass(view);
    }

    @Override
    public void onBindViewHolder(final myclass holder, final int position) {

        // number of times this image appears in the saved selection
        int pos=0;
        // Unless "checking" is stored as 22, counting is skipped, the count stays 0 and the badge
        // is hidden. A missing key reads as the default 0, so it is skipped too.
        if(sharedPreferences.getInt("checking",0)==22){
            String getshhareone = sharedPreferences.getString("array","abcdeee");
            Log.d("json2======",getshhareone);
            // A TypeToken keeps the generic ArrayList<String> type for Gson, which type erasure
            // would otherwise lose.
            Type type = new TypeToken<ArrayList<String>>(){}.getType();

            ArrayList<String> getjsontoimage = new Gson().fromJson(getshhareone, type);
            Log.d("sizeee======", String.valueOf(getjsontoimage.size()));



        // Strings are compared exactly with equals, and each duplicate counts. If the saved list
        // is [a, b, a], the row for a shows 2, the row for b shows 1, and any other image hides
        // its badge.
        for(int i = 0;i<getjsontoimage.size();i++){
            if(mImgSize.get(position).equals(getjsontoimage.get(i))){

                pos++;

            }
        }}

        Uri uri = Uri.parse(mImgSize.get(position));
        Log.d("uri2======",String.valueOf(uri));

            Glide.with(slideShowActivitySlection)
                    .load(mImgSize.get(position))
                    .centerCrop()
                    .into(holder.imgdisplay);


        // A zero count clears the badge text and hides it with GONE, so a recycled holder does not
        // keep the number from its previous row. A nonzero count is shown as plain text.
        if(pos==0){
            holder.imgdisplaycount.setText("");
            holder.imgdisplaycount.setVisibility(View.GONE);

        }else {

            holder.imgdisplaycount.setText(pos+"");
            holder.imgdisplaycount.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        // One cell per entry in mImgSize; the saved selection does not affect the count.
        return mImgSize.size();
    }

    public class myclass extends RecyclerView.ViewHolder {

        ImageView imgdisplay;
        TextView imgdisplaycount;
        public myclass(View itemView) {
            super(itemView);
            imgdisplay = itemView.findViewById(R.id.imgdisplay);
            imgdisplaycount = itemView.findViewById(R.id.imgdisplaycount);

        }
    }
}
