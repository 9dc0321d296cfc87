/*
 * Holds the camera's pro panel buttons, eight ImageViews passed in by a caller that has already
 * found them. Nothing is inflated here.
 */
package app.camera.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The camera's pro panel: its eight buttons.
 */
public final class IncludeProBinding {

    @NonNull
    public final ImageView imgGridShotPro;

    @NonNull
    public final ImageView imgPro1;

    @NonNull
    public final ImageView imgProGrid;

    @NonNull
    public final ImageView imgProQrScan;

    @NonNull
    public final ImageView imgProSceBalance;

    @NonNull
    public final ImageView imgProTouch;

    @NonNull
    public final ImageView imgProWhiteBalance;

    @NonNull
    public final ImageView imgVintagePro;

    /**
     * All eight parameters are ImageViews, so the compiler cannot catch a swapped pair. Order is
     * imgGridShotPro, imgPro1, imgProGrid, imgProQrScan, imgProSceBalance, imgProTouch,
     * imgProWhiteBalance, then imgVintagePro.
     */
    public IncludeProBinding(@NonNull ImageView imgGridShotPro, @NonNull ImageView imgPro1, @NonNull ImageView imgProGrid, @NonNull ImageView imgProQrScan, @NonNull ImageView imgProSceBalance, @NonNull ImageView imgProTouch, @NonNull ImageView imgProWhiteBalance, @NonNull ImageView imgVintagePro) {
        this.imgGridShotPro = imgGridShotPro;
        this.imgPro1 = imgPro1;
        this.imgProGrid = imgProGrid;
        this.imgProQrScan = imgProQrScan;
        this.imgProSceBalance = imgProSceBalance;
        this.imgProTouch = imgProTouch;
        this.imgProWhiteBalance = imgProWhiteBalance;
        this.imgVintagePro = imgVintagePro;
    }
}
