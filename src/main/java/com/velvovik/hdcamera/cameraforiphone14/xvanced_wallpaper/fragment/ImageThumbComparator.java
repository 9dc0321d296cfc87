/*
 * Orders ImageList items by their thumb strings in natural String order; any other object type
 * fails the cast.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;

import java.util.Comparator;

public final class ImageThumbComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((ImageList) obj).thumb.compareTo(((ImageList) obj2).thumb);
    }
}
