/*
 * Lists aspect ratios as text rows, highlights the chosen one, and reports each tap to an
 * OnNewSelectedListener. The collage form holds nine fixed ratios; the crop form adds a 0:0 entry
 * before them. The highlighted row is the only state kept, and the listener is not called for the
 * initial choice.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import java.util.ArrayList;
import java.util.List;

import aspect.AspectRatio;

/**
 * The aspect ratios to pick from. The collage list holds fixed ratios only; the crop list starts
 * with "Free" (0:0, any shape).
 */
public class AspectRatioPreviewAdapter extends RecyclerView.Adapter<AspectRatioPreviewAdapter.ViewHolder> {
    private final List<AspectRatio> ratios = new ArrayList<>();
    private OnNewSelectedListener listener;
    /**
     * Row 0 is highlighted from the start: the 0:0 entry in the crop list, 1:1 in the collage
     * list.
     */
    private int lastSelected = 0;

    public AspectRatioPreviewAdapter(boolean isCollage) {
        if (!isCollage) {
            ratios.add(new AspectRatio(0, 0));
        }
        // Each pair is width and height; every ratio except 1:1 appears together with its swap.
        int[][] list = {{1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}, {3, 2}, {2, 3}, {4, 5}, {5, 4}};
        for (int[] r : list) {
            ratios.add(new AspectRatio(r[0], r[1]));
        }
    }

    public void setListener(OnNewSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        // Rows whose ratio reports isOriginal read "Free"; the others read width:height, for
        // example "16:9".
        holder.txtTool.setText(ratio.isOriginal() ? "Free" : ratio.getWidth() + ":" + ratio.getHeight());
        holder.txtTool.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == lastSelected ? R.color.iphone_color_code : R.color.white));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            txtTool = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The highlight moves before the listener runs, and a tap on the already chosen
                // row still reaches the listener.
                lastSelected = position;
                notifyDataSetChanged();
                // With no listener set, a tap only moves the highlight.
                if (listener != null) {
                    listener.onNewAspectRatioSelected(ratios.get(position));
                }
            });
        }
    }

    public interface OnNewSelectedListener {
        void onNewAspectRatioSelected(AspectRatio aspectRatio);
    }
}
