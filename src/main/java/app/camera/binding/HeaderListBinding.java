package app.camera.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list screen's header, list and title views, all non-null.
 */
public final class HeaderListBinding {

    @NonNull
    public final HeaderBinding2 headerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public HeaderListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull HeaderBinding2 headerBinding,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
