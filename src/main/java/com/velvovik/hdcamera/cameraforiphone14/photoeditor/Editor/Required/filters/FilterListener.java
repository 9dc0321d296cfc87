package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters;

/** Told the config (see FilterUtils) of the filter picked in a filter list. */
public interface FilterListener {
    void onFilterSelected(String config);
}
