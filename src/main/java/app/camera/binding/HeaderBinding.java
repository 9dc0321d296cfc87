/*
 * Holds the camera header's root and its four buttons, passed in by a caller that has already
 * found each view. Nothing is inflated or looked up here.
 */
package app.camera.binding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * The camera header: its root and four buttons.
 */
public final class HeaderBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imgFilter;

    @NonNull
    public final ImageView imgFlashCaptureHdr;

    @NonNull
    public final ImageView imgSetting;

    @NonNull
    public final ImageView imgUp;

    /**
     * The four ImageView parameters share one type, so swapped arguments compile and bind the
     * wrong buttons.
     */
    public HeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgFilter, @NonNull ImageView imgFlashCaptureHdr, @NonNull ImageView imgSetting, @NonNull ImageView imgUp) {
        this.root = root;
        this.imgFilter = imgFilter;
        this.imgFlashCaptureHdr = imgFlashCaptureHdr;
        this.imgSetting = imgSetting;
        this.imgUp = imgUp;
    }
}
