/*
 * A tool dialog that shows the picture in an ImageView above a horizontal strip of ready-made
 * previews. The fragment is the adapter's FilterListener. Each pick applies the chosen config to
 * the original bitmap and shows the result. onSave passes on whichever result is current.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.base.EditorToolDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a filter for one picture: the previews (one per FilterUtils.EFFECT_CONFIGS) in a strip,
 * the picture with the picked filter above them; save hands back the filtered picture.
 */
public class FilterDialogFragment extends EditorToolDialog implements FilterListener {
    public static final String TAG = "FilterDialogFragment";

    private Bitmap bitmap;
    /**
     * Starts as the input itself, so saving without a pick returns the same bitmap unchanged.
     */
    private Bitmap result;
    private List<Bitmap> previews;
    private OnFilterSavePhoto onFilterSavePhoto;
    private ImageView preview;

    public static FilterDialogFragment show(AppCompatActivity activity, OnFilterSavePhoto onFilterSavePhoto, Bitmap bitmap, List<Bitmap> previews) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        fragment.onFilterSavePhoto = onFilterSavePhoto;
        fragment.bitmap = bitmap;
        fragment.result = bitmap;
        // The previews must line up by index with EFFECT_CONFIGS, because the adapter pairs them
        // that way and shows only the shorter count.
        fragment.previews = previews;
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    protected boolean hasInput() {
        return bitmap != null && previews != null;
    }

    @Override
    protected void setUp() {
        txtTitle.setText("Filter");
        // Filters need no slider.
        seekbar.setVisibility(View.GONE);
        preview = new ImageView(requireContext());
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(bitmap);
        previewContainer.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rvList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(new FilterViewAdapter(previews, this, requireContext(), Arrays.asList(FilterUtils.EFFECT_CONFIGS)));
        // Sets the strip's existing layout params to 80 dp, converted to pixels.
        rvList.getLayoutParams().height = Math.round(80 * getResources().getDisplayMetrics().density);
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFilterSelected(String config) {
        // The filter is always applied to the original bitmap, so picks do not stack. Picking
        // sepia and then invert gives the inverted original, not an inverted sepia.
        result = FilterUtils.getBitmapWithFilter(bitmap, config);
        preview.setImageBitmap(result);
    }

    @Override
    protected void onSave() {
        onFilterSavePhoto.onSaveFilter(result);
    }

    public interface OnFilterSavePhoto {
        void onSaveFilter(Bitmap bitmap);
    }
}
