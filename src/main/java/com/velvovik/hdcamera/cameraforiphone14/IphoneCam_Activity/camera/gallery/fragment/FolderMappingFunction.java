/*
 * Wraps one of two static calls as a raw java.util.function.Function chosen by kind. Kind 0
 * forwards the stored target and the argument to GalleryImageFragment.applyFolderMapping. Any
 * other kind calls DynamicColor.b with the target as an Hct and the argument as a DynamicScheme.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;

import java.util.function.Function;

import m6.l_2;

public final class FolderMappingFunction implements Function {
    // Selects which of the shared mapping functions this instance runs
    public final int kind;
    public final Object target;

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                return GalleryImageFragment.applyFolderMapping((l_2)this.target, o);
            }
            default: {
                // A target that is not an Hct or an argument that is not a DynamicScheme fails
                // with ClassCastException.
                return DynamicColor.b((Hct)this.target, (DynamicScheme)o);
            }
        }
    }

    public FolderMappingFunction(final Object o, final int index) {
        super();
        this.kind = index;
        this.target = o;
    }
}
