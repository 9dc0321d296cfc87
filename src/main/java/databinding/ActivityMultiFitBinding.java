/*
 * Inflates activity_multi_fit without a parent and looks up each view once, in the constructor, so
 * callers use typed fields instead of repeated findViewById calls. The header subtree gets its own
 * binding through HeaderBinding2.bind. The NonNull marks hold only while every id looked up here
 * exists in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import app.camera.binding.HeaderBinding2;

/**
 * Views of activity_multi_fit: the square canvas (background under the photo), the photo strip,
 * the blur and colour lists and the tool buttons.
 */
public final class ActivityMultiFitBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final HeaderBinding2 header;
    @NonNull public final FrameLayout layoutMultifit;
    @NonNull public final ImageView imgBackground;
    @NonNull public final ImageView imgPhoto;
    @NonNull public final RecyclerView rvPhotos;
    @NonNull public final RecyclerView rvBlur;
    @NonNull public final RecyclerView rvColor;
    /**
     * These three tool buttons are looked up from the same root as the lists they switch between.
     */
    @NonNull public final TextView btnBlur, btnColor, btnReplace;

    private ActivityMultiFitBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        // The header is found by its include id and then bound separately, so its inner views come
        // from HeaderBinding2, not from this class.
        this.header = HeaderBinding2.bind(root.findViewById(R.id.header));
        this.layoutMultifit = root.findViewById(R.id.layout_multifit);
        this.imgBackground = root.findViewById(R.id.img_multifit_bg);
        this.imgPhoto = root.findViewById(R.id.img_multifit_photo);
        this.rvPhotos = root.findViewById(R.id.rv_photos);
        this.rvBlur = root.findViewById(R.id.rv_blur);
        this.rvColor = root.findViewById(R.id.rv_color);
        this.btnBlur = root.findViewById(R.id.btn_blur);
        this.btnColor = root.findViewById(R.id.btn_color);
        this.btnReplace = root.findViewById(R.id.btn_replace);
    }

    @NonNull
    public static ActivityMultiFitBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout. With a null
        // parent, the root's own layout_ attributes are not resolved, so the caller should hand
        // root to setContentView.
        return new ActivityMultiFitBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_multi_fit, null, false));
    }
}
