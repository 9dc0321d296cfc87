/*
 * Handles OK in the lock-screen dialog. It sets actionType to 2 and looks for the current page's
 * file in the public Downloads/IphoneWallpaper folder, the same folder DownloadImageTask writes
 * to. An existing file goes straight to LockWallpaperTask; a missing one is downloaded first, and
 * DownloadImageTask.onPostExecute passes actionType 2 on to LockWallpaperTask.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import java.io.File;

public final class LockScreenConfirmListener implements View.OnClickListener {
        public final LockScreenClickListener clickListener;
        public final Dialog dialog;

        public LockScreenConfirmListener(LockScreenClickListener clickListener, Dialog dialog) {
            this.clickListener = clickListener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Any exception, such as an index or storage error, is dropped so that the dialog
            // below still closes.
            try {
                ImagePreviewActivity2 ma = this.clickListener.activity;
                if (ma.modernStorage) {
                    // Set before the check so that a download's completion routes to the
                    // lock-screen task.
                    ma.actionType = 2;
                    String path= ma.fileNames.get(ma.viewPager.getCurrentItem());
                    File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/IphoneWallpaper/"+path);
                    if ((file1).exists()){
                        ma.new LockWallpaperTask().execute(file1.getAbsolutePath());
                    }else{
                        ma.downloadCurrentImage();
                    }
                } else {
                    ma.actionType = 2;
                    String path =ma.fileNames.get(ma.viewPager.getCurrentItem());
                    File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/IphoneWallpaper/"+path);
                    if ((file1).exists()) {
                        ma.new LockWallpaperTask().execute(file1.getAbsolutePath());
                    }else{
                        ma.downloadCurrentImage();
                    }
                }
            } catch (Exception ignored) {
            }

            dialog.dismiss();
        }
    }
