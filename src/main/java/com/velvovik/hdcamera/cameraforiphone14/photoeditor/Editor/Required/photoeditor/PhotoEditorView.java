/*
 * Stacks three child views inside the StickerView: first the plain ImageView, then the
 * FilterImageView, then the BrushDrawingView, in the order they are added. setImageSource gives
 * the same bitmap to both photo layers and keeps it as currentBitmap. Measuring and saving read
 * that field. Filter config and intensity calls are forwarded to the filter layer.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;

/**
 * The editor's canvas, in layers from the bottom: the photo as it is, the filtered photo
 * (getGLSurfaceView), the brush strokes, and the stickers on top. With a wrap_content height the
 * view takes the photo's aspect ratio.
 */
public class PhotoEditorView extends StickerView {
    private final ImageView imageSource;
    private final FilterImageView glSurfaceView;
    private final BrushDrawingView brushDrawingView;
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageSource = new ImageView(context);
        // FIT_CENTER places the photo the same way as FilterImageView's fitted, centred viewport,
        // so the filtered layer lies exactly over the plain photo.
        imageSource.setScaleType(ImageView.ScaleType.FIT_CENTER);
        glSurfaceView = new FilterImageView(context);
        brushDrawingView = new BrushDrawingView(context);
        // Every child fills the parent, and each gets its own copy of the params.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(imageSource, params);
        addView(glSurfaceView, new LayoutParams(params));
        addView(brushDrawingView, new LayoutParams(params));
    }

    /** Shows a new photo; filters and strokes apply to it from now on. Null shows nothing. */
    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageSource.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
        // The height is worked out from the bitmap's aspect ratio in onMeasure, so a new bitmap
        // needs a new layout pass.
        requestLayout();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public FilterImageView getGLSurfaceView() {
        return glSurfaceView;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterEffect(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /** The photo with the current filter at its intensity. */
    public void saveGLSurfaceViewAsBitmap(OnSaveBitmap onSaveBitmap) {
        onSaveBitmap.onBitmapReady(glSurfaceView.getResultBitmap());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This applies only when the height is not fixed and the width is known.
        if (currentBitmap != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080 with a 4000x3000 bitmap gives 810. Under an AT_MOST
            // limit of 600 the height drops to 600, and the photo layers then fit the bitmap
            // inside that box.
            int height = Math.round((float) width * currentBitmap.getHeight() / currentBitmap.getWidth());
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // Forcing EXACTLY makes the super measure and its children use the derived height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
