/*
 * Orders ImageList items by their thumb values in natural ascending order; any other element type
 * throws ClassCastException.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;

import java.util.Comparator;

public final class ThumbComparator implements Comparator {

    @Override
    public final int compare(Object arg0, Object arg1) {
        return ((ImageList) arg0).thumb.compareTo(((ImageList) arg1).thumb);

    }

}
