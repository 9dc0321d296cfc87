/*
 * Pairs a RecyclerView with a nested HeaderBinding2, both set once in the constructor. Callers
 * bind the header first, for example with HeaderBinding2.bind, then construct this holder.
 */
package app.camera.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HeaderBinding2 headerBinding;

    public RecyclerPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull HeaderBinding2 headerBinding) {
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
}
