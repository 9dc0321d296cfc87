/*
 * Routes a click on any view to one of sixteen static CameraActivity handlers, chosen by the
 * integer fixed at construction, so one listener class can serve many buttons. Each branch passes
 * the held activity and the clicked view unchanged, and nothing is stored or shared between
 * clicks.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.View;

public final class CameraButtonClickListener
        implements View.OnClickListener {
    public final CameraActivity activity;
    /**
     * Selects the handler: 0 through 14 pick the handler with the same number, and any other
     * value, including negatives, goes to the sixteenth.
     */
    public final int type;

    public CameraButtonClickListener(final CameraActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Example: a listener built with type 7 calls onButtonClick7, and one built with 15, 99 or
        // -1 calls onButtonClick15.
        switch (this.type) {
            case 0: {
                CameraActivity.onButtonClick0(this.activity, view);
                break;
            }
            case 1: {
                CameraActivity.onButtonClick1(this.activity, view);
                break;
            }
            case 2: {
                CameraActivity.onButtonClick2(this.activity, view);
                break;
            }
            case 3: {
                CameraActivity.onButtonClick3(this.activity, view);
                break;
            }
            case 4: {
                CameraActivity.onButtonClick4(this.activity, view);
                break;
            }
            case 5: {
                CameraActivity.onButtonClick5(this.activity, view);
                break;
            }
            case 6: {
                CameraActivity.onButtonClick6(this.activity, view);
                break;
            }
            case 7: {
                CameraActivity.onButtonClick7(this.activity, view);
                break;
            }
            case 8: {
                CameraActivity.onButtonClick8(this.activity, view);
                break;
            }
            case 9: {
                CameraActivity.onButtonClick9(this.activity, view);
                break;
            }
            case 10: {
                CameraActivity.onButtonClick10(this.activity, view);
                break;
            }
            case 11: {
                CameraActivity.onButtonClick11(this.activity, view);
                break;
            }
            case 12: {
                CameraActivity.onButtonClick12(this.activity, view);
                break;
            }
            case 13: {
                CameraActivity.onButtonClick13(this.activity, view);
                break;
            }
            case 14: {
                CameraActivity.onButtonClick14(this.activity, view);
                break;
            }
            // The type is never range-checked, so a wrong type still produces a call rather than
            // an exception, just to the last handler.
            default: {
                CameraActivity.onButtonClick15(this.activity, view);
                break;
            }
        }
    }
}
