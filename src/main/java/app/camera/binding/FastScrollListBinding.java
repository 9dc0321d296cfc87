package app.camera.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

/**
 * Holds a fast-scrolling list, its scroller, header binding and progress bar. All are required
 * non-null.
 */
public final class FastScrollListBinding {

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
        this.fastScroller = fastScroller;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        this.progressBar = progressBar;
    }


}
