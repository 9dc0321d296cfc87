/*
 * Keeps nine colour adjustments, each with a minimum, a neutral and a maximum value plus a slider
 * position, and shows their names as rows of a list. Tapping a row makes that adjustment the
 * current one, tells the AdjustListener so the caller can show its slider, and redraws the rows to
 * move the highlight. Slider moves go through AdjustModel.setIntensity, which can rebuild the text
 * config of every adjustment that is off neutral and hand it to the PhotoEditor. The selection
 * index and all slider positions live only in this adapter instance.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.PhotoEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adjustments (brightness, contrast, ...). Each keeps its own slider position; together they
 * make one filter config (see FilterUtils) that the photo editor shows live.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {
    private final Context context;
    private final AdjustListener adjustListener;
    /**
     * The order here is both the row order and the order in which getFilterConfig writes its
     * entries.
     */
    private final List<AdjustModel> adjustModels = new ArrayList<>();
    /**
     * Starts at 0, so Brightness is the current adjustment before any tap.
     */
    private int selectedIndex = 0;

    public AdjustAdapter(Context context, AdjustListener adjustListener) {
        this.context = context;
        this.adjustListener = adjustListener;
        // Arguments are label, config key, min, neutral and max. For example, Brightness starts
        // its slider at (0 - -0.5) / (0.5 - -0.5) = 0.5.
        adjustModels.add(new AdjustModel("Brightness", "brightness", -0.5f, 0f, 0.5f));
        adjustModels.add(new AdjustModel("Contrast", "contrast", 0.5f, 1f, 1.5f));
        adjustModels.add(new AdjustModel("Saturation", "saturation", 0f, 1f, 2f));
        adjustModels.add(new AdjustModel("Exposure", "exposure", -1f, 0f, 1f));
        adjustModels.add(new AdjustModel("Hue", "hue", -90f, 0f, 90f));
        adjustModels.add(new AdjustModel("Warmth", "warmth", -1f, 0f, 1f));
        adjustModels.add(new AdjustModel("Tint", "tint", -1f, 0f, 1f));
        // Sharpen and Vignette have a neutral value equal to their minimum, so their sliders start
        // at 0.
        adjustModels.add(new AdjustModel("Sharpen", "sharpen", 0f, 0f, 1f));
        adjustModels.add(new AdjustModel("Vignette", "vignette", 0f, 0f, 1f));
    }

    public AdjustModel getCurrentAdjustModel() {
        return adjustModels.get(selectedIndex);
    }

    /**
     * An index outside 0..8 makes the list lookup throw; rows pass their own adapter position. The
     * listener is told before the rows are redrawn.
     */
    public void setSelectedAdjust(int index) {
        selectedIndex = index;
        adjustListener.onAdjustSelected(adjustModels.get(index));
        notifyDataSetChanged();
    }

    /** Every adjustment moved off its neutral value, as one config; empty when none is. */
    public String getFilterConfig() {
        StringBuilder config = new StringBuilder();
        for (AdjustModel model : adjustModels) {
            float value = model.getValue();
            // Each value is compared exactly with its neutral value. The starting slider maps back
            // exactly for these ranges: for Contrast, 0.5 + 1 * 0.5 = 1.
            if (value != model.originValue) {
                // Locale.ROOT keeps a dot as the decimal sign. For example, Brightness at slider
                // 0.75 gives -0.5 + 1 * 0.75 = 0.25 and writes "@adjust brightness 0.250 ".
                config.append(String.format(Locale.ROOT, "@adjust %s %.3f ", model.configName, value));
            }
        }
        // trim drops the trailing space; when every adjustment is neutral the result is empty.
        return config.toString().trim();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTool.setText(adjustModels.get(position).name);
        // The current row gets the highlight colour and the others white; setSelectedAdjust
        // redraws every row, so only one row is ever highlighted.
        holder.txtTool.setTextColor(ContextCompat.getColor(context, position == selectedIndex ? R.color.iphone_color_code : R.color.white));
    }

    @Override
    public int getItemCount() {
        return adjustModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            txtTool = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(v -> {
                // Ignores taps on a row whose position is NO_POSITION, such as one being removed
                // or not yet laid out.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    setSelectedAdjust(getAdapterPosition());
                }
            });
        }
    }

    /**
     * One adjustment. slierIntensity is its slider position (0..1) across minValue..maxValue; it
     * starts at the neutral value.
     */
    public class AdjustModel {
        public final String name;
        public final String configName;
        public final float minValue;
        public final float originValue;
        public final float maxValue;
        public float slierIntensity;

        AdjustModel(String name, String configName, float minValue, float originValue, float maxValue) {
            this.name = name;
            this.configName = configName;
            this.minValue = minValue;
            this.originValue = originValue;
            this.maxValue = maxValue;
            // For example, Hue (-90, 0, 90) gives 90 / 180 = 0.5.
            this.slierIntensity = (originValue - minValue) / (maxValue - minValue);
        }

        public float getValue() {
            // Linear map from slider to value: Exposure at 0.25 gives -1 + 2 * 0.25 = -0.5.
            return minValue + (maxValue - minValue) * slierIntensity;
        }

        /** Moves the slider; with submit the photo editor shows all adjustments at once. */
        public void setIntensity(PhotoEditor photoEditor, float intensity, boolean submit) {
            // Clamped so that getValue never leaves minValue..maxValue; an intensity of 1.3 is
            // stored as 1.
            slierIntensity = Math.max(0f, Math.min(1f, intensity));
            // Without submit, or with no editor, only the position is stored. The next submitted
            // move sends it along with the rest, because getFilterConfig reads every model.
            if (submit && photoEditor != null) {
                photoEditor.setAdjustFilter(getFilterConfig());
            }
        }
    }
}
