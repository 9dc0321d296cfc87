/*
 * Builds full-screen preview pages for a ViewPager from parallel lists of URLs and file names.
 * Each page shows the downloaded copy under Downloads/IphoneWallpaper/ if it exists, otherwise the
 * remote image, and shows the download icon only in the second case. Tapping the image toggles the
 * host activity's menu. Tapping the icon shows an interstitial through AdsManager and then clicks
 * ImagePreviewActivity's static download view.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;

import listener.PreviewListener;

public final class PreviewPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<String> urls;
    public final int initialPosition;
    /**
     * Must be at least as long as urls. A missing entry is caught in instantiateItem and leaves
     * the page blank.
     */
    public final ArrayList<String> fileNames;
    /**
     * Typed as PreviewListener, but each image tap casts it to ImagePreviewActivity, so it must be
     * that activity.
     */
    public final PreviewListener host;

    public PreviewPagerAdapter(Context context, ArrayList<String> urls, int i, ArrayList<String> fileNames, PreviewListener previewHost) {
        this.context = context;
        this.urls = urls;
        this.initialPosition = i;
        this.fileNames = fileNames;
        this.host = previewHost;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // urls must be non-null. A null list throws here, with no fallback.
        return this.urls.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. notifyDataSetChanged rebuilds every page and checks
        // the download file again.
        return -2;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final Object instantiateItem(ViewGroup container, int position) {
        File file;
        final RequestBuilder<Drawable> load;
        View itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.viewpageritem, container, false);
        final ImageView imageView = itemView.findViewById(R.id.img);
        ImageView downloadView = itemView.findViewById(R.id.imgdownload);
        try {
            // Show the downloaded copy when present, otherwise load the remote image.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IphoneWallpaper/" + fileNames.get(position));
            // Existence is checked once, when the page is built. It is refreshed only when the
            // page is instantiated again.
            if (file.exists()) {
                downloadView.setVisibility(View.GONE);
                load = Glide.with(context).load(Uri.fromFile(file));
            } else {
                downloadView.setVisibility(View.VISIBLE);
                load = Glide.with(context).load(urls.get(position));
            }
            load.into(imageView);
        } catch (Exception e) {
            // The error is logged and the page is still added, with no image and the icon left in
            // its inflated state.
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreviewListener previewHost = PreviewPagerAdapter.this.host;
                ImagePreviewActivity activity = (ImagePreviewActivity) previewHost;
                // menuOpen is read at tap time, so each tap flips the menu between shown and
                // hidden.
                if (activity.menuOpen) {
                    activity.hideMenu();
                } else {
                    activity.showMenu();
                }
            }
        });
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Context passed to the constructor must be an Activity for this cast to hold. After
                // the ad, the click goes on to the activity's download button.
                AdsManager.getInstance().showInterstitial((Activity) context, str -> ImagePreviewActivity.downloadImageView.performClick());
            }
        });

        // Attached only after the listeners are set, and returned as the key object that
        // isViewFromObject matches.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
