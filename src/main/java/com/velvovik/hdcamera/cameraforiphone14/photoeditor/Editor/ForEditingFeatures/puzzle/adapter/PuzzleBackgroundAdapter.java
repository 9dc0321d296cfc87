/*
 * Lists background choices for the collage as tappable squares and remembers the chosen one. Each
 * of the three constructors fills the list with one kind: colours parsed from a string array, the
 * gradient drawables in order, or the given photo drawables. Binding picks how each square is
 * painted from its flags. A tap records the position, rebinds all items to move the selected
 * state, and hands the chosen SquareView to the listener.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Background squares of the collage: plain colours, gradients, or the pieces' own photos (which
 * the collage blurs). A tap selects the square and reports it.
 */
public class PuzzleBackgroundAdapter extends RecyclerView.Adapter<PuzzleBackgroundAdapter.ViewHolder> {
    private static final int[] GRADIENTS = {R.drawable.puzzle_gradient_1, R.drawable.puzzle_gradient_2,
            R.drawable.puzzle_gradient_3, R.drawable.puzzle_gradient_4, R.drawable.puzzle_gradient_5};
    private final List<SquareView> squareViews = new ArrayList<>();
    private final BackgroundChangeListener backgroundChangeListener;
    private int selectedSquareIndex = -1;

    public interface BackgroundChangeListener {
        void onBackgroundSelected(SquareView squareView);
    }

    /** One background choice: a colour (drawableId holds it), a drawable resource, or a drawable. */
    public static class SquareView {
        /**
         * Holds the colour value itself for colour squares, a drawable resource id for gradients,
         * and 0 for photo squares.
         */
        public int drawableId;
        public String name;
        public boolean isColor;
        /**
         * Set together with drawable by the photo constructor.
         */
        public boolean isBitmap;
        public Drawable drawable;

        public SquareView(int drawableId, String name, boolean isColor) {
            this.drawableId = drawableId;
            this.name = name;
            this.isColor = isColor;
        }
    }

    /** The plain colours. */
    public PuzzleBackgroundAdapter(Context context, BackgroundChangeListener listener) {
        this.backgroundChangeListener = listener;
        // Each string must be in a format Color.parseColor accepts, or it throws
        // IllegalArgumentException. The string also serves as the square's name.
        for (String color : context.getResources().getStringArray(R.array.coloros)) {
            squareViews.add(new SquareView(Color.parseColor(color), color, true));
        }
    }

    /** The gradients. */
    public PuzzleBackgroundAdapter(Context context, BackgroundChangeListener listener, boolean gradient) {
        this.backgroundChangeListener = listener;
        for (int i = 0; i < GRADIENTS.length; i++) {
            // Names run from Gradient 1 to Gradient 5, in the array's order.
            squareViews.add(new SquareView(GRADIENTS[i], "Gradient " + (i + 1), false));
        }
    }

    /** The given photos, one square each. */
    public PuzzleBackgroundAdapter(Context context, BackgroundChangeListener listener, List<Drawable> drawables) {
        this.backgroundChangeListener = listener;
        for (Drawable drawable : drawables) {
            SquareView squareView = new SquareView(0, "", false);
            squareView.isBitmap = true;
            squareView.drawable = drawable;
            squareViews.add(squareView);
        }
    }

    public void setSelectedSquareIndex(int selectedSquareIndex) {
        this.selectedSquareIndex = selectedSquareIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_background, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SquareView squareView = squareViews.get(position);
        // A null drawable for colour and gradient squares clears any image left by a recycled
        // holder.
        holder.square.setImageDrawable(squareView.drawable);
        if (squareView.isColor) {
            holder.square.setBackgroundColor(squareView.drawableId);
        } else if (squareView.drawable == null) {
            holder.square.setBackgroundResource(squareView.drawableId);
        } else {
            // Photo squares clear the background so a recycled holder's colour or gradient does
            // not show behind the photo.
            holder.square.setBackground(null);
        }
        holder.itemView.setSelected(position == selectedSquareIndex);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time. The listener is called without a null check, so
            // one must be passed to the constructor.
            selectedSquareIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            backgroundChangeListener.onBackgroundSelected(squareViews.get(selectedSquareIndex));
        });
    }

    @Override
    public int getItemCount() {
        return squareViews.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView square;

        ViewHolder(View itemView) {
            super(itemView);
            square = itemView.findViewById(R.id.img_square);
        }
    }
}
