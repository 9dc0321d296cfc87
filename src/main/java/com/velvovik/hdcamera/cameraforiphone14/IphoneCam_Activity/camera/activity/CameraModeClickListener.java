/*
 * Dispatches clicks to the sixteen CameraActivity mode handlers using a type fixed when the
 * listener is created, so one class stands in for a separate listener per mode control. Each call
 * gets the stored activity and the clicked view, and the listener has no mutable state.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.View;

public final class CameraModeClickListener
        implements View.OnClickListener {
    public final CameraActivity activity;
    /**
     * Values 0 to 14 select onModeClick0 to onModeClick14 one for one, and any value outside that
     * range selects onModeClick15.
     */
    public final int type;

    public CameraModeClickListener(final CameraActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Example: type 12 reaches case 12 and calls onModeClick12, while type 20 matches no label
        // and lands in default.
        switch (this.type) {
            case 0: {
                CameraActivity.onModeClick0(this.activity, view);
                break;
            }
            case 1: {
                CameraActivity.onModeClick1(this.activity, view);
                break;
            }
            case 2: {
                CameraActivity.onModeClick2(this.activity, view);
                break;
            }
            case 3: {
                CameraActivity.onModeClick3(this.activity, view);
                break;
            }
            case 4: {
                CameraActivity.onModeClick4(this.activity, view);
                break;
            }
            case 5: {
                CameraActivity.onModeClick5(this.activity, view);
                break;
            }
            case 6: {
                CameraActivity.onModeClick6(this.activity, view);
                break;
            }
            case 7: {
                CameraActivity.onModeClick7(this.activity, view);
                break;
            }
            case 8: {
                CameraActivity.onModeClick8(this.activity, view);
                break;
            }
            case 9: {
                CameraActivity.onModeClick9(this.activity, view);
                break;
            }
            case 10: {
                CameraActivity.onModeClick10(this.activity, view);
                break;
            }
            case 11: {
                CameraActivity.onModeClick11(this.activity, view);
                break;
            }
            case 12: {
                CameraActivity.onModeClick12(this.activity, view);
                break;
            }
            case 13: {
                CameraActivity.onModeClick13(this.activity, view);
                break;
            }
            case 14: {
                CameraActivity.onModeClick14(this.activity, view);
                break;
            }
            // Because this branch catches every unmatched value, an out-of-range type is never
            // reported and silently becomes a call to the last mode handler.
            default: {
                CameraActivity.onModeClick15(this.activity, view);
                break;
            }
        }
    }
}
