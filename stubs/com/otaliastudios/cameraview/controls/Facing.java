// Stand-in for CameraView's Facing control (the camera library is not served here).
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}
