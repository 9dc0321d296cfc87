/*
 * Handles a tap on a trending image row. onClick passes a callback to j_2.b().d with the adapter's
 * context cast to Activity. The callback goes through the static invoke bridge to openPreview.
 * That method stores the adapter's whole image list in ImagePreviewActivity2.z, then starts
 * ImagePreviewActivity2 with the tapped image's original, thumbnail and name, selectImgPos 0, the
 * tapped position and the adapter's modal1.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.j_2;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

class TrendingAdapter$1 implements View.OnClickListener {
    final TrendingAdapter adapter;
    final ImageModal imageModal;
    final int position;

    public TrendingAdapter$1(TrendingAdapter adapter, ImageModal modal, int position) {
        this.adapter = adapter;
        this.imageModal = modal;
        this.position = position;
    }

    public static void invoke(TrendingAdapter$1 o, ImageModal modal, int i, String s) {
        o.openPreview(modal, i, s);
    }

    private void openPreview(ImageModal modal, int i, String s) {
        // The assignment happens before startActivity, so the static field holds this adapter's
        // list when the screen starts, replacing any list a popular-row tap put there.
        ImagePreviewActivity2.z = adapter.categoryNameModals;
        Intent intent = new Intent(adapter.context, ImagePreviewActivity2.class);
        intent.putExtra("selectImg", modal.getOriginal());
        intent.putExtra("selectImgthm", modal.getThumbnail());
        intent.putExtra("selectImgname", modal.getName());
        // 0 marks trending launches; PopularAdapter$1 sends 1 to the same activity, and that is
        // the only extra whose value is fixed differently.
        intent.putExtra("selectImgPos", 0);
        intent.putExtra("selectPos", i);
        Bundle bundle = new Bundle();
        bundle.putSerializable("modal", adapter.modal1);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        j_2.b().d((Activity) adapter.context, s -> invoke(this, imageModal, position, s));
    }
}
