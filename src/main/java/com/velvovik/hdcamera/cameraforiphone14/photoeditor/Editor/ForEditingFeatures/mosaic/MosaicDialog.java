/*
 * Lets the user paint a pixelated or blurred version over parts of a photo. show() stores the
 * photo, its blurred copy and the listener. setUp() builds the pixelated copy once, gives the
 * photo and that copy to a reveal brush, and wires the two mode buttons to swap which copy the
 * brush reveals. onSave() passes the brush view's result bitmap to the listener.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.mosaic;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.base.EditorToolDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.splash.RevealBrushView;

/**
 * Hides parts of the photo: where the finger paints, the photo turns into large squares (Mosaic)
 * or into its blurred copy (Blur). The slider sets the brush size.
 */
public class MosaicDialog extends EditorToolDialog {
    public static final String TAG = "MosaicDialog";

    private Bitmap bitmap;
    private Bitmap blurBitmap;
    private MosaicDialogListener listener;
    private RevealBrushView revealView;

    public static MosaicDialog show(AppCompatActivity activity, Bitmap bitmap, Bitmap blurBitmap, MosaicDialogListener listener) {
        MosaicDialog dialog = new MosaicDialog();
        dialog.bitmap = bitmap;
        dialog.blurBitmap = blurBitmap;
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    /** The photo in squares of about a fortieth of its longer side. */
    public static Bitmap pixelate(Bitmap bitmap) {
        // Shrinking and then growing back, both without filtering, turns each small pixel into a
        // hard-edged square. For a 1000x800 photo, block is 25, the small copy is 40x32, and each
        // of its pixels becomes a 25x25 square. The floor of 2 and the max(1, ...) keep tiny or
        // thin photos from shrinking to zero size.
        int block = Math.max(2, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / block), Math.max(1, bitmap.getHeight() / block), false);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    @Override
    protected boolean hasInput() {
        return bitmap != null && blurBitmap != null;
    }

    @Override
    protected void setUp() {
        txtTitle.setText("Mosaic");
        Bitmap mosaic = pixelate(bitmap);
        revealView = addRevealBrush(bitmap, mosaic);
        modeBar.setVisibility(View.VISIBLE);
        tvModeA.setText("Mosaic");
        tvModeB.setText("Blur");
        // Marks Mosaic as chosen, which matches the pixelated copy given to addRevealBrush above.
        selectMode(true);
        tvModeA.setOnClickListener(v -> {
            revealView.setRevealBitmap(mosaic);
            selectMode(true);
        });
        tvModeB.setOnClickListener(v -> {
            revealView.setRevealBitmap(blurBitmap);
            selectMode(false);
        });
    }

    public RevealBrushView getRevealView() {
        return revealView;
    }

    @Override
    protected void onSave() {
        listener.onSaveMosaic(revealView.getResultBitmap());
    }

    public interface MosaicDialogListener {
        void onSaveMosaic(Bitmap bitmap);
    }
}
