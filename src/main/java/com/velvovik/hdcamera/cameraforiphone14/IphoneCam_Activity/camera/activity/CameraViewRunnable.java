package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.internal.ViewUtils;

/**
 * target is typed as KeyEvent.Callback so one field can hold the CameraActivity (mode 0) or a View
 * (other modes), since both implement it.
 */
public final class CameraViewRunnable implements Runnable {

    public final KeyEvent.Callback target;
    public final boolean flag;
    public final int mode;

    public CameraViewRunnable(KeyEvent.Callback target, boolean flag, int mode) {
        this.target = target;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0:
                CameraActivity.setControlsVisible((CameraActivity) target, flag);
                break;

            default:
                ViewUtils.a((View) target, flag);
                break;
        }
    }
}
