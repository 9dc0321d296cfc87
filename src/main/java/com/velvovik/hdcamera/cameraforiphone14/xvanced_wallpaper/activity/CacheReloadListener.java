/*
 * Handles a finished Firebase Storage download by rereading the downloaded ios.json from disk and
 * passing the parsed categories to the activity that started the task.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

public final class CacheReloadListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final WallpaperListActivity.LoadWallpapersTask task;

    public CacheReloadListener(WallpaperListActivity.LoadWallpapersTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        // The snapshot is ignored; the data comes from the file the download just wrote.
        CategoryModal cachedCategories = WallpaperListActivity.loadCachedCategories(this.task.activity);
        this.task.activity.showCategories(cachedCategories);
    }
}
