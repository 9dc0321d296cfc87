/*
 * Callback receiving the chosen emoji as a non-null string.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import org.jetbrains.annotations.NotNull;

public interface Click_Emoji {
    void emoji(@NotNull String emoji);
}
