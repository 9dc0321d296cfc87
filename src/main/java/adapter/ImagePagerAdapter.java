/*
 * Builds wallpaper pages for a ViewPager. urls and fileNames are parallel lists, and a position
 * indexes both. For each page, a downloaded copy under Downloads/IphoneWallpaper/ is shown if it
 * exists and the download icon is hidden; otherwise the remote URL is loaded and the icon is
 * shown. A tap on the icon is forwarded to ImagePreviewActivity2's static download button.
 */
package adapter;

import android.annotation.SuppressLint;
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
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<String> urls;
    /**
     * Must have an entry for each url. getCount is based on urls alone, so a shorter list throws
     * inside instantiateItem's try block.
     */
    public final ArrayList<String> fileNames;

    /** Forwards a click to the preview activity's download button. */
    public static final class ForwardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Reads a static field, so the preview activity must have set downloadButton before
            // any page's icon is tapped.
            ImagePreviewActivity2.downloadButton.performClick();
        }
    }

    public ImagePagerAdapter(Context context, ArrayList<String> urls, ArrayList<String> fileNames) {
        this.context = context;
        this.urls = urls;
        this.fileNames = fileNames;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // urls is null when the preview started without an image list: no pages then.
        return this.urls == null ? 0 : this.urls.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. Each notifyDataSetChanged destroys and rebuilds every
        // page, so the file check runs again and the icon disappears once a download exists.
        return -2;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final Object instantiateItem(ViewGroup container, int position) {
        File file;
        final RequestBuilder<Drawable> load;
        Context context = this.context;
        // Inflated without attaching. addView below attaches the page once its content and
        // listeners are set.
        View itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.viewpageritem, container, false);
        final ImageView imageView = itemView.findViewById(R.id.img);
        ImageView downloadView = itemView.findViewById(R.id.imgdownload);
        // A failure here, such as a missing file name, is only logged. The page is still added,
        // with an empty image.
        try {
            // Show the downloaded copy when present, otherwise load the remote image.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IphoneWallpaper/" + fileNames.get(position));
            if (file.exists()) {
                downloadView.setVisibility(View.GONE);
                load = Glide.with(context).load(Uri.fromFile(file));
            } else {
                downloadView.setVisibility(View.VISIBLE);
                load = Glide.with(context).load(urls.get(position));
            }
            load.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try block, so the icon stays clickable even if the image failed to load.
        downloadView.setOnClickListener(new ForwardClickListener());

        container.addView(itemView);
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == object;
    }

}
