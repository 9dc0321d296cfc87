/*
 * Holds the gallery fragment's album list, its spinner and the two empty-state views. Each is
 * found by id once in the private constructor after inflate.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

/** Views of fragment_gallery: the album list, its spinner and the "no media" view. */
public final class FragmentGalleryBinding {

    @NonNull
    public final View root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView folderRecyclerView;

    @NonNull
    public final View noImg;

    @NonNull
    public final View captureImage;

    /**
     * noImg and captureImage use the same ids as in fragment_all_media, but each binding looks
     * them up only inside its own inflated tree.
     */
    private FragmentGalleryBinding(@NonNull View root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.folderRecyclerView = root.findViewById(R.id.folder_recycler_view);
        this.noImg = root.findViewById(R.id.no_img);
        this.captureImage = root.findViewById(R.id.capture_image);
    }

    /**
     * With attachToParent true, inflate returns parent instead of the layout's root, so the
     * lookups would start from parent.
     */
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        return new FragmentGalleryBinding(inflater.inflate(R.layout.fragment_gallery, parent, attachToParent));
    }
}
