/*
 * Dialog button handler that deletes the chosen photo through the content resolver, then replaces
 * the current screen with the downloaded wallpapers screen and logs the delete.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import wallpaper2.AnalyticsLogger;

public final class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyPhotoCreationActivity activity;
    public final Uri uri;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] strArr = MyPhotoCreationActivity.fileNames;
        // The count of deleted rows is not checked, so the screen changes even when nothing was
        // removed.
        this.activity.getContentResolver().delete(this.uri, null, null);
        MyPhotoCreationActivity activity = this.activity;
        activity.startActivity(new Intent(activity, WallDownloadedActivity.class));
        this.activity.finish();
        // Logging after finish still works because finish only schedules the end of the activity.
        AnalyticsLogger.logEvent(this.activity, "MyPhotoCreationActivity_Intent", "MyPhotoCreation_delete", "WallDownloadedActivity");
    }

    public PhotoDeleteConfirmListener(MyPhotoCreationActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
