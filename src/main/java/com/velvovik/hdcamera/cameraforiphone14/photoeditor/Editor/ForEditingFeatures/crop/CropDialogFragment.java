/*
 * Hosts a CropImageView in the shared editing dialog, with the slider hidden and a horizontal list
 * of crop ratios below it. Choosing a ratio resets the view's frame to the largest centred frame
 * of that ratio. Save passes the framed part of the photo, at the photo's own resolution, to the
 * OnCropPhoto callback given to show.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.base.EditorToolDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop.adapter.AspectRatioPreviewAdapter;

import aspect.AspectRatio;

/** Crops a photo to a frame, free or of a chosen aspect ratio; save hands back the crop. */
public class CropDialogFragment extends EditorToolDialog implements AspectRatioPreviewAdapter.OnNewSelectedListener {
    /**
     * Fragment tag under which show adds the dialog.
     */
    public static final String TAG = "CropDialogFragment";

    private Bitmap bitmap;
    private OnCropPhoto onCropPhoto;
    private CropImageView cropImageView;

    /**
     * The fields are set before show, because setUp, run from onCreateView, reads bitmap.
     */
    public static CropDialogFragment show(AppCompatActivity activity, OnCropPhoto onCropPhoto, Bitmap bitmap) {
        CropDialogFragment fragment = new CropDialogFragment();
        fragment.bitmap = bitmap;
        fragment.onCropPhoto = onCropPhoto;
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    protected boolean hasInput() {
        return bitmap != null;
    }

    @Override
    protected void setUp() {
        txtTitle.setText("Crop");
        seekbar.setVisibility(View.GONE);
        cropImageView = new CropImageView(requireContext());
        cropImageView.setImageBitmap(bitmap);
        previewContainer.addView(cropImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // false asks for the crop list, whose first entry is the 0:0 ratio.
        AspectRatioPreviewAdapter adapter = new AspectRatioPreviewAdapter(false);
        adapter.setListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(adapter);
        rvList.setVisibility(View.VISIBLE);
    }

    /**
     * The ratio list calls this on every tap, including a tap on the ratio already chosen, which
     * re-centres the frame.
     */
    @Override
    public void onNewAspectRatioSelected(AspectRatio aspectRatio) {
        cropImageView.setAspectRatio(aspectRatio);
    }

    @Override
    protected void onSave() {
        // The crop is computed when save is pressed, from the frame as it stands then.
        onCropPhoto.finishCrop(cropImageView.getCroppedBitmap());
    }

    public interface OnCropPhoto {
        void finishCrop(Bitmap bitmap);
    }
}
