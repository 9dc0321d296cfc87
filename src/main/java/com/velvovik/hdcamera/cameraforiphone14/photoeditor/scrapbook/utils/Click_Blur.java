/*
 * Callback receiving the scrapbook model and its position when blur is chosen.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_ScrapBook;

import org.jetbrains.annotations.NotNull;

public interface Click_Blur {
    void blur(@NotNull Model_ScrapBook scrapBook, int position);
}
