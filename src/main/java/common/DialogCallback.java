package common;

import android.app.Dialog;
import android.os.Environment;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;

import util.PathUtils;

import java.io.File;

/**
 * Runs after the interstitial of ImagePreviewActivity's "set as home screen" confirm (kind 5): the
 * current page's image becomes the home screen wallpaper, downloaded first when it is not saved
 * yet, and the dialog closes.
 */
public final class DialogCallback implements AdsManager.AdCallback {
    public final int kind;
    public final ImagePreviewActivity activity;
    public final Dialog dialog;

    public DialogCallback(int kind, ImagePreviewActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStatus(String status) {
        ImagePreviewActivity act = this.activity;
        // 3 makes ImageDownloadTask set the downloaded file as the home screen wallpaper.
        act.analyze = 3;
        StringBuilder builder = new StringBuilder();
        PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
        File file = new File(builder.append(act.imageName.get(act.viewPager.getCurrentItem())).toString());
        if (file.exists()) {
            act.new SetHomeWallpaperTask().execute(file.getAbsolutePath());
        } else {
            act.downOrSetImage();
        }
        dialog.dismiss();
    }
}
