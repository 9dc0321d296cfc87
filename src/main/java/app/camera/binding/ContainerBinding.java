/*
 * Groups a ViewGroup root with two child views in one holder; there is no bind method, so the
 * caller finds all three and passes them to the constructor.
 */
package app.camera.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ContainerBinding {

    @NonNull
    public final ViewGroup root;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    public ContainerBinding(
            @NonNull ViewGroup root,
            @NonNull View firstView,
            @NonNull View secondView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
