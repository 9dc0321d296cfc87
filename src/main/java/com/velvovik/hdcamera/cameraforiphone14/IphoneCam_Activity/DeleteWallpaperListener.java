/*
 * Confirms a delete from a dialog button: the wallpaper's content URI is removed through the
 * activity's ContentResolver, the downloaded-wallpapers screen is opened, and the current activity
 * finishes so Back does not lead to the removed item.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class DeleteWallpaperListener implements DialogInterface.OnClickListener {
    public final DownloadWallpaperSetActivity activity;
    public final Uri uri;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = DownloadWallpaperSetActivity.FLAG_NONE;
        this.activity.getContentResolver().delete(this.uri, null, null);
        this.activity.startActivity(new Intent(this.activity, WallDownloadedActivity.class));
        this.activity.finish();
    }

    public DeleteWallpaperListener(DownloadWallpaperSetActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
