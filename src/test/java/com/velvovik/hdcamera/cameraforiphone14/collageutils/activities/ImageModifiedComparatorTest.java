/*
 * Checks that ImageModifiedComparator puts albums in order of their folders' modification times,
 * newest first, with a folder that does not exist sorted last.
 */
package com.velvovik.hdcamera.cameraforiphone14.collageutils.activities;

import static org.junit.Assert.assertEquals;

import com.velvovik.hdcamera.cameraforiphone14.collageutils.model.ImageModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageModifiedComparatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ImageModel album(File folder) {
        // The album's image path points at a.jpg inside the folder, and that file is never
        // created.
        return new ImageModel(folder.getName(), folder.getPath(), new File(folder, "a.jpg").getPath());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void albumsSortNewestFolderFirstAndMissingFoldersLast() throws Exception {
        File old = tmp.newFolder("old");
        File recent = tmp.newFolder("recent");
        // The times are in milliseconds, so recent (2,000,000) is newer than old (1,000,000).
        old.setLastModified(1_000_000L);
        recent.setLastModified(2_000_000L);
        // gone is never created, so File.lastModified reports 0 for it.
        ImageModel missing = album(new File(tmp.getRoot(), "gone"));
        // The missing album starts first in the list, so the sort has to move it to the end.
        List<ImageModel> albums = new ArrayList<>(Arrays.asList(missing, album(old), album(recent)));

        albums.sort(new ImageModifiedComparator());

        assertEquals(Arrays.asList("recent", "old", "gone"), Arrays.asList(albums.get(0).getName(), albums.get(1).getName(), albums.get(2).getName()));
    }
}
