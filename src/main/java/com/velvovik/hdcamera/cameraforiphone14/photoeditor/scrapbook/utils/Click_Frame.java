/*
 * Callback receiving the chosen frame string and its list position.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import org.jetbrains.annotations.NotNull;

public interface Click_Frame {
    void click_selcted_frame(@NotNull String frame, int position);
}
