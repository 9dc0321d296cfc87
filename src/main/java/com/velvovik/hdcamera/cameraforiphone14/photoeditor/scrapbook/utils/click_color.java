/*
 * Callback receiving a chosen color as an int plus its code string.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import org.jetbrains.annotations.NotNull;

public interface click_color {
    void selected_color(int color, @NotNull String colorCode);
}
