// Stand-in for recycler-fast-scroll's RecyclerFastScroller (not served here): a thumb that follows the list and drags it.
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFastScroller extends FrameLayout {
    private final View thumb;
    private RecyclerView recyclerView;

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        int density = (int) context.getResources().getDisplayMetrics().density;
        thumb = new View(context);
        thumb.setBackgroundColor(Color.GRAY);
        addView(thumb, new LayoutParams(6 * density, 48 * density, Gravity.END | Gravity.TOP));
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateThumb();
            }
        });
    }

    /**
     * The thumb is never hidden here. The library fades it out a while after scrolling stops.
     */
    private void updateThumb() {
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = range <= 0 ? 0f : recyclerView.computeVerticalScrollOffset() / (float) range;
        thumb.setTranslationY(fraction * (getHeight() - thumb.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            int last = recyclerView.getAdapter().getItemCount() - 1;
            recyclerView.scrollToPosition(Math.round(fraction * Math.max(last, 0)));
            updateThumb();
            return true;
        }
        return action == MotionEvent.ACTION_UP;
    }
}
