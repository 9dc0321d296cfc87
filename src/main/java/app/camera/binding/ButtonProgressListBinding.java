/*
 * Holds a ConstraintLayout root with a button, a progress bar and a RecyclerView, and can build
 * itself from an already inflated view through bind.
 */
package app.camera.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class ButtonProgressListBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public ButtonProgressListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ButtonProgressListBinding bind(@NonNull View view) {
        // The given view is cast straight to ConstraintLayout, so it must be the layout's root.
        // The three children are found by id beneath it and stored as returned, so an absent id
        // leaves a null field rather than throwing.
        return new ButtonProgressListBinding((ConstraintLayout) view, view.findViewById(R.id.download_click),
                view.findViewById(R.id.pg_frame), view.findViewById(R.id.rc_frame));
    }
}
