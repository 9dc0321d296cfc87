/*
 * Holds the camera's all-items panel: seven ImageView buttons and five Space views. All are passed
 * in by a caller that has already found them; nothing is inflated or looked up here.
 */
package app.camera.binding;

import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;

/**
 * The camera's all-items panel: seven buttons, then the five spaces the binding keeps.
 */
public final class IncludeAllItemsBinding {

    @NonNull
    public final ImageView imgAllFilter;

    @NonNull
    public final ImageView imgAllFlash;

    @NonNull
    public final ImageView imgAllRatio;

    @NonNull
    public final ImageView imgAllTimer;

    @NonNull
    public final ImageView imgHdr;

    @NonNull
    public final ImageView imgNight;

    @NonNull
    public final ImageView imgPro;

    /**
     * The Space fields are numbered 3, 4, 6, 7 and 9 after their ids, with gaps. Space views draw
     * nothing, so these are layout gaps a caller can hide or resize, not buttons.
     */
    @NonNull
    public final Space space3;

    @NonNull
    public final Space space4;

    @NonNull
    public final Space space6;

    @NonNull
    public final Space space7;

    @NonNull
    public final Space space9;

    /**
     * The parameters are seven ImageViews then five Spaces. Within each group they share a type,
     * so an argument out of order lands in the wrong field without a compile error.
     */
    public IncludeAllItemsBinding(@NonNull ImageView imgAllFilter, @NonNull ImageView imgAllFlash, @NonNull ImageView imgAllRatio, @NonNull ImageView imgAllTimer, @NonNull ImageView imgHdr, @NonNull ImageView imgNight, @NonNull ImageView imgPro, @NonNull Space space3, @NonNull Space space4, @NonNull Space space6, @NonNull Space space7, @NonNull Space space9) {
        this.imgAllFilter = imgAllFilter;
        this.imgAllFlash = imgAllFlash;
        this.imgAllRatio = imgAllRatio;
        this.imgAllTimer = imgAllTimer;
        this.imgHdr = imgHdr;
        this.imgNight = imgNight;
        this.imgPro = imgPro;
        this.space3 = space3;
        this.space4 = space4;
        this.space6 = space6;
        this.space7 = space7;
        this.space9 = space9;
    }
}
