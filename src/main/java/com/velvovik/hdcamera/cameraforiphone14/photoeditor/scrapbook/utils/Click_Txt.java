/*
 * Callback receiving a position together with the text, its color and its size.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import org.jetbrains.annotations.NotNull;

public interface Click_Txt {
    void click(int position, @NotNull String text, int color, int size);
}
