// Stand-in for CameraView's Hdr control (the camera library is not served here).
package com.otaliastudios.cameraview.controls;

public enum Hdr {
    OFF, ON
}
