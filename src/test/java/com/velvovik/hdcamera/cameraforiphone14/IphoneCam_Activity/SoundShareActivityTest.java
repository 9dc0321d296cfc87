/*
 * Opens the player for the first tone of the ringtone list and checks playback and stepping,
 * setting the tone as a system sound, the write-settings round trip and the contact ringtone.
 * setUp reaches the player as a user does, from a row's card in the list. tap clicks and runs only
 * the main-looper work already due, while Launcher.click also lets time pass. confirm and tone
 * pair up: confirm returns the bytes behind the default URI of a sound type and tone returns the
 * raw resource after checking its copy in Downloads, so equal arrays show that copy became the
 * default. Playback state is read from the static RingToneActivity.mediaPlayer.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J5: the player of one tone, opened from a row of the ringtone list. */
@RunWith(RobolectricTestRunner.class)
public class SoundShareActivityTest {
    /**
     * The player each test works on, built anew in setUp.
     */
    private SoundShareActivity player;

    @Before
    public void setUp() throws Exception {
        RingToneActivity tones = (RingToneActivity) Launcher.open(Launcher.click(Launcher.start(), "Ringtones"));
        RecyclerView list = tones.findViewById(R.id.rvRingtoneList);
        // The card of row 0 opens the player on tone 1 of 19.
        player = (SoundShareActivity) Launcher.open(Launcher.click(tones, list.getChildAt(0).findViewById(R.id.cvCard)));
    }

    /** Taps without letting time pass: the bundled tones last a second or two. */
    private void tap(int id) {
        player.findViewById(id).performClick();
        // idle() runs only what is due now, unlike idleFor, so a playing tone has not ended when
        // the check runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void playsAndStepsThroughTheTones() {
        assertEquals("applering", text(R.id.tvTitle));
        assertEquals("1/19", text(R.id.tvCount));
        // Previous on the first tone keeps 1/19; it does not wrap to the last.
        Launcher.click(player, R.id.ivPrevious);
        assertEquals("1/19", text(R.id.tvCount));

        // Play starts the shared player; Next keeps it playing on the new tone, and a second Play
        // stops it.
        tap(R.id.ivPlay);
        assertTrue(RingToneActivity.mediaPlayer.isPlaying());
        tap(R.id.ivNext);
        assertEquals("atone", text(R.id.tvTitle));
        assertEquals("2/19", text(R.id.tvCount));
        assertTrue(RingToneActivity.mediaPlayer.isPlaying());
        tap(R.id.ivPlay);
        assertTrue(!RingToneActivity.mediaPlayer.isPlaying());

        Launcher.click(player, R.id.ivBack);
        assertTrue(player.isFinishing());
    }

    /** Confirms the dialog that a button opens; returns the tone that became the default sound of the type. */
    private byte[] confirm(int button, int type) throws Exception {
        // Clicks the button, confirms through the dialog's update layout, then idles so the work
        // and its toast finish before the default URI for the type is opened.
        Launcher.click(player, button);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutUpdate).performClick();
        Launcher.idle();
        assertEquals("Set Ringtone Successfull", ShadowToast.getTextOfLatestToast());
        return RingToneActivityTest.bytes(player.getContentResolver().openInputStream(RingtoneManager.getActualDefaultRingtoneUri(player, type)));
    }

    private byte[] tone(String name, String folder) throws Exception {
        // Copies are filed per type under IphoneRingtine in Downloads; getIdentifier finds the raw
        // resource by the tone's name.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneRingtine/" + folder + "/" + name + ".mp3");
        byte[] raw = RingToneActivityTest.bytes(player.getResources().openRawResource(player.getResources().getIdentifier(name, "raw", player.getPackageName())));
        assertArrayEquals(raw, Files.readAllBytes(copy.toPath()));
        return raw;
    }

    @Test
    public void setsTheToneAsRingtoneNotificationAndAlarm() throws Exception {
        // The ringtone permissions are granted first so the set flows don't stop on a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(player.ringtonePermissions);
        assertArrayEquals(confirm(R.id.layoutRingtone, RingtoneManager.TYPE_RINGTONE), tone("applering", "Ringtone"));
        // Next moves to atone, which is then set as both notification and alarm, each copied to
        // its own folder.
        Launcher.click(player, R.id.ivNext);
        assertArrayEquals(confirm(R.id.layoutNotification, RingtoneManager.TYPE_NOTIFICATION), tone("atone", "SmsNotification"));
        assertArrayEquals(confirm(R.id.layoutAlarm, RingtoneManager.TYPE_ALARM), tone("atone", "AlarmTone"));
    }

    @Test
    public void withoutTheWriteSettingsGrantAsksForItAndGoesOnOnReturn() {
        AppOpsManager ops = player.getSystemService(AppOpsManager.class);
        // With write settings errored through app ops, Alarm opens the manage-write-settings
        // screen instead of setting the tone.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent settings = Launcher.click(player, R.id.layoutAlarm);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        Dialog before = ShadowDialog.getLatestDialog();

        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Allowing it and returning RESULT_OK must show a new dialog offering the alarm.
        shadowOf(player).receiveResult(settings, Activity.RESULT_OK, null);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != before && asked.isShowing());
        assertEquals("  watch ads video\n  and set as Alarm  ", ((TextView) asked.findViewById(R.id.txt_set)).getText().toString());
    }

    @Test
    public void setsTheToneForAPickedContactOnceThePermissionsAreGranted() {
        Launcher.click(player, R.id.layoutContact);
        // Request code 113 with both results denied only toasts.
        player.onRequestPermissionsResult(113, player.contactPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("You must accept permissions.", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // After the grants and a granted result, the dialog's update layout starts a contact pick.
        player.onRequestPermissionsResult(113, player.contactPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = Launcher.click(player, ShadowDialog.getLatestDialog().findViewById(R.id.layoutUpdate));
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // For contact 7 the player must update that contact's row, setting a custom ringtone that
        // points into the media store.
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
        shadowOf(player).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("Set Ringtone Successfull", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.UpdateStatement update = shadowOf(player.getContentResolver()).getUpdateStatements().get(0);
        assertEquals(contact, update.getUri());
        assertTrue(update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE).startsWith("content://media/"));
    }
}
