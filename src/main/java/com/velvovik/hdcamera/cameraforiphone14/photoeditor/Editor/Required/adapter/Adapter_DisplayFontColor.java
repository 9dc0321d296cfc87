/*
 * Shows one color swatch for each string in colorLabels by painting each item's CardView
 * background with that color. It uses the same item layout as the font style list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.TextSticker;

public class Adapter_DisplayFontColor extends RecyclerView.Adapter<Adapter_DisplayFontColor.myclass> {
    Activity activity;
    String[] colorLabels ;
    TextSticker txtDisplayEntertext;
    EditText etEnterFont;
    public Adapter_DisplayFontColor(Activity activity,String[] colorLabels,TextSticker txtDisplayEntertext ,EditText etEnterFont){
        this.activity=activity;
        this.colorLabels=colorLabels;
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


        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, so every label must be a valid color string.
        // For example, "#FF0000" gives a red card.
        holder.cardView.setCardBackgroundColor(Color.parseColor(colorLabels[position]));


    }

    @Override
    public int getItemCount() {
        // The count is the array length, so an empty array shows no swatches.
        return colorLabels.length;
    }

    /**
     * Holds the card used as the swatch. The TextView is looked up too because this layout is
     * shared with the font style list.
     */
    public class myclass extends RecyclerView.ViewHolder {
        TextView imgdisplayStrickerSelected;
        CardView cardView;
        public myclass(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            imgdisplayStrickerSelected =itemView.findViewById(R.id.imgdisplayStrickerSelected);


        }
    }

}
