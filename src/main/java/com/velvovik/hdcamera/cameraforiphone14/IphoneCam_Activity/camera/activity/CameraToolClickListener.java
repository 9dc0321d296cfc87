/*
 * Maps a construction-time int onto fifteen static CameraActivity tool handlers, so one listener
 * class covers many tool buttons. Each branch forwards the same activity and the clicked view and
 * then returns, and nothing on the listener changes between clicks.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.View;

public final class CameraToolClickListener
        implements View.OnClickListener {
    public final CameraActivity activity;
    /**
     * Unlike the sixteen-way listeners beside it, this one stops at 13: types 0 to 13 go to the
     * handler with that number, and all others go to onToolClick14.
     */
    public final int type;

    public CameraToolClickListener(final CameraActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Example: type 13 calls onToolClick13, while type 14 has no case label, so it reaches
        // default and calls onToolClick14, as do 15 and -1.
        switch (this.type) {
            case 0: {
                CameraActivity.onToolClick0(this.activity, view);
                break;
            }
            case 1: {
                CameraActivity.onToolClick1(this.activity, view);
                break;
            }
            case 2: {
                CameraActivity.onToolClick2(this.activity, view);
                break;
            }
            case 3: {
                CameraActivity.onToolClick3(this.activity, view);
                break;
            }
            case 4: {
                CameraActivity.onToolClick4(this.activity, view);
                break;
            }
            case 5: {
                CameraActivity.onToolClick5(this.activity, view);
                break;
            }
            case 6: {
                CameraActivity.onToolClick6(this.activity, view);
                break;
            }
            case 7: {
                CameraActivity.onToolClick7(this.activity, view);
                break;
            }
            case 8: {
                CameraActivity.onToolClick8(this.activity, view);
                break;
            }
            case 9: {
                CameraActivity.onToolClick9(this.activity, view);
                break;
            }
            case 10: {
                CameraActivity.onToolClick10(this.activity, view);
                break;
            }
            case 11: {
                CameraActivity.onToolClick11(this.activity, view);
                break;
            }
            case 12: {
                CameraActivity.onToolClick12(this.activity, view);
                break;
            }
            case 13: {
                CameraActivity.onToolClick13(this.activity, view);
                break;
            }
            // This is the only route to onToolClick14, and an invalid type also ends here instead
            // of failing.
            default: {
                CameraActivity.onToolClick14(this.activity, view);
                break;
            }
        }
    }
}
