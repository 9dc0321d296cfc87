/*
 * Shows one thumbnail per collage layout and tracks which one is selected. refreshData replaces
 * the layouts and photos and redraws the whole list. Each bind renders a fresh preview bitmap for
 * its layout. A tap stores the clicked position as selected, rebinds every item so only that one
 * shows the selected state, and then reports the layout and its position.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of collage layouts, each drawn as a small preview (with the given photos in its
 * areas, or plain areas when there are none). A tap selects the layout and reports it.
 */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleViewHolder> {
    private static final int PREVIEW_SIZE = 120;
    private final List<PuzzleLayout> layoutData = new ArrayList<>();
    private List<Bitmap> bitmapData;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 selects nothing. setSelectedIndex stores a value without redrawing, so the change shows
     * on the next bind.
     */
    private int selectedIndex = -1;

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout puzzleLayout, int position);
    }

    public void refreshData(List<PuzzleLayout> layouts, List<Bitmap> bitmaps) {
        layoutData.clear();
        layoutData.addAll(layouts);
        // The photo list is kept as passed rather than copied, while the layouts are copied into
        // layoutData.
        bitmapData = bitmaps;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PuzzleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleViewHolder holder, int position) {
        PuzzleLayout puzzleLayout = layoutData.get(position);
        holder.image.setImageBitmap(preview(puzzleLayout));
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens rather than taken from bind time, since
            // the bind-time position can be stale after items change.
            int clicked = holder.getAdapterPosition();
            selectedIndex = clicked;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(layoutData.get(clicked), clicked);
            }
        });
    }

    private Bitmap preview(PuzzleLayout puzzleLayout) {
        Bitmap bitmap = Bitmap.createBitmap(PREVIEW_SIZE, PREVIEW_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            RectF area = puzzleLayout.getArea(i);
            // Each area is scaled to the 120 px square and inset 3 px on every side, leaving 6 px
            // between neighbours; an area 0..0.5 wide spans x 3..57.
            RectF rect = new RectF(area.left * PREVIEW_SIZE + 3, area.top * PREVIEW_SIZE + 3, area.right * PREVIEW_SIZE - 3, area.bottom * PREVIEW_SIZE - 3);
            if (bitmapData == null || bitmapData.isEmpty()) {
                canvas.drawRoundRect(rect, 4, 4, paint);
            } else {
                // Photos are stretched to each rectangle without cropping. When there are fewer
                // photos than areas, they are reused in turn: two photos over three areas give
                // photos 0, 1, 0.
                canvas.drawBitmap(bitmapData.get(i % bitmapData.size()), null, rect, paint);
            }
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return layoutData.size();
    }

    static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PuzzleViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_puzzle_layout);
        }
    }
}
