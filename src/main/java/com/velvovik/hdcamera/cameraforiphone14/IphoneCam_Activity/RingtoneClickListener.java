/*
 * Handles two buttons of SoundShareActivity, picked by state: 0 toggles preview playback of the
 * selected ringtone and any other value starts setting it as a contact ringtone. Playback goes
 * through the static RingToneActivity.mediaPlayer, and the play flags in the application-wide
 * allRingtoneList are kept in step with it. The contact path checks permissions and then
 * write-settings access, and only with both shows a confirm dialog.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.R;

public final class RingtoneClickListener implements View.OnClickListener {

    /**
     * 0 selects playback; every other value selects the contact-ringtone path.
     */
    public final int state;
    public final SoundShareActivity activity;

    @Override
    public final void onClick(View view) {
        switch (state) {
            case 0:
                try {
                    // RingToneActivity.mediaPlayer is static and shared. It is stopped, reset and
                    // released before being replaced, so the old clip cannot keep playing.
                    if (!activity.mediaPrepared) {
                        RingToneActivity.mediaPlayer.stop();
                        RingToneActivity.mediaPlayer.reset();
                        RingToneActivity.mediaPlayer.release();

                        // A fresh player is built for the clip at selectedIndex, which is why the
                        // old one was released just before.
                        RingToneActivity.mediaPlayer = MediaPlayer.create(activity, activity.ringtoneList.get(activity.selectedIndex).getSound());

                        int sid = RingToneActivity.mediaPlayer.getAudioSessionId();
                        // The visualizer is attached to the new player's audio session; a session
                        // id of -1 is skipped and the visualizer keeps its previous one.
                        if (sid != -1) activity.visualizer.setAudioSessionId(sid);

                        activity.durationText.setText(activity.formatDuration(RingToneActivity.mediaPlayer.getDuration()));
                        // mediaPrepared stops later clicks from rebuilding the player, so they
                        // only toggle pause and play.
                        activity.mediaPrepared = true;

                        // Every entry's play flag is cleared, so no item stays marked as playing
                        // after the clip is replaced.
                        for (int j = 0; j < CommanApplication.getInstance().allRingtoneList.size(); j++) {
                            CommanApplication.getInstance().allRingtoneList.get(j).setPlay(false);
                        }
                    }

                    // A playing clip is paused and the play icon shown; a stopped one starts and
                    // shows the pause icon.
                    if (RingToneActivity.mediaPlayer.isPlaying()) {
                        RingToneActivity.mediaPlayer.pause();
                        activity.playButton.setImageResource(R.drawable.cam_play_button);
                        for (int j = 0; j < CommanApplication.getInstance().allRingtoneList.size(); j++) {
                            CommanApplication.getInstance().allRingtoneList.get(j).setPlay(false);
                        }
                    } else {
                        // The progress timer and the first progress post, 50 ms later, start only
                        // once per activity, guarded by progressUpdateStarted.
                        if (!activity.progressUpdateStarted) {
                            activity.progressUpdateStarted = true;
                            activity.startProgressTimer();
                            activity.progressHandler.postDelayed(activity.progressRunnable, 50);
                        }
                        RingToneActivity.mediaPlayer.start();
                        activity.playButton.setImageResource(R.drawable.cam_pause_button);
                        // Only the selected entry is marked as playing; the pause branch clears
                        // all flags.
                        CommanApplication.getInstance().allRingtoneList.get(activity.selectedIndex).setPlay(true);
                    }
                } catch (Exception exception) {
                    // Any exception, such as an index outside the list, ends in a toast without
                    // touching the flags further.
                    Toast.makeText(activity, "something wants wrong please try again", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                activity.pendingIndex = 0;
                activity.pendingType = "CntRingtone";
                // As in the ringtone path of ActivityActionClickListener, a false result (some
                // permission missing) triggers the request, here with code 113.
                if (!CommanApplication.checkWriteStoragePermissioncnt(activity)) {
                    activity.requestPermissions(activity.contactPermissions, 113);
                    // pendingIndex is set to selectedIndex in both branches, here right after the
                    // request is sent.
                    activity.pendingIndex = activity.selectedIndex;
                } else {
                    try {
                        activity.pendingIndex = activity.selectedIndex;
                        // With write-settings access a confirm dialog is built; playback is paused
                        // and the play icon shown before it appears.
                        if (Settings.System.canWrite(activity)) {
                            final Dialog dialog = new Dialog(activity);
                            dialog.setContentView(R.layout.layout_set_ringtone);
                            dialog.setCancelable(true);
                            ConstraintLayout cancle = dialog.findViewById(R.id.layoutCancle);
                            ConstraintLayout update = dialog.findViewById(R.id.layoutUpdate);
                            TextView textViewSet = dialog.findViewById(R.id.txt_set);
                            textViewSet.setText("  watch Rewarded ads video\n  and set ringtone as Contact  ");
                            // Cancel gets the dialog-only DismissDialogClickListener, while the
                            // confirm button gets the one built with the activity as well.
                            cancle.setOnClickListener(new DismissDialogClickListener(dialog));
                            update.setOnClickListener(new DismissDialogClickListener(activity, dialog));
                            RingToneActivity.mediaPlayer.pause();
                            activity.playButton.setImageResource(R.drawable.cam_play_button);
                            // The rounded background replaces the dialog window's default one
                            // before it is shown.
                            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.rounded_dialog_update_background));
                            dialog.show();
                        } else {
                            // Without write-settings access the system screen for this package
                            // opens with request code 112, the same code the ringtone path of
                            // ActivityActionClickListener uses.
                            RingToneActivity.mediaPlayer.pause();
                            activity.playButton.setImageResource(R.drawable.cam_play_button);
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            try {
                                activity.startActivityForResult(intent, 112);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Errors here are only logged, with no message to the user.
                        Log.e("TAG", "onCreate: " + e);
                    }
                }
                break;
        }
    }

    public RingtoneClickListener(SoundShareActivity activity,int state){
        this.state = state;
        this.activity = activity;
    }
}
