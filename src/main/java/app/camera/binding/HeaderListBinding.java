/*
 * Binds a screen made of a ConstraintLayout root, a nested header bound through HeaderBinding2, a
 * RecyclerView and a separate title TextView.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class HeaderListBinding {

    @NonNull
    public final ConstraintLayout root;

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
        this.root = rootView;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /** Inflates activity_favourite and binds its views. */
    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached with a null parent, so root is not yet in any hierarchy and the caller
        // attaches it. The cast requires the layout's top element to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_favourite, null, false);
        // titleText comes from title_text in this layout, distinct from the header's own
        // txt_header. Only the header lookups are checked for null.
        return new HeaderListBinding(root, HeaderBinding2.bind(root.findViewById(R.id.header)),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.title_text));
    }
}
