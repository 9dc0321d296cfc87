package com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.Comman;

/** Told when the delete button of a creation in the grid is tapped; id is the file's path. */
public interface click {
    void click_delete(String id, int position);
}
