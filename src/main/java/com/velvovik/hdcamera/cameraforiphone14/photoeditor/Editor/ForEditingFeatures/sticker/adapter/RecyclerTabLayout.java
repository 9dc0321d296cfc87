/*
 * A horizontal RecyclerView that acts as the tab strip of a ViewPager. The Adapter holds the pager
 * and the indicator position. setUpWithAdapter attaches the adapter, listens for page scrolls and
 * selections, and syncs to the current page. selectTab stores a new position in the adapter,
 * rebinds the tabs, scrolls to that tab and requests a redraw. onDraw then paints the indicator
 * bar under that tab's view if it is laid out.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal strip of tabs for a ViewPager, one tab per page, made by its Adapter. It follows
 * the pager: the current page's tab gets an indicator line under it and is scrolled into view.
 * While the pager is dragged, the indicator moves on once the drag passes the position threshold.
 */
public class RecyclerTabLayout extends RecyclerView {
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final LinearLayoutManager linearLayoutManager;
    private Adapter<?> adapter;
    private ViewPager viewPager;
    /**
     * The fraction of a drag towards the next page at which the indicator jumps ahead.
     */
    private float positionThreshold = 0.6f;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Makes sure onDraw runs, since that is where the indicator is painted.
        setWillNotDraw(false);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        setItemAnimator(null);
        // Indicator thickness is 3 dp, rounded to whole pixels.
        indicatorHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFFFCC00);
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        // The pager comes from the adapter, so the adapter must have been built with that pager.
        this.viewPager = adapter.getViewPager();
        setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With the threshold at 0.6, dragging from page 2 at offset 0.7 selects tab 3, and
                // at 0.5 it stays on tab 2. Dragging back below the threshold moves the indicator
                // back.
                selectTab(positionOffset > positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Because the adapter starts at -1, this first call passes the no-change check whenever
        // the pager has a page.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        // Ignored when there is no adapter, the position is unchanged, or the position is out of
        // range. An example of the last case is position + 1 while dragging on the last page.
        if (adapter == null || position == adapter.getCurrentIndicatorPosition()
                || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        adapter.setCurrentIndicatorPosition(position);
        // Rebinds every tab so each can reflect the new indicator position.
        adapter.notifyDataSetChanged();
        scrollToPosition(position);
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        // findViewByPosition returns null when the tab is not laid out, for example when it is
        // scrolled off, and then no bar is drawn.
        View tab = linearLayoutManager.findViewByPosition(adapter.getCurrentIndicatorPosition());
        if (tab != null) {
            // The bar spans the tab's width and the bottom indicatorHeight pixels of the strip.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** Makes the tabs; a tab usually sets the pager's page when tapped. */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        protected ViewPager mViewPager;
        /**
         * -1 means no tab has been marked yet.
         */
        private int mIndicatorPosition = -1;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }
    }
}
