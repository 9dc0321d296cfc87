/*
 * Turns a click into one of several actions, chosen by the state given at construction and run on
 * the object also given there. Each case casts obj to the class it expects, so the pair must match
 * or onClick throws ClassCastException. Case 0 shares a saved image, 1 finishes the app's
 * activities, 3 sets the selected ringtone after checking permissions, 4 starts a
 * LockWallpaperTask and 6 restarts QR scanning. Cases 2 and 5 call onBackPressed, 7 dismisses a
 * bottom sheet, and any other value calls onBackClicked on an ActivityOpenTemplet.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AppOpenManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.FavouriteActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.QrCodeActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.BottomSheetDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;

import java.io.File;
import java.net.URLConnection;

public final class ActivityActionClickListener implements View.OnClickListener {

    /**
     * Object the action runs on; its runtime class must be the one the chosen case casts to.
     */
    public final Object obj;

    /**
     * Selects the case in onClick; 0 to 7 have their own case and any other value reaches default.
     */
    public final int state;

    @Override
    public final void onClick(View view) {
        switch (state) {
            case 5:
                ((FavouriteActivity) obj).onBackPressed();
                break;
            case 6:

                QrCodeActivity.restartScanning((QrCodeActivity) obj, view);
                break;

            case 7:
                ((BottomSheetDialog) obj).dismiss();
                break;
            // Although default sits between cases, Java matches a label by value, so it only runs
            // for states with no case, such as 8 or -1; the cases written below it are still
            // reached.
            default:
                ((ActivityOpenTemplet) obj).onBackClicked();
                break;


            case 0:
                DownloadWallpaperSetActivity act = (DownloadWallpaperSetActivity) obj;

                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("image/*");
                // Lets the receiving app read the content URI placed in the intent.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                act.getIntent();

                File file = new File(act.filePath);

                // FileProvider turns the file path into a content URI under the authority
                // packageName + ".provider", which must match a provider declared for the app; the
                // URI is stored on the activity as well as sent.
                act.mediaUri = FileProvider.getUriForFile(
                        act.getApplicationContext(),
                        act.getApplicationContext().getPackageName() + ".provider",
                        file
                );

                // Guessed from the file extension, for example "image/jpeg" for "photo.jpg"; an
                // unrecognised extension gives null.
                String mimeType =
                        URLConnection.guessContentTypeFromName(
                                file.getName()
                        );

                intent.setDataAndType(
                        act.mediaUri,
                        mimeType
                );

                String shareBody =
                        "Camera for iphone ! Download Now : https://play.google.com/store/apps/details?id="
                                + act.getPackageName();

                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareBody + "\n\nCapture. Share. Relive the Moments"
                );

                intent.putExtra(
                        Intent.EXTRA_STREAM,
                        act.mediaUri
                );

                // startActivity can throw a RuntimeException such as ActivityNotFoundException
                // when nothing handles the chooser; it is caught and shown as a short toast
                // instead of ending the app.
                try {
                    act.startActivity(
                            Intent.createChooser(
                                    intent,
                                    "Share via"
                            )
                    );
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Toast.makeText(
                            act,
                            "error.",
                            Toast.LENGTH_SHORT
                    ).show();
                }


                break;

            case 4:
                WallpaperSetActivity act4 = (WallpaperSetActivity) obj;

                // LockWallpaperTask is an inner class, so it is created through the activity
                // instance, which it can then reach.
                WallpaperSetActivity.LockWallpaperTask task = act4.new LockWallpaperTask();
                task.execute();
                break;
            case 2:
                ListWallpaperActivity act3 = (ListWallpaperActivity) obj;

                act3.onBackPressed();

                break;


            case 1:
                ExitActivity act1 = (ExitActivity) obj;

                // The static flag is set before finishing, so it is already in place when the
                // affinity's activities are finished.
                AppOpenManager.skipNextAd = true;
                act1.finishAffinity();

                break;

            case 3:
                SoundShareActivity act5 = (SoundShareActivity) obj;

                try {
                    // pendingIndex and pendingType are recorded before any permission request, and
                    // pendingIndex is then set to selectedIndex in every branch that returns
                    // normally.
                    act5.pendingIndex = 0;
                    act5.pendingType = "Ringtone";
                    // Without the storage permission, the request is made with code 111 and the
                    // ringtone is not set on this click.
                    if (!CommanApplication.checkWriteStoragePermission(act5)) {
                        act5.requestPermissions(act5.ringtonePermissions, 111);
                        act5.pendingIndex = act5.selectedIndex;
                    } else {
                        act5.pendingIndex = act5.selectedIndex;
                        // With write-settings access the ringtone is set at once, using the same
                        // index into ringtoneNames and ringtoneList, so the two must line up.
                        if (Settings.System.canWrite(act5)) {
                            String name = SoundShareActivity.ringtoneNames[act5.selectedIndex];
                            act5.setAsRingtone(act5.ringtoneList.get(act5.selectedIndex).getSound(), name);
                        } else {
                            // Without write-settings access, playback is paused, the play icon
                            // restored and the system write-settings screen opened for this
                            // package with request code 112; if that screen cannot start, the
                            // error is only printed.
                            RingToneActivity.mediaPlayer.pause();
                            act5.playButton.setImageResource(R.drawable.cam_play_button);
                            Intent intent1 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent1.setData(Uri.parse("package:" + act5.getPackageName()));
                            try {
                                act5.startActivityForResult(intent1, 112);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Any exception from the steps above, such as an index outside ringtoneList,
                    // ends in a short toast.
                    exception.printStackTrace();
                    Toast.makeText(
                            act5,
                            "error.",
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
        }
    }

    public ActivityActionClickListener(Object object,int state){
        this.state = state;
        this.obj = object;
    }

}
