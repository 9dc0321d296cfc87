/*
 * A RecyclerView adapter that pairs preview bitmaps with filter configs by index and shows as many
 * rows as the shorter list. A tap records the selection, passes that config to the listener as a
 * string, and then rebinds every row so only the selected row shows the border background.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import java.util.List;

/**
 * A strip of filter previews: previews.get(i) shows configs.get(i), and a tap hands that config
 * to the listener. The picked preview is marked.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {
    private final List<Bitmap> bitmaps;
    private final FilterListener filterListener;
    private final Context context;
    private final List<?> filterConfigs;
    /**
     * Row 0 is marked before any tap.
     */
    private int selectedIndex = 0;

    public FilterViewAdapter(List<Bitmap> bitmaps, FilterListener filterListener, Context context, List<?> filterConfigs) {
        this.bitmaps = bitmaps;
        this.filterListener = filterListener;
        this.context = context;
        this.filterConfigs = filterConfigs;
    }

    /**
     * Does not refresh the rows by itself, so the caller must notify for the change to show.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imgFilterView.setImageBitmap(bitmaps.get(position));
        // 0 clears the background of a recycled row that was marked before.
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.drawable.border_bottom : 0);
    }

    @Override
    public int getItemCount() {
        // Keeps either list from being read past its end when the sizes differ.
        return Math.min(bitmaps.size(), filterConfigs.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgFilterView;

        ViewHolder(View itemView) {
            super(itemView);
            imgFilterView = itemView.findViewById(R.id.imgFilterView);
            itemView.setOnClickListener(v -> {
                // NO_POSITION means the row is no longer bound to a position, so the tap is
                // dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = position;
                filterListener.onFilterSelected(String.valueOf(filterConfigs.get(position)));
                // Rebinds every row so the border moves to the tapped one.
                notifyDataSetChanged();
            });
        }
    }
}
