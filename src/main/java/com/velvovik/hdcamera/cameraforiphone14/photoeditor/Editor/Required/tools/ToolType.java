/*
 * Lists the editor's tool kinds as enum constants, with NONE first; ordinals follow declaration
 * order, so inserting or reordering constants shifts them.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.tools;

public enum ToolType {
    NONE,
    BRUSH,
    TEXT,
    ERASER,

    FILTER,
    EMOJI,
    CROP,
    STICKER,
    ADJUST,

    OVERLAY,
    INSTA,
    SPLASH,
    BLUR,
    MOSAIC,
    BEAUTY,
    LAYOUT,
    BORDER,
    RATIO,
    BACKGROUND,

    //rotate tool
    ROTATE,
    H_FLIP,
    V_FLIP,

    REPLACE,
    PIECE,
    COLOR,
    BLEND,
}
