// Stand-in for CameraView's CameraOptions: what the stand-in camera supports.
package com.otaliastudios.cameraview;

public final class CameraOptions {
    public float getExposureCorrectionMinValue() {
        return -2f;
    }

    public float getExposureCorrectionMaxValue() {
        return 2f;
    }
}
