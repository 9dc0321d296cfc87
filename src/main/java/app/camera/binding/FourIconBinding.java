/*
 * Holds four ImageViews, imageOne through imageFour, set once through the constructor. There is no
 * root or bind method, so callers find the views and pass them in order.
 */
package app.camera.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FourIconBinding {

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    public FourIconBinding(
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull ImageView imageFour) {
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

}
