package com.velvovik.hdcamera.cameraforiphone14.panorama.utils;

/**
 * The exception that wraps a failure of the camera hardware.
 */
public class CameraHardwareException extends Exception {
    /**
     * Keeps the hardware failure as the cause for callers to inspect.
     */
    public CameraHardwareException(Throwable throwable) {
        super(throwable);
    }

}
