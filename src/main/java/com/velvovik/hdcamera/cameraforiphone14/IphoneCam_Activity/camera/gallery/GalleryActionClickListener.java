/*
 * Binds a detail screen, a position and a payload so that a click either toggles a favourite
 * through a DBHandler (id 0) or sets the home and lock wallpaper from a bottom sheet (id 1). For
 * any other id, onClick does nothing.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.DBHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Routes a click with a position to one of several handlers chosen by actionId.
public final class GalleryActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object payload;
    public final int position;

    /**
     * Shortcut for the wallpaper sheet that always uses id 1 and stores the sheet as payload.
     */
    public GalleryActionClickListener(ImageDetailActivity ImageDetailActivity, BottomSheetDialog bottomSheetDialog, int position) {
        this.actionId = 1;
        this.target = ImageDetailActivity;
        this.payload = bottomSheetDialog;
        this.position = position;
    }

    /**
     * General form. For id 0 the payload must be a DBHandler.
     */
    public GalleryActionClickListener(Object target, int position, Object payload, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ImageDetailPageListener.toggleFavourite((ImageDetailActivity) target, position, (DBHandler) payload, v); break;
            case 1: ImageDetailPageListener.setHomeLockWallpaperClick((ImageDetailActivity) target, (BottomSheetDialog) payload, position, v); break;
        }
    }
}
