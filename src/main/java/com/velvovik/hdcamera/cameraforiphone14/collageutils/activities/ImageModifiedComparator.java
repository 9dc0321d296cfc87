/*
 * Raw Comparator for sorting ImageModel objects by the timestamp of the folder each one's path
 * names.
 */
package com.velvovik.hdcamera.cameraforiphone14.collageutils.activities;

import com.velvovik.hdcamera.cameraforiphone14.collageutils.model.ImageModel;

import java.io.File;
import java.util.Comparator;

public final class ImageModifiedComparator implements Comparator {
    // Orders images by folder modification time, newest first
    @Override
    public final int compare(Object obj, Object obj1) {
        ImageModel imageModel = (ImageModel) obj;
        ImageModel imageModel2 = (ImageModel) obj1;
        File file = new File(imageModel.getPathFolder());
        File file2 = new File(imageModel2.getPathFolder());
        // Example: times 2000 and 1000 give -1, so the first sorts ahead; a missing folder reports
        // 0 and lands last.
        if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
