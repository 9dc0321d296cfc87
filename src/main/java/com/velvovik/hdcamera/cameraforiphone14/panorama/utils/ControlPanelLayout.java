/*
 * Sets the layout's size along the long axis (width in landscape, height otherwise) to whatever is
 * left after a 4:3 area based on the short side. The result is clamped between the minimum size
 * and the available space, then passed to RelativeLayout as an exact size.
 */
package com.velvovik.hdcamera.cameraforiphone14.panorama.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class ControlPanelLayout extends RelativeLayout {
    private static final String TAG = "ControlPanelLayout";

    public ControlPanelLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int w = View.MeasureSpec.getSize(widthSpec);
        int h = View.MeasureSpec.getSize(heightSpec);
        // The context must be an Activity or the cast throws; only SCREEN_ORIENTATION_LANDSCAPE
        // counts as landscape, so any other requested orientation is measured as portrait.
        int orientation = ((Activity )getContext())
                .getRequestedOrientation();
        boolean isLandscape = (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int specMode;
        int bigSize;
        int smallSize;
        if (isLandscape) {
            specMode = View.MeasureSpec.getMode(widthSpec);
            bigSize = w;
            smallSize = h;
        } else {
            specMode = View.MeasureSpec.getMode(heightSpec);
            bigSize = h;
            smallSize = w;
        }
        int def = 0;
        if (w > 0 && h > 0 && specMode == View.MeasureSpec.AT_MOST) {
            // In portrait with w=1080 and h=1920, this gives 1920 - 1080/3*4 = 1920 - 1440 = 480.
            def = (int) (bigSize - smallSize / 3.0 * 4.0);
        } else {
            // On this path def stays 0, so the minimum size below decides the result.
            Log.e(TAG, "layout_xxx of ControlPanelLayout should be "
                    + "wrap_content");
        }
        int minSize;
        if (isLandscape) {
            minSize = getMinimumWidth();
        } else {
            minSize = getMinimumHeight();
        }
        if (def < minSize) {
            def = minSize;
        }

        // Under AT_MOST the size never exceeds the space the parent offers, even when the minimum
        // is larger.
        if (specMode == View.MeasureSpec.AT_MOST && def > bigSize) {
            def = bigSize;
        }
        if (isLandscape) {
            // Only the long-axis spec is replaced with EXACTLY; the other spec is passed to
            // RelativeLayout unchanged.
            widthSpec = View.MeasureSpec.makeMeasureSpec(def,
                    View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(def,
                    View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
