/*
 * Builds one pager page per image URL, using the copy saved in the public
 * Downloads/IphoneWallpaper folder when it exists and the remote URL otherwise, and hiding the
 * download icon once that file is present. A tap on the download icon is forwarded as a click on
 * the static ImagePreviewActivity2.y view; image taps are not handled here. imageModals and
 * fileNames share the page index, so they must be the same length.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.annotation.SuppressLint;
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
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;

import java.io.File;
import java.util.ArrayList;

public class ViewPager_Adapter2 extends androidx.viewpager.widget.a_2 {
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

    public ViewPager_Adapter2(Context context, ArrayList<String> imageModals, int position, ArrayList<String> otherList, ArrayList<String> fileNames) {
        this.context = context;
        this.imageModals = imageModals;
        this.position = position;
        this.otherList = otherList;
        this.fileNames = fileNames;
    }

    public int getCount() {
        // The page count comes from imageModals alone, while instantiateItem also reads fileNames
        // at the same index.
        return this.imageModals.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @SuppressLint("WrongConstant")
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        RequestBuilder<Drawable> requestBuilder;
        View inflate = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.viewpageritem, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imgdownload);
        // Errors such as a missing fileNames entry are only printed, so the page still appears,
        // with no image but with the download listener set.
        try {
            // Show the already downloaded copy if present, otherwise load the remote image.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IphoneWallpaper/" + this.fileNames.get(i));
            // A saved file hides the icon with GONE (8); otherwise it is shown with VISIBLE (0)
            // and Glide loads the URL.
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
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ImagePreviewActivity2.y must already be set when the icon is tapped, or this
                // call throws a NullPointerException.
                ImagePreviewActivity2.y.performClick();
            }
        });
        viewGroup.addView(inflate);
        return inflate;
    }
}
