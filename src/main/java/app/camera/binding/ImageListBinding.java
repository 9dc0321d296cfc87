/*
 * Holds two ImageViews and a RecyclerView set once by the constructor. With no root field or bind
 * method, the caller looks up each view and passes it in.
 */
package app.camera.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final RecyclerView recyclerView;

    public ImageListBinding(
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull RecyclerView recyclerView) {
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.recyclerView = recyclerView;
    }


}
