/*
 * Holds two private constant key strings, "param1" and "param2", and no methods.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment;

import org.jetbrains.annotations.NotNull;

public final class AllMediaFragmentKt {

    @NotNull
    private static final String ARG_PARAM1 = "param1";
    @NotNull
    private static final String ARG_PARAM2 = "param2";

}
