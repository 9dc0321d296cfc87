/*
 * Builds one pager page per image URL, showing the copy already saved under the public
 * Downloads/IphoneWallpaper folder when it exists and the remote URL otherwise. The download icon
 * on a page is hidden once that saved file exists. Image taps go to the ImagePreviewActivity
 * passed in as clickWallpaper, and download taps go through j_2.b().d before clicking
 * ImagePreviewActivity.y_3. imageModals and fileNames are read at the same index, so they must
 * line up entry for entry.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.j_2;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class ViewPager_Adapter extends androidx.viewpager.widget.a_2 {
    /**
     * Receives image taps; the click handler casts it to ImagePreviewActivity, so any other type
     * throws ClassCastException on the first tap.
     */
    h3.a_2 clickWallpaper;
    private Context context;
    ArrayList<String> imageModals;
    int position;
    ArrayList<String> otherList;
    ArrayList<String> fileNames;

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    // Forces every page to be recreated when the data set changes.
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    public ViewPager_Adapter(Context context, ArrayList<String> imageModals, int position, ArrayList<String> otherList, ArrayList<String> fileNames, h3.a_2 clickWallpaper) {
        this.context = context;
        this.imageModals = imageModals;
        this.position = position;
        this.otherList = otherList;
        this.fileNames = fileNames;
        this.clickWallpaper = clickWallpaper;
    }

    public int getCount() {
        return this.imageModals.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @SuppressLint("WrongConstant")
    public Object instantiateItem(final ViewGroup viewGroup, final int i) {
        RequestBuilder<Drawable> requestBuilder;
        View inflate = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.viewpageritem, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imgdownload);
        // Any failure, such as fileNames being shorter than imageModals, is only printed; the page
        // is still wired and added, just without an image.
        try {
            // Show the already downloaded copy if present, otherwise load the remote image.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IphoneWallpaper/" + this.fileNames.get(i));
            // For example fileNames.get(i) = "sky.jpg" checks <Downloads>/IphoneWallpaper/sky.jpg;
            // when found the download icon becomes GONE (8), otherwise VISIBLE (0).
            if (file.exists()) {
                imageView2.setVisibility(8);
                requestBuilder = Glide.with(this.context).load(Uri.fromFile(file));
            } else {
                imageView2.setVisibility(0);
                requestBuilder = Glide.with(this.context).load(this.imageModals.get(i));
            }
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImagePreviewActivity activity = (ImagePreviewActivity) ViewPager_Adapter.this.clickWallpaper;
                // Each tap calls g or h depending on the activity's o field at that moment.
                if (activity.o) {
                    activity.g();
                } else {
                    activity.h();
                }
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The context must be an Activity; y_3 is clicked only from the callback given to
                // j_2.b().d, so only if that call invokes it.
                j_2.b().d((Activity) ViewPager_Adapter.this.context, str -> ImagePreviewActivity.y_3.performClick());
            }
        });
        viewGroup.addView(inflate);
        return inflate;
    }
}
