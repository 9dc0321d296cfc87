/*
 * Wraps a PhotoEditorView that is built through Builder. Brush calls go straight to the view's
 * BrushDrawingView, and filter and adjustment configs go to the view's filter layer. Saving draws
 * the stickers over a copy of the photo. The constructor registers this object as the brush view's
 * change listener, so stroke add and remove events and drawing start and stop events come back
 * here. They are then passed on, tagged ViewType.BRUSH_DRAWING, to the OnPhotoEditorListener. That
 * listener may be unset or replaced at any time, so every relay checks it for null first.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Drives a PhotoEditorView: the brush (mode, colour, size, magic drawables, eraser, undo and redo),
 * the filter and adjustment configs, and the photo rendered with its stickers.
 */
public class PhotoEditor implements BrushDrawingView.BrushViewChangeListener {
    private final Context context;
    private final PhotoEditorView parentView;
    private final BrushDrawingView brushDrawingView;
    /**
     * Only stored and reported back here. It is true unless the Builder turns it off.
     */
    private final boolean isTextPinchZoomable;
    private OnPhotoEditorListener onPhotoEditorListener;

    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.isTextPinchZoomable = builder.isTextPinchZoomable;
        // The brush view is taken from the parent view, so the strokes driven here are the ones
        // drawn in the editor. The parent view must therefore be non-null when build() runs.
        this.brushDrawingView = parentView.getBrushDrawingView();
        // Registering in the constructor means stroke events reach this object from the moment it
        // is built.
        brushDrawingView.setBrushViewChangeListener(this);
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.onPhotoEditorListener = listener;
    }

    public boolean isTextPinchZoomable() {
        return isTextPinchZoomable;
    }

    /** On: finger strokes draw on the photo. Off: touches go to the stickers. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brushDrawingView.setBrushDrawingMode(brushDrawingMode);
    }

    /** 1 colour, 2 neon (blurred glow), 3 magic drawables. */
    public void setBrushMode(int brushMode) {
        brushDrawingView.setBrushMode(brushMode);
    }

    public void setBrushSize(float size) {
        brushDrawingView.setBrushSize(size);
    }

    public void setBrushEraserSize(float size) {
        brushDrawingView.setBrushEraserSize(size);
    }

    public void brushEraser() {
        brushDrawingView.brushEraser();
    }

    public void setBrushColor(int color) {
        brushDrawingView.setBrushColor(color);
    }

    public void setBrushMagic(DrawBitmapModel drawBitmapModel) {
        brushDrawingView.setBrushMagic(drawBitmapModel);
    }

    public boolean undoBrush() {
        return brushDrawingView.undo();
    }

    public boolean redoBrush() {
        return brushDrawingView.redo();
    }

    public void clearBrushAllViews() {
        brushDrawingView.clearAll();
        // Unlike the other removals, clearing reports a count of 0 through the overload that takes
        // no ViewType.
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onRemoveViewListener(0);
        }
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setFilterEffect(String config) {
        parentView.setFilterEffect(config);
    }

    /** An adjustment config is a filter config (see FilterUtils) shown live on the photo. */
    public void setAdjustFilter(String config) {
        // This is the same call as setFilterEffect, so an adjustment replaces the current filter
        // config on the layer, and a filter replaces an adjustment.
        parentView.setFilterEffect(config);
    }

    /**
     * The photo at its own size with the stickers drawn on it where they are seen on screen.
     */
    public void saveStickerAsBitmap(OnSaveBitmap onSaveBitmap) {
        // A photo must already be set, or the copy below fails on null. Copying leaves the shown
        // bitmap untouched and gives a mutable ARGB_8888 bitmap to draw into.
        Bitmap source = parentView.getCurrentBitmap();
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        // Stickers sit in view coordinates, so the area where the photo is shown in the view is
        // needed to map them onto the full-size photo.
        FilterImageView.Viewport viewport = parentView.getGLSurfaceView().getRenderViewport();
        Canvas canvas = new Canvas(out);
        // For example, take a photo 3000 wide shown at x=40 in a viewport 1000 wide, giving a
        // scale of 3. A sticker point at view (540, 300) moves to (500, 300) and then to (1500,
        // 900) on the photo. Only the width ratio is used; the fitted viewport keeps the photo's
        // aspect ratio, so the height ratio matches it up to rounding. An empty viewport skips the
        // mapping, and the stickers are then drawn unscaled.
        if (viewport.width > 0 && viewport.height > 0) {
            float scale = (float) source.getWidth() / viewport.width;
            canvas.scale(scale, scale);
            canvas.translate(-viewport.x, -viewport.y);
        }
        parentView.drawStickers(canvas);
        // The callback runs synchronously on the caller's thread.
        onSaveBitmap.onBitmapReady(out);
    }

    @Override
    public void onViewAdd(BrushDrawingView view) {
        if (onPhotoEditorListener != null) {
            // The listener gets the stroke count as it stands after the change.
            onPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, view.getStrokeCount());
        }
    }

    @Override
    public void onViewRemoved(BrushDrawingView view) {
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onRemoveViewListener(ViewType.BRUSH_DRAWING, view.getStrokeCount());
        }
    }

    @Override
    public void onStartDrawing() {
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onStopDrawing() {
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    /**
     * The context and view are required. Pinch-zoomable text defaults to true.
     */
    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean isTextPinchZoomable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean textPinchZoomable) {
            isTextPinchZoomable = textPinchZoomable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
