/*
 * Routes a view click to one of eight actions chosen by kind, on the object in target: opening the
 * home screen, stepping to the previous ringtone, showing an ad before a wallpaper action, going
 * back, dismissing a dialog, closing a bottom sheet, saving a template, or toggling the preview
 * menu and sharing the current wallpaper. Kinds outside 0 to 7 do nothing. Each branch casts
 * target to the class it needs, so a caller must pair kind with a matching object.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;

import androidx.core.content.FileProvider;

import util.PathUtils;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.ScanResultActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.BottomSheetDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;

import java.io.File;

public final class ViewActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener because Activity and Dialog both implement it, so
     * one field can hold both activities and dialogs.
     */
    public final View.OnCreateContextMenuListener target;

    public ViewActionListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExitActivity exitActivity = (ExitActivity) this.target;
                // The exit screen stays in place; only a new home activity is started.
                exitActivity.startActivity(new Intent(exitActivity, IphoneCam_HomeActivity.class));
                return;
            case 1:
                SoundShareActivity soundShareActivity = (SoundShareActivity) this.target;
                try {
                    // Previous stops at the first item, where currentNumber is 1, and
                    // currentNumber stays selectedIndex + 1. Example: at index 0, currentNumber is
                    // 1, so the click does nothing.
                    if (soundShareActivity.currentNumber != 1) {
                        // Mirror of the next button in ClickDispatcher kind 1: the index moves
                        // down, the title and counter are refreshed, and the shared player is
                        // released and rebuilt for the new sound.
                        soundShareActivity.selectedIndex--;
                        soundShareActivity.titleText.setText(SoundShareActivity.ringtoneNames[soundShareActivity.selectedIndex]);
                        soundShareActivity.currentNumber = soundShareActivity.selectedIndex + 1;
                        soundShareActivity.countText.setText(soundShareActivity.currentNumber + "/" + soundShareActivity.ringtoneList.size());
                        RingToneActivity.mediaPlayer.reset();
                        RingToneActivity.mediaPlayer.release();
                        RingToneActivity.mediaPlayer = MediaPlayer.create(soundShareActivity, soundShareActivity.ringtoneList.get(soundShareActivity.selectedIndex).getSound());
                        int x = RingToneActivity.mediaPlayer.getAudioSessionId();
                        // The visualizer follows the new player only when its session id is not
                        // -1.
                        if (x != -1) {
                            soundShareActivity.visualizer.setAudioSessionId(x);
                        }
                        soundShareActivity.playButton.setImageResource(R.drawable.cam_pause_button);
                        // Only the entry at selectedIndex is marked as playing, which relies on
                        // both lists sharing indexes.
                        for (int j = 0; j < CommanApplication.getInstance().allRingtoneList.size(); j++) {
                            if (j == soundShareActivity.selectedIndex) {
                                CommanApplication.getInstance().allRingtoneList.get(j).setPlay(true);
                            } else {
                                CommanApplication.getInstance().allRingtoneList.get(j).setPlay(false);
                            }
                        }
                        soundShareActivity.refreshRingtones();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) this.target;
                int i3 = WallpaperSetActivity.defaultPosition;
                // The wallpaper action itself runs in DispatchListener kind 9 once the ad reports
                // back, not in this click.
                AdsManager.getInstance().showInterstitial(wallpaperSetActivity, new DispatchListener(wallpaperSetActivity, 9));
                return;
            case 3:
                ((ScanResultActivity) this.target).onBackPressed();
                return;
            case 4:
                ((Dialog) this.target).dismiss();
                return;
            case 5:
                // Forwards both the dialog and the clicked view to a static handler.
                BottomSheetDialog.onCloseClick((BottomSheetDialog) this.target, view);
                return;
            case 6:
                ((ActivityOpenTemplet) this.target).saveAndOpenEditor();
                return;
            case 7:
                ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) this.target;
                // Each click flips the menu between shown and hidden before the share or download
                // step.
                if (imagePreviewActivity.menuOpen) {
                    imagePreviewActivity.hideMenu();
                } else {
                    imagePreviewActivity.showMenu();
                }
                // analyze is set before either path, including the download path that
                // returns early.
                imagePreviewActivity.analyze = 1;
                Uri fileUri;
                Intent shareIntent;
                // both storage modes resolve to the same Downloads path
                if (imagePreviewActivity.useStorageDir) {
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    // The name comes from the pager's current item, so imageName must be indexed
                    // the same way as the pages.
                    File file = new File(builder.append(imagePreviewActivity.imageName.get(imagePreviewActivity.viewPager.getCurrentItem())).toString());
                    // A missing file is downloaded or set instead of shared, and the click ends
                    // there.
                    if (!file.exists()) {
                        imagePreviewActivity.downOrSetImage();
                        return;
                    }
                    // The thread policy is relaxed to allow all operations on this thread before
                    // resolving the URI; it is not restored afterwards.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    // The authority is the package name plus .provider, which has to match a
                    // FileProvider declared for the app or getUriForFile throws.
                    fileUri = FileProvider.getUriForFile(imagePreviewActivity.getApplicationContext(), imagePreviewActivity.getApplicationContext().getPackageName() + ".provider", file);
                    shareIntent = new Intent();
                } else {
                    // Same steps as the branch above, so a change to one must be copied to the
                    // other.
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    File file = new File(builder.append(imagePreviewActivity.imageName.get(imagePreviewActivity.viewPager.getCurrentItem())).toString());
                    if (!file.exists()) {
                        imagePreviewActivity.downOrSetImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    fileUri = FileProvider.getUriForFile(imagePreviewActivity.getApplicationContext(), imagePreviewActivity.getApplicationContext().getPackageName() + ".provider", file);
                    shareIntent = new Intent();
                }
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                shareIntent.setType("image/png");
                // The chooser is started with request code 33, so its result arrives in the
                // activity's onActivityResult under that code.
                imagePreviewActivity.startActivityForResult(Intent.createChooser(shareIntent, "Share File"), 33);
                return;
        }
    }
}
