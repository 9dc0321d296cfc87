/*
 * Routes a view click to one of five unrelated actions on the object held in target, chosen by
 * kind: 0 runs SetLockWallpaperTask, 1 steps SoundShareActivity to the next ringtone, 2 passes the
 * wallpaper bitmap to shareBitmap, 3 hands the click to the bottom sheet, and any other value
 * calls onNextClicked on the template screen. The caller must pass a target whose class matches
 * kind, or the cast throws in onClick; only kinds 1 and 2 catch exceptions.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.CustomBottomSheetFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadWallpaperSetActivity downloadWallpaperSetActivity = (DownloadWallpaperSetActivity) this.target;
                int i = DownloadWallpaperSetActivity.FLAG_NONE;
                // The task is an inner class, so it is created on this activity instance and
                // started with no arguments.
                downloadWallpaperSetActivity.new SetLockWallpaperTask().execute(new Void[0]);
                return;
            case 1:
                SoundShareActivity soundShareActivity = (SoundShareActivity) this.target;
                String[] strArr = SoundShareActivity.ringtoneNames;
                try {
                    // Next stops on the last item, where currentNumber equals the list size, and
                    // currentNumber stays selectedIndex + 1. Example: with 5 ringtones at index 4,
                    // currentNumber is 5, so the click does nothing.
                    if (soundShareActivity.currentNumber != soundShareActivity.ringtoneList.size()) {
                        soundShareActivity.selectedIndex++;
                        soundShareActivity.titleText.setText(SoundShareActivity.ringtoneNames[soundShareActivity.selectedIndex]);
                        soundShareActivity.currentNumber = soundShareActivity.selectedIndex + 1;
                        soundShareActivity.countText.setText(soundShareActivity.currentNumber + "/" + soundShareActivity.ringtoneList.size());
                        // The static player shared with RingToneActivity is reset and released
                        // before being replaced, so the old sound stops and its resources are
                        // freed before MediaPlayer.create builds one for the new index.
                        RingToneActivity.mediaPlayer.reset();
                        RingToneActivity.mediaPlayer.release();
                        RingToneActivity.mediaPlayer = MediaPlayer.create(soundShareActivity, soundShareActivity.ringtoneList.get(soundShareActivity.selectedIndex).getSound());
                        int x = RingToneActivity.mediaPlayer.getAudioSessionId();
                        // The visualizer is rebound to the new player's session only when the id
                        // is not -1.
                        if (x != -1) {
                            soundShareActivity.visualizer.setAudioSessionId(x);
                        }
                        soundShareActivity.playButton.setImageResource(R.drawable.cam_pause_button);
                        // Only the entry at selectedIndex is marked as playing. This relies on
                        // allRingtoneList lining up with ringtoneList by index.
                        for (int j = 0; j < CommanApplication.getInstance().allRingtoneList.size(); j++) {
                            if (j == soundShareActivity.selectedIndex) {
                                CommanApplication.getInstance().allRingtoneList.get(j).setPlay(true);
                            } else {
                                CommanApplication.getInstance().allRingtoneList.get(j).setPlay(false);
                            }
                        }
                        // Runs after the play flags change so the refresh sees the new selection.
                        soundShareActivity.refreshRingtones();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) this.target;
                int i2 = WallpaperSetActivity.defaultPosition;
                try {
                    // The cast assumes the image view holds a BitmapDrawable; another drawable
                    // type or a null drawable throws, and the catch drops the share without
                    // notice.
                    wallpaperSetActivity.shareBitmap(((BitmapDrawable) wallpaperSetActivity.imageView.getDrawable()).getBitmap());
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 3:
                CustomBottomSheetFragment.onItemClick((CustomBottomSheetFragment) this.target, view);
                return;
            default:
                // Every kind other than 0 to 3 lands here, so the target must be an
                // ActivityOpenTemplet.
                Object obj = this.target;
                ((ActivityOpenTemplet) obj).onNextClicked();
                return;
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public ClickDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
