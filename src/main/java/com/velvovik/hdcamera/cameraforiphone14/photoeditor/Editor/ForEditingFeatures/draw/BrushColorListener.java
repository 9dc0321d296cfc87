package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw;

/** Told the brush colour picked, as "#RRGGBB" or "#AARRGGBB". */
public interface BrushColorListener {
    void onColorChanged(String colorCode);
}
