// Stand-in for DraggableLayout's DraggableFrameLayout (not served here): a vertical drag moves the content and springs back.
package com.deniz.draggablelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DraggableFrameLayout extends FrameLayout {

    /** Told when a vertical drag starts, moves, is released and has settled back. */
    public interface DragListener {
        void onDragStarted(float x, float y);

        void onDrag(float x, float y, float dx, float dy);

        void onDragFinishing(float dy);

        void onDragFinished();
    }

    private final int touchSlop;
    private DragListener dragListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Only a single-finger, mostly vertical move is a drag; horizontal ones stay with the pager.
                if (ev.getPointerCount() == 1 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    startDrag(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev);
                }
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                setContentTranslation(dy);
                if (dragListener != null) {
                    dragListener.onDrag(ev.getRawX(), ev.getRawY(), dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float released = ev.getRawY() - downY;
                    if (dragListener != null) {
                        dragListener.onDragFinishing(released);
                    }
                    setContentTranslation(0f);
                    if (dragListener != null) {
                        dragListener.onDragFinished();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        if (dragListener != null) {
            dragListener.onDragStarted(ev.getRawX(), ev.getRawY());
        }
    }

    private void setContentTranslation(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(dy);
        }
    }
}
