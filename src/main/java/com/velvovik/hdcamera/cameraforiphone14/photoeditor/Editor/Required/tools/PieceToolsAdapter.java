/*
 * Shows the fixed tools for a single collage piece as text rows and reports taps through
 * OnPieceFuncItemSelected. The list is built once in the constructor from
 * EditingToolsAdapter.ToolModel entries, so positions stay stable. Rows use the same
 * row_editing_tools layout and txtTool view as the main tool strip.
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

/** The tools for the selected collage piece; a tap reports the tool's type and position. */
public class PieceToolsAdapter extends RecyclerView.Adapter<PieceToolsAdapter.ViewHolder> {
    /**
     * Reuses the main adapter's name and type pair; insertion order is display order.
     */
    private final List<EditingToolsAdapter.ToolModel> toolList = new ArrayList<>();
    private final OnPieceFuncItemSelected onPieceFuncItemSelected;

    public PieceToolsAdapter(OnPieceFuncItemSelected onPieceFuncItemSelected) {
        // Six tools, from Replace at position 0 to Filter at position 5.
        this.onPieceFuncItemSelected = onPieceFuncItemSelected;
        toolList.add(new EditingToolsAdapter.ToolModel("Replace", ToolType.REPLACE));
        toolList.add(new EditingToolsAdapter.ToolModel("H Flip", ToolType.H_FLIP));
        toolList.add(new EditingToolsAdapter.ToolModel("V Flip", ToolType.V_FLIP));
        toolList.add(new EditingToolsAdapter.ToolModel("Rotate", ToolType.ROTATE));
        toolList.add(new EditingToolsAdapter.ToolModel("Crop", ToolType.CROP));
        toolList.add(new EditingToolsAdapter.ToolModel("Filter", ToolType.FILTER));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            txtTool = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(v -> {
                // Taps on a row with no adapter position, such as one being removed, are ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Reports the position as well as the type, for example CROP with position 4.
                    onPieceFuncItemSelected.onPieceFuncSelected(toolList.get(position).toolType, position);
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the piece tools.
     */
    public interface OnPieceFuncItemSelected {
        void onPieceFuncSelected(ToolType toolType, int position);
    }
}
