// Stand-in for CameraView's Filter (the camera library is not served here; its filters are GL shaders that no
// renderer runs here, so a stand-in filter only carries what it is).
package com.otaliastudios.cameraview.filter;

public interface Filter {
}
