/*
 * A tool dialog that lets the user paint the original photo back over a processed copy. It passes
 * a black-and-white or blurred bitmap, chosen by isSplash, together with the original to
 * addRevealBrush. show fills the fields before the fragment is shown. hasInput checks only the
 * bitmaps the chosen mode needs. setUp wires the Brush and Erase toggles to the view's erase flag,
 * and onSave sends the merged picture to the listener.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.splash;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.base.EditorToolDialog;

/**
 * Colour splash: the photo in black and white, with the colours painted back in where the finger
 * goes. Blur (isSplash false): the photo blurred, with sharp areas painted back in. The slider
 * sets the brush size; "Erase" paints the effect back.
 */
public class SplashDialog extends EditorToolDialog {
    public static final String TAG = "SplashDialog";

    private Bitmap bitmap;
    private Bitmap blurBitmap;
    private Bitmap blackAndWhiteBitmap;
    private SplashDialogListener listener;
    private boolean isSplash;
    private RevealBrushView revealView;

    /**
     * The inputs are stored as plain fields, set before show is called.
     */
    public static SplashDialog show(AppCompatActivity activity, Bitmap bitmap, Bitmap blurBitmap, Bitmap blackAndWhiteBitmap,
                                    SplashDialogListener listener, boolean isSplash) {
        SplashDialog dialog = new SplashDialog();
        dialog.bitmap = bitmap;
        dialog.blurBitmap = blurBitmap;
        dialog.blackAndWhiteBitmap = blackAndWhiteBitmap;
        dialog.listener = listener;
        dialog.isSplash = isSplash;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Override
    protected boolean hasInput() {
        // Only the effect bitmap for the current mode is required. For example, isSplash true with
        // blurBitmap null still counts as valid input.
        return bitmap != null && (isSplash ? blackAndWhiteBitmap != null : blurBitmap != null);
    }

    @Override
    protected void setUp() {
        txtTitle.setText(isSplash ? "Splash" : "Blur");
        revealView = addRevealBrush(isSplash ? blackAndWhiteBitmap : blurBitmap, bitmap);
        modeBar.setVisibility(View.VISIBLE);
        tvModeA.setText("Brush");
        tvModeB.setText("Erase");
        // Starts in Brush, which matches the view's initial eraseMode of false.
        selectMode(true);
        // Each toggle sets the view's mode and the bar's highlight together. The mode applies from
        // the next stroke.
        tvModeA.setOnClickListener(v -> {
            revealView.setEraseMode(false);
            selectMode(true);
        });
        tvModeB.setOnClickListener(v -> {
            revealView.setEraseMode(true);
            selectMode(false);
        });
    }

    public RevealBrushView getRevealView() {
        return revealView;
    }

    @Override
    protected void onSave() {
        // getResultBitmap renders at the pictures' own pixel size, not the size shown on screen.
        listener.onSaveSplash(revealView.getResultBitmap());
    }

    public interface SplashDialogListener {
        void onSaveSplash(Bitmap bitmap);
    }
}
