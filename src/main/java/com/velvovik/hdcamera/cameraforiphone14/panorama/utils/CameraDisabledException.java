package com.velvovik.hdcamera.cameraforiphone14.panorama.utils;

/**
 * The exception thrown when the camera is disabled.
 */
public class CameraDisabledException extends Exception {

}
