package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.model;

/** A shared picture's entry in the picker's count list (held, not read). */
public class Model_CountShare {
}
