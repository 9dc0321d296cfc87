/*
 * Holds the all-media fragment's views: a spinner, the media grid, its fast scroller and two
 * empty-state views. Each is found by id once in the private constructor after inflate. Unlike the
 * activity bindings, inflate takes a parent and an attach flag, matching what a fragment's
 * onCreateView receives.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;
import com.velvovik.hdcamera.cameraforiphone14.R;

/** Views of fragment_all_media: the media grid with its fast scroller, spinner and "no media" view. */
public final class FragmentAllMediaBinding {

    @NonNull
    public final View root;

    @NonNull
    public final ProgressBar progressAll;

    @NonNull
    public final RecyclerView recyclerViewMedia;

    @NonNull
    public final RecyclerFastScroller fastScroller;

    @NonNull
    public final View noImg;

    @NonNull
    public final View captureImage;

    /**
     * root is typed View, so the layout's top element may be any view class. Every id looked up
     * must exist, or its field is null.
     */
    private FragmentAllMediaBinding(@NonNull View root) {
        this.root = root;
        this.progressAll = root.findViewById(R.id.progress_all);
        this.recyclerViewMedia = root.findViewById(R.id.recycler_view_media);
        this.fastScroller = root.findViewById(R.id.fast_scroller);
        this.noImg = root.findViewById(R.id.no_img);
        this.captureImage = root.findViewById(R.id.capture_image);
    }

    /**
     * With attachToParent true, inflate returns parent rather than the layout's root. root and
     * every lookup would then refer to parent. Fragments pass false and let the fragment manager
     * attach the view.
     */
    @NonNull
    public static FragmentAllMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        return new FragmentAllMediaBinding(inflater.inflate(R.layout.fragment_all_media, parent, attachToParent));
    }
}
