/*
 * Turns the colour strings of a string-array resource into round swatches, rings the selected one,
 * and reports a tapped colour's string to a BrushColorListener. The selected index is the
 * adapter's only state. A tap updates it, notifies the listener and redraws every swatch.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

/** The brush colours (the "coloros" array), as dots; the picked one has a ring. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private final Context context;
    private final BrushColorListener brushColorListener;
    private final String[] colors;
    /**
     * Starts at 0, so the first colour is ringed before any tap.
     */
    private int selectedColorIndex = 0;

    public ColorAdapter(Context context, BrushColorListener brushColorListener) {
        this.context = context;
        this.brushColorListener = brushColorListener;
        this.colors = context.getResources().getStringArray(R.array.coloros);
    }

    /**
     * Only stores the index; the ring shows once the rows are bound again, so callers must refresh
     * the list to see it.
     */
    public void setSelectedColorIndex(int index) {
        selectedColorIndex = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // array entry must be a valid colour string.
        dot.setColor(Color.parseColor(colors[position]));
        if (position == selectedColorIndex) {
            // The ring is 3dp rounded to whole pixels: at density 2.625 that is 7.875, which
            // rounds to 8.
            dot.setStroke(Math.round(3 * context.getResources().getDisplayMetrics().density), Color.parseColor("#FFFFCC00"));
        }
        holder.colorView.setBackground(dot);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final View colorView;

        ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorView);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedColorIndex = position;
                // The listener gets the colour string as stored in the array, not a parsed int.
                brushColorListener.onColorChanged(colors[position]);
                notifyDataSetChanged();
            });
        }
    }
}
