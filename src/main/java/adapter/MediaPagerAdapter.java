/*
 * Supplies a ViewPager with one ImageView per MediaItem, built on demand in instantiateItem and
 * removed in destroyItem. The view itself serves as the page's key, so isViewFromObject compares
 * by identity and destroyItem casts the key back to a View. The items list is stored as given, not
 * copied.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import media.MediaItem;

/** The slideshow's pages: each item's picture (a video's first frame) fitted to the screen. */
public class MediaPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<MediaItem> items;

    public MediaPagerAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide fills the image asynchronously, so the view is added to the container at once
        // while its picture may still be loading.
        Glide.with(context).load(items.get(position).getUri()).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
