/*
 * Keeps four plain View references, viewOne to viewFour, assigned once by the constructor; the
 * holder does no lookups, so the caller supplies each view.
 */
package app.camera.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class FourViewBinding {

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewFour;

    public FourViewBinding(
            @NonNull View viewOne,
            @NonNull View viewTwo,
            @NonNull View viewThree,
            @NonNull View viewFour) {
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
    }

}
