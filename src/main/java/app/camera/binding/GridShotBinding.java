/*
 * Groups the seven grid-shot buttons in one holder. Unlike the inflate-based bindings, it finds
 * nothing itself: a caller looks up the ImageViews and passes them to the constructor. All seven
 * share one type, so a swapped argument compiles and silently binds a button to the wrong field.
 */
package app.camera.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The seven grid-shot layout buttons, in the alphabetical order of their ids.
 */
public final class GridShotBinding {

    @NonNull
    public final ImageView imgGridShotSelectedFifth;

    @NonNull
    public final ImageView imgGridShotSelectedFirst;

    @NonNull
    public final ImageView imgGridShotSelectedFourth;

    @NonNull
    public final ImageView imgGridShotSelectedSecond;

    @NonNull
    public final ImageView imgGridShotSelectedSeven;

    @NonNull
    public final ImageView imgGridShotSelectedSix;

    @NonNull
    public final ImageView imgGridShotSelectedThird;

    /**
     * The parameter order runs Fifth, First, Fourth, Second, Seven, Six, Third. Passing the views
     * in counting order would put, for example, the first button into imgGridShotSelectedFifth.
     */
    public GridShotBinding(@NonNull ImageView imgGridShotSelectedFifth, @NonNull ImageView imgGridShotSelectedFirst, @NonNull ImageView imgGridShotSelectedFourth, @NonNull ImageView imgGridShotSelectedSecond, @NonNull ImageView imgGridShotSelectedSeven, @NonNull ImageView imgGridShotSelectedSix, @NonNull ImageView imgGridShotSelectedThird) {
        this.imgGridShotSelectedFifth = imgGridShotSelectedFifth;
        this.imgGridShotSelectedFirst = imgGridShotSelectedFirst;
        this.imgGridShotSelectedFourth = imgGridShotSelectedFourth;
        this.imgGridShotSelectedSecond = imgGridShotSelectedSecond;
        this.imgGridShotSelectedSeven = imgGridShotSelectedSeven;
        this.imgGridShotSelectedSix = imgGridShotSelectedSix;
        this.imgGridShotSelectedThird = imgGridShotSelectedThird;
    }
}
