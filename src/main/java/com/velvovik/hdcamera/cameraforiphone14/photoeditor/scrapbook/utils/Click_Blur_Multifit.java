/*
 * Callback taking a position and a non-null image path for blurring.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import org.jetbrains.annotations.NotNull;

public interface Click_Blur_Multifit {
    void blur_multifit(int position, @NotNull String path);
}
