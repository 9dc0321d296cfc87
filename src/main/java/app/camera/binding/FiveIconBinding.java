/*
 * Holds five ImageViews in fixed order, imageOne to imageFive, with no root view and no bind
 * method; the caller looks each one up and passes them to the constructor in that order.
 */
package app.camera.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FiveIconBinding {

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    public FiveIconBinding(
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull ImageView imageFour,
            @NonNull ImageView imageFive) {
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
    }


}
