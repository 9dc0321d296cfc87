/*
 * Glide request listener that hides a thumbnail cell's progress bar once loading ends, whether it
 * failed or succeeded.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final ImageAdapter2.ImageViewHolder holder;

    public ThumbnailLoadListener(ImageAdapter2.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        // The bar keeps its layout space.
        this.holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false leaves Glide to apply its own error handling to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        this.holder.progressBar.setVisibility(View.INVISIBLE);
        // false lets Glide set the loaded drawable into the target itself.
        return false;
    }
}
