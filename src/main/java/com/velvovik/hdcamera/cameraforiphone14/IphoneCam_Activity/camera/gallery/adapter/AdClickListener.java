/*
 * Runs the navigation step behind a list item click once an ad callback reports back. onStatus
 * picks one of three routes by kind, reads context and data from the adapter reachable through
 * target, opens a preview or wallpaper screen with the clicked item in payload and the adapter
 * position, and logs an analytics event. Callers build one instance per click with either
 * constructor; the two differ only in where the position argument sits. All four fields are fixed
 * at construction and read only in onStatus.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import adapter.CategoryAdapter;
import adapter.CategoryClickListener;
import adapter.GalleryAdapter;
import adapter.GalleryClickListener;
import adapter.ImageAdapter2;
import wallpaper2.AnalyticsLogger;

public final class AdClickListener implements AdsManager.AdCallback {
    // Selects which of the shared click actions this instance runs
    public final int kind;
    /**
     * Click listener that owns the adapter. It is cast per kind to CategoryClickListener,
     * GalleryClickListener or ImageAdapter2.WallpaperClickListener, so a kind that does not match
     * the target throws ClassCastException in onStatus.
     */
    public final Object target;
    /**
     * Clicked item: a CategoryNameModal for kind 2, otherwise an ImageModal.
     */
    public final Object payload;
    /**
     * Adapter position of the clicked item, sent as the POSITION extra for kind 2 and as selectPos
     * otherwise.
     */
    public final int position;

    /**
     * The result string is not used.
     */
    @Override
    public final void onStatus(final String str) {
        // Kind 2 opens the category wallpaper list and kind 3 opens ImagePreviewActivity2 for a
        // gallery item. Any other value, including 0 and 1, falls to the default wallpaper
        // preview.
        switch (this.kind) {
            case 2: {
                final CategoryClickListener categoryClickListener = (CategoryClickListener)this.target;
                final CategoryNameModal categoryNameModal = (CategoryNameModal)this.payload;
                final int position = this.position;
                final CategoryAdapter adapter = categoryClickListener.adapter;
                final String s = "CategoryAdapter_Intent";
                final String s2 = "itemView";
                final String s3 = "WallpaperImageActivity";
                // In this branch the event is logged before the activity starts, while the other
                // two branches log after startActivity.
                AnalyticsLogger.logEvent(adapter.context, s, s2, s3);
                final Context context = adapter.context;
                final Intent intent = new Intent(context, WallpaperImageActivity.class);
                final String s4 = "name";
                intent.putExtra(s4, adapter.categoryNames);
                final String s5 = "POSITION";
                intent.putExtra(s5, position);
                final String category = categoryNameModal.getCategory();
                final String s6 = "category";
                intent.putExtra(s6, category);
                final String priority = categoryNameModal.getPriority();
                final String s7 = "priority";
                intent.putExtra(s7, priority);
                final Bundle bundle = new Bundle();
                final String s8 = "modal";
                bundle.putSerializable(s8, categoryNameModal);
                final String s9 = "modal1";
                bundle.putSerializable(s9, adapter.categoryModal);
                // putExtras merges the bundle's two serialized models into the intent's extras
                // alongside the plain extras above, so the receiver reads all keys from the same
                // extras.
                intent.putExtras(bundle);
                ((Activity)context).startActivity(intent);
                return;
            }
            case 3: {
                final GalleryClickListener galleryClickListener = (GalleryClickListener)this.target;
                final ImageModal imageModal = (ImageModal)this.payload;
                final int position3 = this.position;
                final GalleryAdapter adapter2 = galleryClickListener.adapter;
                // The full image list reaches the preview screen through a static field rather
                // than an extra. It is assigned before startActivity and keeps referencing the
                // adapter's list afterwards.
                ImagePreviewActivity2.imageList = adapter2.images;
                final Context context2 = adapter2.context;
                final Intent intent2 = new Intent(context2, ImagePreviewActivity2.class);
                final String original = imageModal.getOriginal();
                final String s10 = "selectImg";
                intent2.putExtra(s10, original);
                final String thumbnail = imageModal.getThumbnail();
                final String s11 = "selectImgthm";
                intent2.putExtra(s11, thumbnail);
                final String name = imageModal.getName();
                final String s12 = "selectImgname";
                intent2.putExtra(s12, name);
                final String s13 = "selectImgPos";
                // The image position is always 0 for this route, while the default route sends
                // outer.position.
                intent2.putExtra(s13, 0);
                final String s14 = "selectPos";
                intent2.putExtra(s14, position3);
                final Bundle bundle2 = new Bundle();
                final String s15 = "modal";
                bundle2.putSerializable(s15, adapter2.category);
                intent2.putExtras(bundle2);
                context2.startActivity(intent2);
                final String s16 = "TrendingAdapter_Intent";
                final String s18 = "itemView";
                final String s19 = "ImagePreviewActivity2";
                AnalyticsLogger.logEvent(context2, s16, s18, s19);
                return;
            }
            default: {
                final ImageAdapter2.WallpaperClickListener wallpaperClickListener = (ImageAdapter2.WallpaperClickListener)this.target;
                final ImageModal imageModal3 = (ImageModal)this.payload;
                final int position5 = this.position;
                final ImageAdapter2 outer = wallpaperClickListener.outer;
                final Context context4 = outer.context;
                final Intent intent3 = new Intent(context4, ImagePreviewActivity.class);
                final String original2 = imageModal3.getOriginal();
                final String s20 = "selectImg";
                intent3.putExtra(s20, original2);
                final String thumbnail2 = imageModal3.getThumbnail();
                final String s21 = "selectImgthm";
                intent3.putExtra(s21, thumbnail2);
                final String name2 = imageModal3.getName();
                final String s22 = "selectImgname";
                intent3.putExtra(s22, name2);
                final String s23 = "selectImgPos";
                intent3.putExtra(s23, outer.position);
                final String s24 = "selectPos";
                intent3.putExtra(s24, position5);
                final Bundle bundle3 = new Bundle();
                final String s25 = "flag";
                // flag goes straight onto the intent, not into bundle3, which carries only the
                // category model.
                intent3.putExtra(s25, outer.enabled);
                final String s26 = "modal";
                bundle3.putSerializable(s26, outer.category);
                intent3.putExtras(bundle3);
                context4.startActivity(intent3);
                final String s28 = "wallpaperAdapter_Intent";
                final String s29 = "itemView";
                final String s30 = "ImagePreviewActivity";
                AnalyticsLogger.logEvent(context4, s28, s29, s30);
            }
        }
    }

    /**
     * Here position comes before payload: index becomes kind and i becomes position. For example,
     * (listener, 5, item, 3) builds a gallery click at position 5.
     */
    public AdClickListener(final Object o, final int i, final Object o2, final int index) {
        super();
        this.kind = index;
        this.target = o;
        this.payload = o2;
        this.position = i;
    }

    /**
     * Same assignments as the other constructor, with payload before position, so (listener, item,
     * 5, 2) builds a category click at position 5.
     */
    public AdClickListener(final Object o, final Object o2, final int i, final int index) {
        super();
        this.kind = index;
        this.target = o;
        this.payload = o2;
        this.position = i;
    }
}
