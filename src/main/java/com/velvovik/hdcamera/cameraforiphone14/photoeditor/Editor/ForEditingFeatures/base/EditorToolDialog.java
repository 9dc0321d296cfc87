package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.splash.RevealBrushView;

/**
 * A full-screen editing dialog: a header with close, title and save, the preview, and below it
 * the controls a tool uses (sliders, a list, two mode buttons); the others stay hidden. Its input
 * bitmaps live only in memory, so a dialog recreated without them closes itself.
 */
public abstract class EditorToolDialog extends DialogFragment {
    protected ImageView imgClose;
    protected ImageView imgSave;
    protected TextView txtTitle;
    protected FrameLayout previewContainer;
    protected SeekBar seekbar;
    protected SeekBar seekbar2;
    protected RecyclerView rvList;
    protected LinearLayout modeBar;
    protected TextView tvModeA;
    protected TextView tvModeB;

    /** False when the input bitmaps are gone. */
    protected abstract boolean hasInput();

    /** Fills the preview and sets up the controls. */
    protected abstract void setUp();

    /** Hands the result to the listener; the dialog closes afterwards. */
    protected abstract void onSave();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (!hasInput()) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_editor_tool, container, false);
        imgClose = root.findViewById(R.id.imgClose);
        imgSave = root.findViewById(R.id.imgSave);
        txtTitle = root.findViewById(R.id.txtTitle);
        previewContainer = root.findViewById(R.id.previewContainer);
        seekbar = root.findViewById(R.id.seekbar);
        seekbar2 = root.findViewById(R.id.seekbar2);
        rvList = root.findViewById(R.id.rvList);
        modeBar = root.findViewById(R.id.modeBar);
        tvModeA = root.findViewById(R.id.tvModeA);
        tvModeB = root.findViewById(R.id.tvModeB);
        imgClose.setOnClickListener(v -> dismiss());
        imgSave.setOnClickListener(v -> {
            onSave();
            dismiss();
        });
        if (hasInput()) {
            setUp();
        }
        return root;
    }

    /** Marks mode button A or B as the chosen one. */
    protected void selectMode(boolean first) {
        tvModeA.setBackgroundResource(first ? R.drawable.border_bottom : 0);
        tvModeB.setBackgroundResource(first ? 0 : R.drawable.border_bottom);
    }

    /** A brush over the preview that reveals the second bitmap over the first; the first slider sets its size. */
    protected RevealBrushView addRevealBrush(Bitmap base, Bitmap reveal) {
        RevealBrushView view = new RevealBrushView(requireContext());
        view.setBitmaps(base, reveal);
        previewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        seekbar.setMax(100);
        seekbar.setProgress(30);
        seekbar.setOnSeekBarChangeListener(onStop(() -> view.setBrushSize((5 + seekbar.getProgress()) * density)));
        return view;
    }

    /** A listener for the end of a slider drag only. */
    protected static SeekBar.OnSeekBarChangeListener onStop(Runnable action) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    action.run();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                action.run();
            }
        };
    }
}
