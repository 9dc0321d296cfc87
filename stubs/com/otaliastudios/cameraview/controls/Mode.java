// Stand-in for CameraView's Mode control (the camera library is not served here).
package com.otaliastudios.cameraview.controls;

public enum Mode {
    PICTURE, VIDEO
}
