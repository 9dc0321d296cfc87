/*
 * Runs one follow-up action, chosen by state, when the AdsManager.AdCallback method onStatus is
 * called; state and target are fixed by the constructor and each case casts target to the class it
 * expects. Most cases either pass the target to a static method of its own class or start another
 * activity, some also logging an event through AnalyticsLogger. Case 9 saves the wallpaper shown
 * in WallpaperSetActivity as a JPEG in the public Downloads folder, and only cases 11 and 12 pass
 * the onStatus string on.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.MyPhotoShareActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.Cat_WallpaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;

import util.PathUtils;
import adapter.ImageAdapter2;
import wallpaper2.AnalyticsLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DispatchListener
        implements AdsManager.AdCallback
{
    /**
     * onStatus handles 0–9, 11, 12, 14 and 15 by name and sends every other value to its
     * default.
     */
    public final int state;
    /**
     * Object the action runs on; it must be an instance of the class the chosen case casts to.
     */
    public final Object target;

    @Override
    public final void onStatus(String inputText) {
        // Both fields are copied to locals once, and every case reads only these.
        int i = this.state;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Cases 0, 1, 5, 14 and 15 hand the target to a static method of its own class and
                // do nothing else here.
                AWallPaperActivity.callSuperOnBackPressed((AWallPaperActivity) obj);
                return;
            case 1:
                DownloadWallpaperSetActivity.onBackPressedHandled((DownloadWallpaperSetActivity) obj);
                return;
            case 2:
                // The wallpaper task's outer activity supplies the context.
                Toast.makeText(((DownloadWallpaperSetActivity.SetSystemWallpaperTask) obj).outer, "Set Wallpaper1 Successfully", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                IphoneCam_HomeActivity act = (IphoneCam_HomeActivity) obj;

                // The activity is started before the event is logged; case 4 logs first and then
                // starts.
                act.startActivity(new Intent(act, Cat_WallpaperActivity.class));
                AnalyticsLogger.logEvent(
                        act,
                        "IphoneCam_HomeActivity_Intent",
                        "advancedwallpaerclick",
                        "Cat_WallpaperActivity"
                );
                return;
            case 4:
                MoreFunctionActivity act1 = (MoreFunctionActivity) obj;

                AnalyticsLogger.logEvent(
                        act1,
                        "MoreFunctionActivity_Intent",
                        "hdcameraclick",
                        "CameraActivity"
                );

                Intent intent1 = new Intent(act1, CameraActivity.class);
                act1.startActivity(intent1);
                return;
            case 5:
                PopularWallActivity.callSuperOnBackPressed((PopularWallActivity) obj);
                return;
            case 6:
                // Held as a plain Context, since starting PhotoSelectActivity needs nothing more
                // from SecondActivity.
                Context ctx = (SecondActivity) obj;
                Intent intent = new Intent(ctx, PhotoSelectActivity.class);
                // photo_select is set to true on the intent for PhotoSelectActivity to read.
                intent.putExtra("photo_select", true);
                ctx.startActivity(intent);

                return;
            case 7:
                Date now = new Date();
                SecondActivity host = (SecondActivity) obj;

                // This stores the milliseconds elapsed since host.startDate in the static
                // SecondActivity.startTime. For example, an activity created 90000 ms ago stores
                // 90000.
                long diffMs = now.getTime() - host.startDate.getTime();
                SecondActivity.startTime = diffMs;
                TimeUnit.MILLISECONDS.toSeconds(diffMs);

                // The application context builds the intent, while the activity itself starts it.
                Intent creationIntent = new Intent(host.getApplicationContext(), MyPhotoCreationActivity.class);
                host.startActivity(creationIntent);

                return;
            case 8:
                WallDownloadedActivity act2 = (WallDownloadedActivity) obj;

                AnalyticsLogger.logEvent(
                        act2,
                        "WallDownloadedActivity_Intent",
                        "openwallpaperclick2",
                        "Cat_WallpaperActivity"
                );

                Intent intent2 = new Intent(act2, Cat_WallpaperActivity.class);
                act2.startActivity(intent2);
                // The current activity is finished right after launching, so going back from
                // Cat_WallpaperActivity does not return to it.
                act2.finish();
                return;
            case 9:
                WallpaperSetActivity act3 = (WallpaperSetActivity) obj;

                // The image view must hold a BitmapDrawable; this cast sits outside the try, so
                // any other drawable throws instead of reaching the failure toast.
                Bitmap bitmap =
                        ((BitmapDrawable) act3.imageView.getDrawable()).getBitmap();

                String baseDirPath = Environment
                        .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                        )
                        .toString();

                // Files go in an IphoneWallpaper folder under the public Downloads directory, its
                // path built by PathUtils.concat; mkdirs creates the folder and any missing
                // parents, and changes nothing if it already exists.
                File wallpaperDir = new File(
                        PathUtils.concat(baseDirPath, "/IphoneWallpaper")
                );
                wallpaperDir.mkdirs();

                // The name is "iPhoneWallpaper", then a timestamp to the second in yyyyMMdd_HHmmss
                // form, then ".jpg", joined by PathUtils.concatThree.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date());

                String filename =
                        PathUtils.concatThree(
                                "iPhoneWallpaper",
                                timeStamp,
                                ".jpg"
                        );

                File myFile = new File(wallpaperDir, filename);

                // Two saves within the same second get the same name, so an earlier file of that
                // name is deleted before writing.
                if (myFile.exists()) {
                    myFile.delete();
                }

                try {
                    FileOutputStream out =
                            new FileOutputStream(myFile);

                    // Written as JPEG at quality 100, the top of the 0 to 100 range, straight into
                    // the file stream.
                    bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            out
                    );

                    out.flush();
                    out.close();

                    // Success is reported only after flush and close return without an exception;
                    // any failure on the way shows "Download Failed".
                    Toast.makeText(
                            act3,
                            "Download Wallpaper1 Successfully",
                            Toast.LENGTH_SHORT
                    ).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(act3, "Download Failed", Toast.LENGTH_SHORT).show();
                }

                return;
            default:
                // Reached for any state with no case of its own, such as 10 or 13; the target here
                // must be an ImageAdapter2.WallpaperItemListener.
                ImageAdapter2.WallpaperItemListener itemListener = (ImageAdapter2.WallpaperItemListener) obj;

                ImageAdapter2 wallAdapter = itemListener.outer;
                Intent detailIntent = new Intent(wallAdapter.context, WallpaperImageActivity.class);
                // The detail screen gets the adapter's position and enabled flag as extras, and
                // its category as a serializable "modal" in a bundle merged in by putExtras.
                detailIntent.putExtra("POSITION", wallAdapter.position);
                Bundle bundle = new Bundle();
                detailIntent.putExtra("flag", wallAdapter.enabled);
                bundle.putSerializable("modal", wallAdapter.category);
                detailIntent.putExtras(bundle);
                Context adapterContext = wallAdapter.context;
                adapterContext.startActivity(detailIntent);
                AnalyticsLogger.logEvent(
                        adapterContext,
                        "wallpaperAdapter",
                        "moreButton",
                        "WallpaperImageActivity"
                );
                return;
            case 11:
                // Only cases 11 and 12 use inputText, handing it to a static method of the
                // target's class.
                MyPhotoShareActivity.onLoadAdResult((MyPhotoShareActivity) obj, inputText);
                return;
            case 12:
                ScrapBookActivity.onViewListenerResult((ScrapBookActivity) obj, inputText);
                return;
            case 14:
                ImagePreviewActivity.callSuperBackPressed((ImagePreviewActivity) obj);
                return;
            case 15:
                WallpaperImageActivity.defaultOnBackPressed((WallpaperImageActivity) obj);
                return;
        }
    }

    public DispatchListener(Object inputObj, int flag) {
        this.state = flag;
        this.target = inputObj;
    }
}
