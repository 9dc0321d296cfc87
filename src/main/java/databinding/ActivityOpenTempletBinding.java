/*
 * Inflates activity_open_templet without a parent and looks up each view once, in the constructor,
 * so the template screen can use typed fields. The header is bound through HeaderBinding2. The
 * NonNull marks hold only while every id exists in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvovik.hdcamera.cameraforiphone14.R;

import app.camera.binding.HeaderBinding2;

/**
 * Views of activity_open_templet: the header, the frame that is captured on save, its background
 * image, the save/edit bar and the loading view.
 */
public final class ActivityOpenTempletBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final HeaderBinding2 header;
    @NonNull
    public final FrameLayout parantFrame;
    @NonNull
    public final ImageView backgroundImageView;
    /**
     * layoutSave is typed View, so the save and edit bar can be shown or hidden as a whole
     * whatever its layout class.
     */
    @NonNull
    public final View layoutSave;
    @NonNull
    public final TextView txtSaveTemp;
    @NonNull
    public final TextView txtEditTemp;
    /**
     * loadingView is typed View, so any widget can serve as the loading indicator.
     */
    @NonNull
    public final View loadingView;

    private ActivityOpenTempletBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.header = HeaderBinding2.bind(root.findViewById(R.id.header));
        this.parantFrame = root.findViewById(R.id.parant_frame);
        this.backgroundImageView = root.findViewById(R.id.backgroundImageView);
        this.layoutSave = root.findViewById(R.id.layout_save);
        this.txtSaveTemp = root.findViewById(R.id.txt_save_temp);
        this.txtEditTemp = root.findViewById(R.id.txt_edit_temp);
        this.loadingView = root.findViewById(R.id.loading_view);
    }

    @NonNull
    public static ActivityOpenTempletBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout. With a null
        // parent, the root's layout_ attributes take effect only once root is attached, as by
        // setContentView.
        return new ActivityOpenTempletBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_open_templet, null, false));
    }
}
