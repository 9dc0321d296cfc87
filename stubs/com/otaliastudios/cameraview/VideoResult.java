// Stand-in for CameraView's VideoResult: the file a stand-in recording went to.
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.size.Size;

import java.io.File;

public final class VideoResult {
    private final File file;
    private final Size size;

    VideoResult(File file, Size size) {
        this.file = file;
        this.size = size;
    }

    public File getFile() {
        return file;
    }

    public Size getSize() {
        return size;
    }
}
