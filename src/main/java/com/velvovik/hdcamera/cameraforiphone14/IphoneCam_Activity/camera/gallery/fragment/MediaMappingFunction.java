/*
 * Wraps one of two static calls as a raw java.util.function.Function chosen by kind. Kind 0
 * forwards the stored target and the argument to GalleryImageFragment.applyMediaMapping. Any other
 * kind calls DynamicColor.a with the target as a TonalPalette and the argument as a DynamicScheme.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

import m6.l_2;

public final class MediaMappingFunction implements Function {
    // Selects which of the shared mapping functions this instance runs
    public final int kind;
    public final Object target;

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                return GalleryImageFragment.applyMediaMapping((l_2)this.target, o);
            }
            default: {
                // A target that is not a TonalPalette or an argument that is not a DynamicScheme
                // fails with ClassCastException.
                return DynamicColor.a((TonalPalette)this.target, (DynamicScheme)o);
            }
        }
    }

    public MediaMappingFunction(final Object o, final int index) {
        super();
        this.kind = index;
        this.target = o;
    }
}
