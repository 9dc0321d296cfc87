/*
 * Click listener that carries a CameraActivity and two LinearLayout.LayoutParams. It hands them,
 * with the clicked view, to onLayoutClick0 when type is 0 and to onLayoutClick1 for every other
 * type.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.view.View;
import android.widget.LinearLayout;

public final class CameraLayoutClickListener implements View.OnClickListener{
    public final LinearLayout.LayoutParams layout1;
    public final LinearLayout.LayoutParams layout2;
    public final int type;
    public final CameraActivity activity;

    public CameraLayoutClickListener(final CameraActivity activity, final LinearLayout.LayoutParams layout1, final LinearLayout.LayoutParams layout2, final int type) {
        this.type = type;
        this.activity = activity;
        // Both params objects are held by reference, so a handler that edits them affects any view
        // that uses these same instances.
        this.layout1 = layout1;
        this.layout2 = layout2;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                CameraActivity.onLayoutClick0(this.activity, this.layout1, this.layout2, view);
                break;
            }
            default: {
                 CameraActivity.onLayoutClick1(this.activity, this.layout1, this.layout2, view);
            }
        }
    }
}
