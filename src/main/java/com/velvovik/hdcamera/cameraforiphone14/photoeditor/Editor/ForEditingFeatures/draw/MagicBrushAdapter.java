/*
 * Shows the magic brushes as icons, marks the chosen one with a bottom border, and passes a tapped
 * brush's DrawBitmapModel to a BrushMagicListener. The brush list comes from the static
 * lstDrawBitmapModel, which other code can also call to get the same four brushes. The chosen
 * index is the adapter's only state. A tap updates it, notifies the listener and redraws every
 * row.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.DrawBitmapModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The magic brushes, each shown by its icon; the picked one is marked. */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.ViewHolder> {
    private final BrushMagicListener brushMagicListener;
    private final List<DrawBitmapModel> lstDrawBitmapModel;
    /**
     * Index of the marked brush; it starts at 0, the R.drawable.heard entry.
     */
    private int selectedColorIndex = 0;

    public MagicBrushAdapter(Context context, BrushMagicListener brushMagicListener) {
        this.brushMagicListener = brushMagicListener;
        this.lstDrawBitmapModel = lstDrawBitmapModel(context);
    }

    /** The brushes: the first icon of each is the one shown in the list. */
    public static List<DrawBitmapModel> lstDrawBitmapModel(Context context) {
        // Each call builds a new list of four models, each made from one drawable and a list of
        // one or two drawables.
        List<DrawBitmapModel> list = new ArrayList<>();
        list.add(new DrawBitmapModel(R.drawable.heard, Arrays.asList(R.drawable.heard)));
        list.add(new DrawBitmapModel(R.drawable.emoij, Arrays.asList(R.drawable.emoij, R.drawable.giddy)));
        list.add(new DrawBitmapModel(R.drawable.cat, Arrays.asList(R.drawable.cat, R.drawable.glasses)));
        list.add(new DrawBitmapModel(R.drawable.diadem, Arrays.asList(R.drawable.diadem, R.drawable.other)));
        return list;
    }

    /**
     * Only stores the index; rows show the change when they are bound again.
     */
    public void setSelectedColorIndex(int index) {
        selectedColorIndex = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_magic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imgMagic.setImageResource(lstDrawBitmapModel.get(position).getMainIcon());
        // Background 0 clears the border on rows that are not chosen, which matters because rows
        // are reused.
        holder.itemView.setBackgroundResource(position == selectedColorIndex ? R.drawable.border_bottom : 0);
    }

    @Override
    public int getItemCount() {
        return lstDrawBitmapModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgMagic;

        ViewHolder(View itemView) {
            super(itemView);
            imgMagic = itemView.findViewById(R.id.imgMagic);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedColorIndex = position;
                // The listener runs before the redraw and receives the model object from this
                // adapter's own list.
                brushMagicListener.onMagicChanged(lstDrawBitmapModel.get(position));
                notifyDataSetChanged();
            });
        }
    }
}
