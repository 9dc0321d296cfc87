/*
 * Holds a RecyclerView, a nested HeaderBinding2 and a ProgressBar, all given to the constructor.
 * It offers no inflate or bind, so callers build the header binding first and pass it in.
 */
package app.camera.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HeaderBinding2 headerBinding;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull HeaderBinding2 headerBinding,
            @NonNull ProgressBar progressBar) {
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        this.progressBar = progressBar;
    }


}
