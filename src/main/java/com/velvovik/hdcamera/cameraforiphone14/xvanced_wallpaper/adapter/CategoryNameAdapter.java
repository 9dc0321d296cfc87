/*
 * Supplies a fixed number of tab fragments. getCount returns the totalTabs passed at construction,
 * and getItem builds a new d_2 for a tab from the shared CategoryModal, the tab index and the
 * category string.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.v_2;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import java.util.ArrayList;

public class CategoryNameAdapter extends a0_2 {
    private Context myContext;
    int totalTabs;
    ArrayList<ImageModal> imageModals;
    CategoryModal modal1;
    int pos;
    String category;
    public CategoryNameAdapter(Context c, v_2 fm, int totalTabs, ArrayList<ImageModal> imageModals, CategoryModal modal1,int pos, String category) {
        super(fm, totalTabs);
        myContext = c;
        this.totalTabs = totalTabs;
        this.imageModals = imageModals;
        this.pos = pos;
        this.modal1 = modal1;
        this.category = category;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // A new instance is made on every call. With totalTabs of 3, getItem receives indexes 0, 1
        // and 2, and each fragment gets its own index with the same modal1 and category.
        return new com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.d_2(modal1,position,category);
    }

    @Override
    public int getCount() {
        return totalTabs;
    }

}
