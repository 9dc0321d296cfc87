/*
 * When a preview finishes playing, clears the play flag on every ringtone in the adapter and
 * redraws the whole list, since the callback gets only the player and not the row.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.media.MediaPlayer;

public final class RingtonePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RingToneActivity.RingtoneAdapter adapter;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        for (int i = 0; i < this.adapter.items.size(); i++) {
            this.adapter.items.get(i).setPlay(false);
        }
        this.adapter.notifyDataSetChanged();
    }

    public RingtonePlaybackCompletionListener(RingToneActivity.RingtoneAdapter adapter) {
        this.adapter = adapter;
    }
}
