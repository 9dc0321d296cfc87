package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.KeyEvent;

/**
 * target is typed as KeyEvent.Callback and holds the CameraActivity of mode 0; other modes do
 * nothing.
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
        }
    }
}
