/*
 * Handles the result of an interstitial ad by opening a screen for the tapped item, choosing the
 * branch from type. For type 0 the owner must be an ItemClickListener, and the item's absolute
 * file path goes to DownloadWallpaperSetActivity. For any other type the owner must be an
 * IphoneFragment.GridItemListener, and that fragment's wallpaper entry goes to FullScreenActivity.
 * A type that does not match the owner's class throws ClassCastException at the cast.
 */
package gallery;

import android.content.Intent;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DownloadWallpaperSetActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.IphoneFragment;
import wallpaper2.AnalyticsLogger;

import java.io.File;

public final class ItemCallback implements AdsManager.AdCallback {

    public final int index;

    public final int type;

    public final Object owner;


    public ItemCallback(int index, int type, Object owner) {
        this.type = type;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onStatus(String count) {

        // The count argument is not read; only type picks the branch.
        switch (this.type) {
            case 0:
                ItemClickListener listener = (ItemClickListener) owner;
                WallpaperAdapter wallpaperAdapter = listener.adapter;
                // Any exception from logging, the index lookup or the launch is swallowed, so a
                // stale index silently opens nothing.
                try {
                    AnalyticsLogger.logEvent(wallpaperAdapter.context, "DownloadwallAdapter_Intent", "itemViewclick", "DownloadWallpaperSetActivity");
                    File file = new File(wallpaperAdapter.items.get(index).path);
                    Intent intent = new Intent(wallpaperAdapter.context, DownloadWallpaperSetActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    wallpaperAdapter.context.startActivity(intent);
                } catch (Exception unused) {
                }
                break;
            default:

                IphoneFragment.GridItemListener listener1 = (IphoneFragment.GridItemListener) owner;
                IphoneFragment fragment = listener1.fragment;
                Intent intent1 = new Intent(fragment.context, FullScreenActivity.class);
                // The default branch has no try, so an out-of-range index throws here;
                // "image_path" carries the title field and "image_name" the trimmed wallpaper
                // field.
                intent1.putExtra("image_path", fragment.wallList.get(index).title);
                intent1.putExtra("image_name", fragment.wallList.get(index).wallpaper.trim());
                fragment.startActivity(intent1);
                AnalyticsLogger.logEvent(fragment.requireContext(), "IphoneFragment_Intent", "gridView", "FullScreenActivity");
        }
    }
}
