/*
 * Callback that receives a chosen ModelFilter, marked not null, together with its integer
 * position.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.model.ModelFilter;

import org.jetbrains.annotations.NotNull;

public interface FilterClick {
    void SelectClick(@NotNull ModelFilter selectModel, int position);
}
