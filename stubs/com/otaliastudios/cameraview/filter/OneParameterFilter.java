// Stand-in for CameraView's OneParameterFilter: a filter with one setting in 0..1.
package com.otaliastudios.cameraview.filter;

public interface OneParameterFilter extends Filter {
    void setParameter1(float value);

    float getParameter1();
}
