/*
 * Previews fonts. For each file name in assfonts it loads a Typeface from the app's assets under
 * the fonts folder and shows the sample text "Abcd" in that typeface. It inflates the same item
 * layout as the color swatch list and uses only that layout's TextView.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.TextSticker;

import java.util.List;

public class Adapter_DisplayFontStyle extends RecyclerView.Adapter<Adapter_DisplayFontStyle.myclass> {
    List<String> assfonts;
    Context activity ;
    TextSticker txtDisplayEntertext;
    EditText etEnterFont;

    public Adapter_DisplayFontStyle(Context activity, List<String> assfonts, TextSticker txtDisplayEntertext , EditText etEnterFont){
        this.assfonts=assfonts;
        this.activity=activity;
        this.txtDisplayEntertext=txtDisplayEntertext;
        this.etEnterFont=etEnterFont;

    }
    @Override
    public myclass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.layout_for_ad_display_fontcolorstyle,parent,false);
        return new myclass(view);
    }

    @Override
    public void onBindViewHolder(final myclass holder, final int position) {

            Log.d("======",assfonts.get(position));
            // The asset path is "fonts/" plus the list entry, so "a.ttf" becomes "fonts/a.ttf".
            // The file must exist in assets or createFromAsset throws. A new Typeface is created
            // on every bind, including when a row scrolls back into view.
            final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + assfonts.get(position));
            holder.imgdisplayStrickerSelected.setTypeface(typeface);
            // The sample text is fixed, so the rows differ only in their typeface.
            holder.imgdisplayStrickerSelected.setText("Abcd");



    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list shows no previews.
        return assfonts.size();
    }

    public class myclass extends RecyclerView.ViewHolder {

        TextView imgdisplayStrickerSelected;
        public myclass(View itemView) {
            super(itemView);
            imgdisplayStrickerSelected =itemView.findViewById(R.id.imgdisplayStrickerSelected);


        }
    }


}
