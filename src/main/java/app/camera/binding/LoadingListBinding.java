package app.camera.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a progress bar, recycler view and header binding, all non-null.
 */
public final class LoadingListBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HeaderBinding2 headerBinding;

    public LoadingListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull HeaderBinding2 headerBinding) {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
}
