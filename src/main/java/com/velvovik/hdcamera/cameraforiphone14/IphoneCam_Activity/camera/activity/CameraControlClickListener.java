/*
 * Turns one View.OnClickListener class into sixteen distinct click actions: the int given to the
 * constructor picks which static CameraActivity control handler receives the held activity and the
 * clicked view. Both fields are final and set once, so a listener keeps the same target for its
 * whole life and holds no state between clicks.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.View;

public final class CameraControlClickListener
        implements View.OnClickListener {
    public final CameraActivity activity;
    /**
     * Types 0 to 14 map to the handler with that number, and every other int falls to
     * onControlClick15.
     */
    public final int type;

    /**
     * The activity is held for as long as the listener is, so a listener kept by a view also keeps
     * the activity reachable.
     */
    public CameraControlClickListener(final CameraActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Example: type 3 runs onControlClick3, while type 16 matches no case label and runs
        // onControlClick15.
        switch (this.type) {
            case 0: {
                CameraActivity.onControlClick0(this.activity, view);
                break;
            }
            case 1: {
                CameraActivity.onControlClick1(this.activity, view);
                break;
            }
            case 2: {
                CameraActivity.onControlClick2(this.activity, view);
                break;
            }
            case 3: {
                CameraActivity.onControlClick3(this.activity, view);
                break;
            }
            case 4: {
                CameraActivity.onControlClick4(this.activity, view);
                break;
            }
            case 5: {
                CameraActivity.onControlClick5(this.activity, view);
                break;
            }
            case 6: {
                CameraActivity.onControlClick6(this.activity, view);
                break;
            }
            case 7: {
                CameraActivity.onControlClick7(this.activity, view);
                break;
            }
            case 8: {
                CameraActivity.onControlClick8(this.activity, view);
                break;
            }
            case 9: {
                CameraActivity.onControlClick9(this.activity, view);
                break;
            }
            case 10: {
                CameraActivity.onControlClick10(this.activity, view);
                break;
            }
            case 11: {
                CameraActivity.onControlClick11(this.activity, view);
                break;
            }
            case 12: {
                CameraActivity.onControlClick12(this.activity, view);
                break;
            }
            case 13: {
                CameraActivity.onControlClick13(this.activity, view);
                break;
            }
            case 14: {
                CameraActivity.onControlClick14(this.activity, view);
                break;
            }
            // This branch is the only path to onControlClick15, because there is no case 15 label.
            default: {
                CameraActivity.onControlClick15(this.activity, view);
                break;
            }
        }
    }
}
