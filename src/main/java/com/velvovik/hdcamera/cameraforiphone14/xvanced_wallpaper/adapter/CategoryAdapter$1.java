/*
 * Handles a tap on one category tile. onClick passes a callback to j_2.b().d together with the
 * adapter's context, which is cast to Activity. When that callback runs, it goes through the
 * static invoke bridge to openWallpaperActivity. That method starts WallpaperImageActivity with
 * the adapter's name list, the tapped position, the item's category and priority, and both the
 * item and the adapter's CategoryModal as serializable extras.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.j_2;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;

class CategoryAdapter$1 implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;
    final CategoryNameModal categoryNameModal;

    public CategoryAdapter$1(CategoryAdapter adapter, int position, CategoryNameModal modal) {
        this.adapter = adapter;
        this.position = position;
        this.categoryNameModal = modal;
    }

    /**
     * Static bridge that lets the lambda in onClick reach the private launch method; it forwards
     * its arguments unchanged.
     */
    public static void invoke(CategoryAdapter$1 o, int i, CategoryNameModal modal, String s) {
        o.openWallpaperActivity(i, modal, s);
    }

    private void openWallpaperActivity(int i, CategoryNameModal modal, String s) {
        Intent intent = new Intent(adapter.context, WallpaperImageActivity.class);
        intent.putExtra("name", adapter.name);
        intent.putExtra("POSITION", i);
        intent.putExtra("category", modal.getCategory());
        intent.putExtra("priority", modal.getPriority());
        Bundle bundle = new Bundle();
        // Bundle.putSerializable only accepts Serializable values, so CategoryNameModal and
        // CategoryModal must stay Serializable for this to compile.
        bundle.putSerializable("modal", modal);
        bundle.putSerializable("modal1", adapter.categoryModal);
        intent.putExtras(bundle);
        ((Activity) adapter.context).startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        j_2.b().d((Activity) adapter.context, s -> invoke(this, position, categoryNameModal, s));
    }
}
