/*
 * Pages a list of image URLs in a ViewPager, inflating imgitem for each page and loading the URL
 * with Glide. After each instantiation, the newest page's ImageView is kept in currentImage and
 * its view is kept in views under the fixed viewKey. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager rebuild all pages.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.util.ArrayList;

public final class ImageViewPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<String> urls;
    /**
     * Points to the ImageView of the most recently built page. ViewPager also builds neighbouring
     * pages, so this may not be the visible one.
     */
    public ImageView currentImage;
    public final LayoutInflater inflater;
    public final int viewKey;
    /**
     * Every page is stored under the same viewKey, so each put replaces the previous entry and the
     * array holds at most one view.
     */
    public final SparseArray<View> views;

    @SuppressLint("WrongConstant")
    public ImageViewPagerAdapter(Context context, ArrayList<String> urls, int i) {
        new Handler();
        this.views = new SparseArray<>();
        this.context = context;
        this.urls = urls;
        this.viewKey = i;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of imgitem to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public final int getCount() {
        // urls must be non-null. A null list throws here, with no fallback.
        return this.urls.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View v = this.inflater.inflate(R.layout.imgitem, container, false);
        this.currentImage = v.findViewById(R.id.image);
        views.put(viewKey, v);
        // The Context given to the constructor must be an Activity for this cast.
        Glide.with((Activity) this.context).load(this.urls.get(position)).into(this.currentImage);
        container.addView(v);
        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == (RelativeLayout) object;
    }

    @Override
    public final void notifyDataSetChanged() {
        int i = 0;
        while (true) {
            if (i >= views.size()) {
                break;
            }
            int key = views.keyAt(i);
            View view = views.get(key);
            i++;
        }
        // With getItemPosition returning -2, this call drops every page and builds it again from
        // urls.
        super.notifyDataSetChanged();
    }
}
