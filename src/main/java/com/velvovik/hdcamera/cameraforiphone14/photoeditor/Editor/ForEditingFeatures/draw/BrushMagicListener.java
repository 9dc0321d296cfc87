/*
 * Callback through which a magic-brush picker reports the brush the user tapped.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.DrawBitmapModel;

/** Told the magic brush picked. */
public interface BrushMagicListener {
    void onMagicChanged(DrawBitmapModel drawBitmapModel);
}
