package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

/** Told when brush strokes are added or removed, and when a drawing gesture starts and stops. */
public interface OnPhotoEditorListener {
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
