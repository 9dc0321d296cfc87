/*
 * Logs each camera size as width x height under one tag, or a single note when the list is null.
 */
package media;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

public final class CameraLogger {

    public static void logCameraSizes(List<Camera.Size> camerapreviewSizes) {
        if (camerapreviewSizes == null) {
            Log.d("Logger", "logCameraSizes: list is null");
            return;
        }
        for (Camera.Size size : camerapreviewSizes) {
            Log.d("Logger", "logCameraSizes: " + size.width + " x " + size.height);
        }
    }

}
