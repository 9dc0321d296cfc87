/*
 * Ad callback that carries out a deferred item click once onStatus runs, with kind choosing the
 * action and position indexing into that screen's data. Kind 0 opens the share screen for a saved
 * photo, and kind 1 opens the wallpaper setter. Every other kind sets a lock screen wallpaper from
 * an image detail page and passes on the ad result string. target must be the object that kind
 * expects, because each branch casts it.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;

import wallpaper2.AnalyticsLogger;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailPageListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.MyPhotoShareActivity;

public final class GenericItemClickListener implements AdsManager.AdCallback {
    public final int kind;
    public final int position;
    /**
     * Held as Object because its real type depends on kind; a mismatch fails with
     * ClassCastException in onStatus.
     */
    public final Object target;

    @Override
    public final void onStatus(String result) {
        int index;
        switch (this.kind) {
            case 0: {
                MyPhotoCreationActivity.MyPhotoCreationItemClickListener listener =
                        (MyPhotoCreationActivity.MyPhotoCreationItemClickListener) this.target;
                listener.getClass();
                // Read from the static filePaths array, so that array must still hold the list the
                // position came from.
                String uri = MyPhotoCreationActivity.filePaths[this.position];
                MyPhotoCreationActivity activity = listener.activity;
                Intent intent = new Intent(activity.getApplicationContext(), MyPhotoShareActivity.class);
                intent.putExtra("FinalURI", uri);
                AnalyticsLogger.logEvent(activity, "MyPhotoCreationActivity_Intent",
                        "MyPhotoCreationActivity_grid_image_itemclick", "WallDownloadedActivity");
                activity.startActivity(intent);
                return;
            }

            case 1: {
                WallpaperActivity.WallpaperItemHolder holder = (WallpaperActivity.WallpaperItemHolder) this.target;
                AnalyticsLogger.logEvent(holder.activity, "WallpaperActivity_Intent", "WallpaperActivity", "WallpaperSetActivity");
                int reqCode = WallpaperActivity.defaultCode;
                Intent intent = new Intent(holder.activity, WallpaperSetActivity.class);
                // For example, position 3 sends wallpaperIds[3] as the POSITION extra; a position
                // past the array end throws.
                intent.putExtra("POSITION", holder.activity.wallpaperIds[this.position]);
                holder.activity.startActivity(intent);
                return;
            }

            default:
                index = this.position;
                ImageDetailPageListener.setLockWallpaper((ImageDetailActivity) this.target, index, result);
        }
    }

    /**
     * The parameters come in the order position, kind, target, which differs from the order of the
     * fields.
     */
    public GenericItemClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
