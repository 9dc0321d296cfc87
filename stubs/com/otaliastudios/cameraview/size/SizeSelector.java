// Stand-in for CameraView's SizeSelector: picks the allowed sizes out of the camera's sizes.
package com.otaliastudios.cameraview.size;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}
