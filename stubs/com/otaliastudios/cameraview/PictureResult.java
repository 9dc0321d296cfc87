// Stand-in for CameraView's PictureResult: a JPEG taken by the stand-in camera.
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;

public final class PictureResult {
    private final byte[] data;
    private final Facing facing;
    private final boolean snapshot;

    PictureResult(byte[] data, Facing facing, boolean snapshot) {
        this.data = data;
        this.facing = facing;
        this.snapshot = snapshot;
    }

    public byte[] getData() {
        return data;
    }

    public Facing getFacing() {
        return facing;
    }

    public boolean isSnapshot() {
        return snapshot;
    }
}
