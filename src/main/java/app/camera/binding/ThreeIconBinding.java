/*
 * Holds three ImageViews, iconFirst to iconThird, given in that order to the constructor; the
 * holder does no lookups of its own.
 */
package app.camera.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ThreeIconBinding {

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    public ThreeIconBinding(
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird) {
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
    }
}
