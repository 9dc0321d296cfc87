/*
 * Carries a list position and a target through an ads callback so the pending action resumes once
 * AdsManager reports a status. Ids 0 and 1 pass the position and the status name to the detail
 * screen's handler that sets both wallpapers or creates a PDF. Any other id opens the full-screen
 * wallpaper view for that position.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.content.Intent;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.AWallPaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;

/**
 * Continues a position-based action once the ads callback fires, chosen by actionId.
 */
public final class AdsPositionCallback implements AdsManager.AdCallback {
    public final int actionId;
    public final Object target;
    public final int position;

    public AdsPositionCallback(int position,
                               int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onStatus(String name) {
        switch (actionId) {
            case 0: ImageDetailPageListener.setBothWallpaper((ImageDetailActivity) target, position, name); break;
            case 1: ImageDetailPageListener.createPdf((ImageDetailActivity) target, position, name); break;
            default: {
                // On this path the status name is ignored. Position indexes the outer activity's
                // wallpapers list, so it must still be in range when the callback fires.
                AWallPaperActivity.ItemClickListener itemListener = (AWallPaperActivity.ItemClickListener) target;
                Intent in = new Intent(itemListener.outer.wallpaperActivity, FullScreenActivity.class);
                // Both extras come from the same list entry: the trimmed wallpaper field is sent
                // as image_name and the title as image_path.
                in.putExtra("image_name", itemListener.outer.wallpapers.get(position).wallpaper.trim());
                in.putExtra("image_path", itemListener.outer.wallpapers.get(position).title);
                itemListener.outer.startActivity(in);
                return;
            }
        }
    }
}
