/*
 * Handles a ringtone's save-and-share button. It stops the shared player, makes sure storage
 * permissions are granted, then saves and shares the ringtone at this position.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;

public final class RingtonePlayClickListener implements View.OnClickListener {

    public final RingToneActivity.RingtoneAdapter holder;
    public final int position;

    public RingtonePlayClickListener(RingToneActivity.RingtoneAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The static player is stopped first, so playback ends even when the permission check
        // below returns early.
        RingToneActivity.mediaPlayer.stop();

        String[] perms = holder.activity.storagePermissions;
        if (!holder.activity.hasPermissions()) {
            holder.activity.requestPermissions(perms, 111);
            // The position is saved in selectedPosition so it is kept while the request with code
            // 111 is pending.
            holder.activity.selectedPosition = position;
            return;
        }

        // position indexes both RingToneActivity.ringtoneNames and the application's
        // allRingtoneList, so the two must stay in the same order and length. Otherwise the wrong
        // name is paired with the sound, or an index exception is thrown.
        String name = RingToneActivity.ringtoneNames[position];

        holder.activity.saveAndShareRingtone(
                CommanApplication
                        .getInstance()
                        .allRingtoneList
                        .get(position)
                        .getSound(),
                name
        );
    }
}
