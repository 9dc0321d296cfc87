// Stand-in for CameraView's Flash control (the camera library is not served here).
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF, ON, AUTO, TORCH
}
