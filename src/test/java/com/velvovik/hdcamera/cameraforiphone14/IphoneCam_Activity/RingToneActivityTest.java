/*
 * Opens the ringtone list from the hub through Launcher and checks its rows, the share flow and a
 * second open after measuring lengths failed. bytes reads a whole stream and closes it, and the
 * tests use it to compare both the Downloads copy and the shared URI against the bundled raw
 * resource. The second test swaps ShadowMediaPlayer's media info provider between opens to make
 * the first measurement fail and the second succeed.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** J5: the ringtone list, reached from the hub. */
@RunWith(RobolectricTestRunner.class)
public class RingToneActivityTest {
    /**
     * Reads to the end and closes the stream even when reading throws; callers pass streams they
     * open inline.
     */
    static byte[] bytes(InputStream in) throws Exception {
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    @Test
    public void listsTheNineteenTonesWithTheirLengthsAndSharesACopyInDownloads() throws Exception {
        RingToneActivity tones = (RingToneActivity) Launcher.open(Launcher.click(Launcher.start(), "Ringtones"));

        RecyclerView list = tones.findViewById(R.id.rvRingtoneList);
        // Row 2 is despacito with a shown length of 0:01, minutes then seconds.
        assertEquals(19, list.getAdapter().getItemCount());
        View row = list.getChildAt(2);
        assertEquals("despacito", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("0:01", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());

        // Sharing copies the tone into Downloads before sending; both that copy and the shared URI
        // must hold exactly the raw resource's bytes.
        Intent chooser = Launcher.click(tones, row.findViewById(R.id.ivShare));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, read back from EXTRA_INTENT.
        assertEquals("audio/*", send.getType());
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "TikTokRingtine/Ringtone/despacito.mp3");
        byte[] tone = bytes(tones.getResources().openRawResource(R.raw.despacito));
        assertArrayEquals(tone, Files.readAllBytes(copy.toPath()));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(tone, bytes(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(shared)));

        tones.onBackPressed();
        assertTrue(tones.isFinishing());
    }

    @Test
    public void aSecondOpenAfterAFailedMeasureStillListsTheNineteenTones() throws Exception {
        Activity hub = Launcher.start();
        // A provider returning null makes each length measurement fail on the first open; the next
        // one gives every tone 1000 ms with no preparation delay, and all 19 rows must still be
        // listed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        Launcher.open(Launcher.click(hub, "Ringtones")).finish();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RingToneActivity tones = (RingToneActivity) Launcher.open(Launcher.click(hub, "Ringtones"));

        RecyclerView list = tones.findViewById(R.id.rvRingtoneList);
        assertEquals(19, list.getAdapter().getItemCount());
        // Scrolling to the last position and idling lays out row 18;
        // findViewHolderForAdapterPosition returns null for a row not laid out.
        list.scrollToPosition(18);
        Launcher.idle();
        assertEquals("xo", ((TextView) list.findViewHolderForAdapterPosition(18).itemView.findViewById(R.id.tvName)).getText().toString());
    }
}
