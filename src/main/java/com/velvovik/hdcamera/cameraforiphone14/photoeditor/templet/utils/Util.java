/*
 * Holds fixed string constants: the saved template list key "save_temp_list", an OS name and a
 * version; INSTANCE is the only instance.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.utils;

import org.jetbrains.annotations.NotNull;

public final class Util {
    @NotNull
    public static final String LIST = "save_temp_list";
    @NotNull
    public static final String OS = "ios";
    @NotNull
    public static final String VERSION = "15";
    @NotNull
    public static final Util INSTANCE = new Util();

    private Util() {}
}
