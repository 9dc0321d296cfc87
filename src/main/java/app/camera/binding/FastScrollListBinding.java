/*
 * Binds a screen made of a LinearLayout root holding a nested header, a RecyclerView with a
 * RecyclerFastScroller, and a ProgressBar. inflate creates the layout itself and hands the
 * header's own views to HeaderBinding2.bind.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;
import com.velvovik.hdcamera.cameraforiphone14.R;

public final class FastScrollListBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerFastScroller fastScroller;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HeaderBinding2 headerBinding;

    @NonNull
    public final ProgressBar progressBar;

    public FastScrollListBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerFastScroller fastScroller,
            @NonNull RecyclerView recyclerView,
            @NonNull HeaderBinding2 headerBinding,
            @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.fastScroller = fastScroller;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        this.progressBar = progressBar;
    }


    /** Inflates activity_gallery_view: a header, then the grid with its fast scroller and spinner. */
    @NonNull
    public static FastScrollListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach root, for example
        // with setContentView. The cast assumes the layout's top element is a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_gallery_view, null, false);
        // Only the header is checked: HeaderBinding2.bind throws if its children are missing,
        // while the other three lookups are stored as returned.
        return new FastScrollListBinding(root, root.findViewById(R.id.fast_scroller),
                root.findViewById(R.id.recycler_view), HeaderBinding2.bind(root.findViewById(R.id.header)),
                root.findViewById(R.id.progress_bar));
    }
}
