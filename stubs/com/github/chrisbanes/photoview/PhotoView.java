// Stand-in for PhotoView (not served here): an ImageView that zooms with a pinch and resets on release.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoom scales the whole view, capped at 4x; the real PhotoView scales the image matrix, pans, and
 * keeps zoom after release.
 */
public class PhotoView extends AppCompatImageView {
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            scaleDetector.onTouchEvent(event);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScaleX() != 1f) {
            setScaleX(1f);
            setScaleY(1f);
        }
        return super.onTouchEvent(event);
    }
}
