package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils;

public class Constants {
    /** Whether the editor screens keep room for their ad containers. */
    public static boolean SHOW_ADS = true;
}
