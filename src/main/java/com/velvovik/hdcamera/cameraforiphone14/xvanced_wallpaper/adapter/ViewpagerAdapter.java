/*
 * Builds pager pages from image URLs, each an inflated imgitem layout whose image view Glide fills
 * with the URL at the page index. setPrimaryItem records the image view of the current page so
 * imgload can put a 10x10 load into it, falling back to the image view of the most recently built
 * page before any page is primary. Pages are compared and removed as RelativeLayout, so the
 * imgitem root must be one.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.io.File;
import java.util.ArrayList;

public class ViewpagerAdapter extends androidx.viewpager.widget.a_2 {
    Context context;
    ImageView downImg;
    File createFolder;
    Bitmap image;
    ArrayList<String> imageModals;
    ImageView img;
    /**
     * Set by setPrimaryItem; while null, imgload targets img instead.
     */
    ImageView currentImg;
    LayoutInflater inflater;
    ArrayList<String> arrayList1;
    ArrayList<String> arrayList2;
    int pos;
    int position;
    ProgressBar progressBar;
    private Handler handler = new Handler();
    int pStatus = 0;
    SparseArray<View> sparseArray;
    File saveImage;
    String text;
    TextView textView;

    @SuppressLint("WrongConstant")
    public ViewpagerAdapter(Context context, ArrayList<String> imageModals, int position, ArrayList<String> arrayList1, ArrayList<String> arrayList2, String text) {
        this.sparseArray = new SparseArray<>();
        this.context = context;
        this.imageModals = imageModals;
        this.position = position;
        this.arrayList1 = arrayList1;
        this.arrayList2 = arrayList2;
        this.text = text;
        // Obtained once here and reused for every page in instantiateItem.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Loads a 10x10 image into the image view of the page being viewed, as reported by
     * setPrimaryItem.
     */
    public void imgload(String str) {
        ((RequestBuilder) Glide.with(this.context).load(str).override(10, 10)).into(this.currentImg != null ? this.currentImg : this.img);
    }

    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        // obj is the view returned by instantiateItem, so the lookup finds that page's image view.
        this.currentImg = (ImageView) ((View) obj).findViewById(R.id.image);
    }

    // Forces every page to be recreated when the data set changes.
    public int getItemPosition(Object obj) {
        return -2;
    }

    public int getCount() {
        return this.imageModals.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == ((RelativeLayout) obj);
    }

    public Object instantiateItem(final ViewGroup viewGroup, final int i) {
        View inflate = this.inflater.inflate(R.layout.imgitem, viewGroup, false);
        // img is overwritten on every new page, so it holds the image view of the latest page
        // built, which is not necessarily the one on screen.
        this.img = (ImageView) inflate.findViewById(R.id.image);
        // The key is this.position from the constructor, not the page index i.
        this.sparseArray.put(this.position, inflate);
        // The cast requires the context to be an Activity.
        Glide.with((Activity) this.context).load(this.imageModals.get(i)).into(this.img);
        this.pos = this.position;
        viewGroup.addView(inflate);
        return inflate;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((RelativeLayout) obj);
    }

    public void notifyDataSetChanged() {
        for (int i = 0; i < this.sparseArray.size(); i++) {
            View view = this.sparseArray.get(this.sparseArray.keyAt(i));
        }
        super.notifyDataSetChanged();
    }
}
