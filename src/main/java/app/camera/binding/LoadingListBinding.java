/*
 * Binds a screen made of a ConstraintLayout root, a ProgressBar, a RecyclerView and a nested
 * header built through HeaderBinding2.bind.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class LoadingListBinding {

    @NonNull
    public final ConstraintLayout root;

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
        this.root = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }

    /**
     * Inflates activity_templet without a parent and binds its views. The returned root is
     * detached and must be attached by the caller, for example with setContentView.
     */
    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_templet, null, false);
        // Argument order follows the constructor, progress bar before list. A missing header child
        // makes HeaderBinding2.bind throw, whereas the progress bar and list are stored as found.
        return new LoadingListBinding(root, root.findViewById(R.id.progress_bar), root.findViewById(R.id.recycler_view),
                HeaderBinding2.bind(root.findViewById(R.id.header)));
    }
}
