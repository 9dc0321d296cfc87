/*
 * Fits a photo into a square over its blurred copy and hands the result back. show() stores the
 * photo, the blurred copy and the listener on a new dialog before showing it. setUp() adds a
 * preview image, limits the slider and renders once, and each update() rebuilds the square from
 * the slider's current value. onSave() passes the last rendered square to the listener, so the
 * saved bitmap is the one on screen.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.insta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.base.EditorToolDialog;

/**
 * Square fit: the whole photo inside a square as wide as its longer side, on its blurred copy
 * filling the square. The slider adds a margin around the photo.
 */
public class InstaDialog extends EditorToolDialog {
    public static final String TAG = "InstaDialog";

    private Bitmap bitmap;
    private Bitmap blurBitmap;
    private InstaSaveListener listener;
    private ImageView preview;
    /**
     * Last square rendered by update(); onSave hands exactly this bitmap to the listener.
     */
    private Bitmap result;

    public static InstaDialog show(AppCompatActivity activity, InstaSaveListener listener, Bitmap bitmap, Bitmap blurBitmap) {
        InstaDialog dialog = new InstaDialog();
        dialog.listener = listener;
        dialog.bitmap = bitmap;
        dialog.blurBitmap = blurBitmap;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    /** margin is the share (0..0.4) of the square's side left free on each edge. */
    public static Bitmap squareFit(Bitmap bitmap, Bitmap blurBitmap, float margin) {
        int size = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The blurred copy covers the whole square, cropped at its centre.
        float cover = (float) size / Math.min(blurBitmap.getWidth(), blurBitmap.getHeight());
        float bw = blurBitmap.getWidth() * cover;
        float bh = blurBitmap.getHeight() * cover;
        canvas.drawBitmap(blurBitmap, null, new RectF((size - bw) / 2, (size - bh) / 2, (size + bw) / 2, (size + bh) / 2), paint);
        // The photo's longer side fills the inner square, so the whole photo fits. With size 400
        // and margin 0.1, inner is 320 and fit is 0.8, so a 400x300 photo lands at 320x240 from
        // (40,80) to (360,320).
        float inner = size * (1 - 2 * margin);
        float fit = inner / Math.max(bitmap.getWidth(), bitmap.getHeight());
        float w = bitmap.getWidth() * fit;
        float h = bitmap.getHeight() * fit;
        canvas.drawBitmap(bitmap, null, new RectF((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2), paint);
        return out;
    }

    @Override
    protected boolean hasInput() {
        return bitmap != null && blurBitmap != null;
    }

    @Override
    protected void setUp() {
        txtTitle.setText("Insta");
        preview = new ImageView(requireContext());
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        previewContainer.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Progress 0..40 divided by 100 in update() gives the 0..0.4 margin range that squareFit
        // expects.
        seekbar.setMax(40);
        seekbar.setOnSeekBarChangeListener(onStop(this::update));
        update();
    }

    private void update() {
        result = squareFit(bitmap, blurBitmap, seekbar.getProgress() / 100f);
        preview.setImageBitmap(result);
    }

    @Override
    protected void onSave() {
        listener.instaSavedBitmap(result);
    }

    public interface InstaSaveListener {
        void instaSavedBitmap(Bitmap bitmap);
    }
}
