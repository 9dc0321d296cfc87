package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.adjust;

/** Told which adjustment was picked, to show its slider position. */
public interface AdjustListener {
    void onAdjustSelected(AdjustAdapter.AdjustModel adjustModel);
}
