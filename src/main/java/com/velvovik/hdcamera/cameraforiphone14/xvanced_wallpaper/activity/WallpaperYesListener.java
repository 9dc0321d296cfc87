/*
 * Looks up the file for the activity's current page under a path built by PathUtils.appendPath,
 * then closes the dialog after a wallpaper task or download has started.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import util.PathUtils;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Yes button of the home-screen dialog. If the current image is already saved, it runs
 * HomeWallpaperTask. Otherwise it starts the download with actionType 3, and the follow-up comes
 * from DownloadImageTask.onPostExecute.
 */
public final class WallpaperYesListener implements View.OnClickListener {
        public final SetWallpaperClickListener clickListener;
        public final Dialog dialog;

        public WallpaperYesListener(SetWallpaperClickListener clickListener, Dialog dialog) {
            this.clickListener = clickListener;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            ImagePreviewActivity2 ma = this.clickListener.activity;
            if (ma.modernStorage) {
                // Set before the check, so a download's onPostExecute routes to HomeWallpaperTask;
                // it also stays at 3 when the file already exists.
                ma.actionType = 3;

                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                sb.append(ma.fileNames.get(ma.viewPager.getCurrentItem()));
                File file1 = new File(sb.toString());

                if ((file1).exists()) {
                    ma.new HomeWallpaperTask().execute(file1.getAbsolutePath());
                } else {
                    ma.downloadCurrentImage();
                }
            } else {
                ma.actionType = 3;
                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                sb.append(ma.fileNames.get(ma.viewPager.getCurrentItem()));
                File file1 = new File(sb.toString());
                if ((file1).exists()) {
                    ma.new HomeWallpaperTask().execute(file1.getAbsolutePath());
                } else {
                    ma.downloadCurrentImage();
                }
            }
            // No try surrounds the steps above, so an exception there leaves the dialog open,
            // unlike in the lock-screen confirm listener.
            dialog.dismiss();
        }
    }
