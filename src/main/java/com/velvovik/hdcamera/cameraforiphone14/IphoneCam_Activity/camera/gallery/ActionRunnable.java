/*
 * Lets work be posted as a plain Runnable while the logic stays in static methods. Id 0 runs the
 * detail loader's deferred step, 1 restores and reloads the gallery view, and any other id hands
 * target, as an a_2, to the wallpaper callback.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import m6.a_2;

/**
 * Runs one of several deferred actions, chosen by actionId.
 */
public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public ActionRunnable(Object target,
                          int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: ImageDetailLoaderKt.runDeferred((ImageDetailActivity) target); break;
            case 1: GalleryViewActivity.restoreAndReload((GalleryViewActivity) target); break;
            default: ImageDetailActivity.invokeWallpaperCallback((a_2) target); break;
        }
    }
}
