/*
 * Holds final references to four views of one screen: a FrameLayout root, a button, a progress bar
 * and a RecyclerView. It has no bind or inflate method, so whoever creates it must look up each
 * view and pass it to the constructor.
 */
package app.camera.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public ButtonListBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
