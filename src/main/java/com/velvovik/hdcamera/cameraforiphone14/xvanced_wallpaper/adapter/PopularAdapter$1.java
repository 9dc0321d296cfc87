/*
 * Handles a tap on a popular image row. onClick passes a callback to j_2.b().d with the adapter's
 * context cast to Activity. The callback goes through the static invoke bridge to openPreview.
 * That method stores the adapter's whole image list in ImagePreviewActivity2.z, then starts
 * ImagePreviewActivity2 with the tapped image's original, thumbnail and name, selectImgPos 1, the
 * tapped position and the adapter's CategoryModal.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.j_2;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

class PopularAdapter$1 implements View.OnClickListener {
    final PopularAdapter adapter;
    final ImageModal imageModal;
    final int position;

    public PopularAdapter$1(PopularAdapter adapter, ImageModal modal, int position) {
        this.adapter = adapter;
        this.imageModal = modal;
        this.position = position;
    }

    public static void invoke(PopularAdapter$1 o, ImageModal modal, int i, String s) {
        o.openPreview(modal, i, s);
    }

    private void openPreview(ImageModal modal, int i, String s) {
        // The assignment happens before startActivity, so the static field already holds the list
        // when the new screen starts. It is the adapter's own list object, shared by reference.
        ImagePreviewActivity2.z = adapter.categoryNameModals;
        Intent intent = new Intent(adapter.context, ImagePreviewActivity2.class);
        intent.putExtra("selectImg", modal.getOriginal());
        intent.putExtra("selectImgthm", modal.getThumbnail());
        intent.putExtra("selectImgname", modal.getName());
        // PopularAdapter launches send 1; TrendingAdapter$1 sends 0 to the same activity with the
        // same other extras.
        intent.putExtra("selectImgPos", 1);
        intent.putExtra("selectPos", i);
        Bundle bundle = new Bundle();
        bundle.putSerializable("modal", adapter.modals);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        j_2.b().d((Activity) adapter.context, s -> invoke(this, imageModal, position, s));
    }
}
