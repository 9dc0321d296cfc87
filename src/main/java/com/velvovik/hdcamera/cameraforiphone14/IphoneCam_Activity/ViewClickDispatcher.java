/*
 * Turns a click into one of several actions, chosen by the state and object fixed at construction,
 * with each case casting the object to the class it expects. States 0 and 2 start wallpaper tasks,
 * 1 toggles a card in PlayActivity, 3 to 7 pass the click on to static methods of the target's
 * class, and any other value goes to ActivityTemplet.handleClick.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.QrCodeActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.FoulderActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailPageListener;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.fragment.GalleryImageFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.CustomBottomSheetFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityTemplet;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Cases 0 to 7 each have their own branch; any other value reaches the default.
     */
    public final int state;
    public final Object object;

    @Override
    public final void onClick(View view) {
        // Some cases return and others break, which is the same here since nothing follows the
        // switch.
        switch (state) {
            case 2:
                WallpaperSetActivity act1 = (WallpaperSetActivity) object;

                // HomeWallpaperTask is an inner class of the activity, so it is created through
                // that instance before execute is called.
                act1.new HomeWallpaperTask().execute();
                return;
            case 6:
                GalleryImageFragment.onCameraClick((GalleryImageFragment) object, view);
                return;
            case 7:
                CustomBottomSheetFragment.closeDialog((CustomBottomSheetFragment) object, view);
                return;

            case 5:
                ImageDetailPageListener.onDeleteClick((ImageDetailActivity) object, view);
                return;


            case 3:
                QrCodeActivity.backClick((QrCodeActivity) object, view);
                break;
            case 4:
                FoulderActivity.requestStoragePermissions((FoulderActivity) object,view);
                break;
            case 0:
                DownloadWallpaperSetActivity act2 = (DownloadWallpaperSetActivity) object;

                act2.new SetSystemWallpaperTask().execute();

                break;
            case 1:
                PlayActivity act3 = (PlayActivity) object;

                // Only VISIBLE and GONE are swapped; an INVISIBLE card is left unchanged.
                if (act3.cardView.getVisibility() == View.VISIBLE) {
                    act3.cardView.setVisibility(View.GONE);
                } else if (act3.cardView.getVisibility() == View.GONE) {
                    act3.cardView.setVisibility(View.VISIBLE);
                }

                break;
            default:
                // Reached for 8 or any value without a case; object must then be an
                // ActivityTemplet.
                ActivityTemplet.handleClick((ActivityTemplet) object, view);
                return;
        }
    }

    public ViewClickDispatcher(Object obj, int state) {
        this.state = state;
        this.object = obj;
    }
}
