/*
 * Retouches a photo in the shared editing dialog. show stores the photo and the save callback
 * before the dialog appears, setUp makes one softened copy and a preview, and each slider release
 * rebuilds the result from the untouched photo through beautify. The latest result is what save
 * hands back, so the two sliders act on the original and their effects never stack.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.beauty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.base.EditorToolDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterUtils;

/**
 * Skin retouch with two sliders: smoothing mixes a softened copy over the photo, whitening
 * brightens it and takes out some colour.
 */
public class BeautyDialog extends EditorToolDialog {
    /**
     * Fragment tag under which show adds the dialog.
     */
    public static final String TAG = "BeautyDialog";

    private Bitmap bitmap;
    private Bitmap softBitmap;
    private Bitmap result;
    private OnBeautySave onBeautySave;
    private ImageView preview;

    public static BeautyDialog show(AppCompatActivity activity, Bitmap bitmap, OnBeautySave onBeautySave) {
        BeautyDialog dialog = new BeautyDialog();
        dialog.bitmap = bitmap;
        dialog.onBeautySave = onBeautySave;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    /** smooth and whiten from 0 (none) to 1 (most). */
    public static Bitmap beautify(Bitmap bitmap, Bitmap softBitmap, float smooth, float whiten) {
        // Works on a new mutable ARGB_8888 copy, so the input bitmap is left unchanged.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Smoothing tops out at 70% opacity: smooth 1 gives round(178.5) = 179, smooth 0.5 gives
        // 89, and smooth 0 draws nothing visible.
        paint.setAlpha(Math.round(255 * 0.7f * smooth));
        // The soft copy is stretched to the output's full size.
        canvas.drawBitmap(softBitmap, null, new android.graphics.Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        if (whiten > 0) {
            // At whiten 1 this is brightness 0.15 followed by saturation 0.75; postConcat applies
            // the saturation step after the brightness step.
            ColorMatrix matrix = FilterUtils.adjustMatrix("brightness", 0.15f * whiten);
            matrix.postConcat(FilterUtils.adjustMatrix("saturation", 1 - 0.25f * whiten));
            // Draws from a snapshot of the smoothed pixels rather than from the bitmap the canvas
            // is writing to.
            Bitmap copy = out.copy(Bitmap.Config.ARGB_8888, false);
            Paint white = new Paint();
            white.setColorFilter(new ColorMatrixColorFilter(matrix));
            canvas.drawBitmap(copy, 0, 0, white);
        }
        return out;
    }

    @Override
    protected boolean hasInput() {
        return bitmap != null;
    }

    @Override
    protected void setUp() {
        txtTitle.setText("Beauty");
        // Made once here; every update reuses it.
        softBitmap = FilterUtils.getBlurImageFromBitmap(bitmap, 2);
        // Until a slider is released, save hands back the original photo.
        result = bitmap;
        preview = new ImageView(requireContext());
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(bitmap);
        previewContainer.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seekbar.setMax(100);
        seekbar2.setMax(100);
        seekbar2.setVisibility(View.VISIBLE);
        // onStop runs update when a drag ends, or when the progress changes without the user. Both
        // sliders share it, so each recompute reads both values.
        seekbar.setOnSeekBarChangeListener(onStop(this::update));
        seekbar2.setOnSeekBarChangeListener(onStop(this::update));
    }

    private void update() {
        // Progress 0..100 becomes 0..1; for example, 40 gives 0.4.
        result = beautify(bitmap, softBitmap, seekbar.getProgress() / 100f, seekbar2.getProgress() / 100f);
        preview.setImageBitmap(result);
    }

    @Override
    protected void onSave() {
        onBeautySave.onBeautySave(result);
    }

    public interface OnBeautySave {
        void onBeautySave(Bitmap bitmap);
    }
}
