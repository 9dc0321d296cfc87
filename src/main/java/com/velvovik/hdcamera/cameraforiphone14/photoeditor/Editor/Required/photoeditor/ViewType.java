package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

/** The kinds of layer the photo editor reports on. */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
