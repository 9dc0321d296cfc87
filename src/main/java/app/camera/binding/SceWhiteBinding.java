/*
 * Holds three ImageViews passed in by a caller. Because all three share one type, only the
 * constructor's argument order decides which field gets which view.
 */
package app.camera.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The three exposure buttons of the camera's pro panel.
 */
public final class SceWhiteBinding {

    @NonNull
    public final ImageView sceFirst;

    @NonNull
    public final ImageView sceSecond;

    @NonNull
    public final ImageView sceThird;

    public SceWhiteBinding(@NonNull ImageView sceFirst, @NonNull ImageView sceSecond, @NonNull ImageView sceThird) {
        this.sceFirst = sceFirst;
        this.sceSecond = sceSecond;
        this.sceThird = sceThird;
    }
}
