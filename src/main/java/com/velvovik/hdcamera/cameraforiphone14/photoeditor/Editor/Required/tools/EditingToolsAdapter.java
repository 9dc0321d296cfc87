/*
 * Supplies a RecyclerView with one text row per tool and hands the tapped tool's type to the
 * OnItemSelected callback. The constructor that runs fills the list once, and nothing changes it
 * afterwards, so each position names the same tool for the adapter's life. Rows are inflated from
 * row_editing_tools and bound by putting the tool's name in txtTool. The click listener set up in
 * each ViewHolder looks up the type by the holder's current adapter position.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of tools under the photo. The photo editor's set holds the editing tools; the collage
 * set (the boolean constructor) its layout, border, ratio and background tools. A tap reports the
 * tool's type.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {
    /**
     * Insertion order is display order; it is filled only in the constructors.
     */
    private final List<ToolModel> toolList = new ArrayList<>();
    /**
     * Called from the row click listener with the tapped tool's type.
     */
    private final OnItemSelected onItemSelected;

    /** The photo editor's tools. */
    public EditingToolsAdapter(OnItemSelected onItemSelected, int editor) {
        this.onItemSelected = onItemSelected;
        add("Brush", ToolType.BRUSH);
        add("Text", ToolType.TEXT);
        add("Adjust", ToolType.ADJUST);
        add("Filter", ToolType.FILTER);
        add("Overlay", ToolType.OVERLAY);
        add("Sticker", ToolType.STICKER);
        add("Splash", ToolType.SPLASH);
        add("Blur", ToolType.BLUR);
        add("Insta", ToolType.INSTA);
        add("Crop", ToolType.CROP);
        add("Beauty", ToolType.BEAUTY);
        add("Mosaic", ToolType.MOSAIC);
    }

    /** The collage's tools. */
    public EditingToolsAdapter(OnItemSelected onItemSelected, boolean puzzle) {
        // Seven tools, shown in the order they are added.
        this.onItemSelected = onItemSelected;
        add("Layout", ToolType.LAYOUT);
        add("Border", ToolType.BORDER);
        add("Ratio", ToolType.RATIO);
        add("Background", ToolType.BACKGROUND);
        add("Filter", ToolType.FILTER);
        add("Sticker", ToolType.STICKER);
        add("Text", ToolType.TEXT);
    }

    private void add(String name, ToolType type) {
        toolList.add(new ToolModel(name, type));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params; attachToRoot is false because
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTool.setText(toolList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return toolList.size();
    }

    /**
     * Immutable name and type pair, also used by PieceToolsAdapter in the same package.
     */
    public static class ToolModel {
        public final String name;
        public final ToolType toolType;

        ToolModel(String name, ToolType toolType) {
            this.name = name;
            this.toolType = toolType;
        }
    }

    /**
     * An inner class, so the click listener can reach toolList and the callback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            txtTool = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(v -> {
                // NO_POSITION is returned while the row is being removed or before layout settles;
                // such taps are dropped instead of indexing the list with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemSelected.onToolSelected(toolList.get(position).toolType);
                }
            });
        }
    }

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }
}
