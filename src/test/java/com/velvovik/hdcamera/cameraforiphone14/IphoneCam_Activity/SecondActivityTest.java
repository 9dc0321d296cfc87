/*
 * Checks the hub that Launcher.start leaves open with the served config: its buttons, its template
 * row, the permission result handler, the update prompt and the offline retry. Each test begins
 * from a fresh start; Launcher.click returns the intent a click started, from the hub or the
 * application, or null when nothing started. Launcher.open then builds that intent, so every
 * target is also created once, and target reduces an intent to its short class name or its action.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** J2: the hub, as the launcher reaches it with the server's config. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void everyButtonLeadsToItsScreenAndBackQuits() throws Exception {
        SecondActivity hub = (SecondActivity) Launcher.start();

        // Consent was updated and no form was required, so the ads were set up; no update was asked for.
        assertTrue(hub.adsRequested.get());
        // getLatestDialog is null only if no dialog was shown since the start.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The template row: the server's list less its entries 0 and 4, and the "more" button.
        RecyclerView row = hub.findViewById(R.id.recycleView_template);
        assertEquals(5, row.getAdapter().getItemCount());
        // The first kept template is Love.
        assertEquals("Love", ((TextView) row.getChildAt(0).findViewById(R.id.txt_template)).getText().toString());

        // Each pair is label then expected target; text after a colon names a boolean extra that
        // must be true, e.g. Collage expects target PhotoSelectActivity with extra college.
        String[][] buttons = {{"Camera", "CameraActivity"}, {"Wallpapers", "ListWallpaperActivity"}, {"Ringtones", "RingToneActivity"},
            {"More functions", "MoreFunctionActivity"}, {"Settings", "IphoneCam_HomeActivity"}, {"More apps", "MoreAppActivity"},
            {"Gallery", "Activity_Tab"}, {"My creations", "MyPhotoCreationActivity"}, {"Editor", "PhotoSelectActivity"},
            {"Collage", "PhotoSelectActivity:college"}, {"Freestyle", "PhotoSelectActivity:photo_select"},
            {"Multifit", "PhotoSelectActivity:photo_select_multifit"}};
        for (String[] button : buttons) {
            Intent next = Launcher.click(hub, button[0]);
            // mode is the text after the colon or null; the compared target is the text before it,
            // and the label is the assert message so a failure names its button.
            String mode = button[1].contains(":") ? button[1].replaceAll(".*:", "") : null;
            assertEquals(button[0], button[1].replaceAll(":.*", ""), Launcher.target(next));
            if (mode != null) assertTrue(button[0], next.getBooleanExtra(mode, false));
            // Each started screen is built too, so it must open without throwing.
            Launcher.open(next);
        }
        // More carries the template list as the model_list extra; its first entry must match the
        // row's first title.
        Intent more = Launcher.click(hub, R.id.layout_more_cam);
        ArrayList<Data> templates = more.getParcelableArrayListExtra("model_list");
        assertEquals("ActivityMoreTemplate", Launcher.target(more));
        assertEquals("Love", templates.get(0).getCat_name());
        Launcher.open(more);

        assertEquals(Intent.ACTION_CHOOSER, Launcher.click(hub, "Share").getAction());
        assertEquals("market://details?id=" + hub.getPackageName(), Launcher.click(hub, "Rate us").getDataString());
        // The privacy page sits under the address held in the standin.server property.
        assertEquals(System.getProperty("standin.server") + "/privacy.html", Launcher.click(hub, "Privacy policy").getDataString());

        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theIcameraFolderIsMadeOnceThePermissionsAreGrantedElseTheSettingsAreOffered() throws Exception {
        SecondActivity hub = (SecondActivity) Launcher.start();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "icamera");
        // The icamera folder must not exist before any permission result arrives.
        assertFalse(folder.exists());
        String[] all = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        // results stays all PERMISSION_GRANTED, which is zero, in both calls, so the folder
        // depends on the grants the app actually holds, not on this array.
        int[] results = new int[all.length];

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Request code 123 with only media images granted: no folder is made and a dialog lists
        // what is missing, camera among it.
        hub.onRequestPermissionsResult(123, all, results);
        assertFalse(folder.exists());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("• Camera permission\nrequired"));
        Intent settings = Launcher.click(hub, ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button opens this app's details in the system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        // With all five granted, the same call now makes the folder.
        hub.onRequestPermissionsResult(123, all, results);
        assertTrue(folder.isDirectory());
    }

    @Test
    public void anotherAppVersionAsksForTheUpdate() throws Exception {
        // An app_version in the config that differs from the app's opens the update dialog;
        // tapping its update layout opens the store and dismisses it.
        SecondActivity hub = (SecondActivity) Launcher.start("app_version", "1.0.27");
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        Intent store = Launcher.click(hub, update.findViewById(R.id.layoutUpdate));
        assertEquals("market://details?id=" + hub.getPackageName(), store.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void offlineTheButtonsOfferARetryThatRestartsTheApp() throws Exception {
        SecondActivity hub = (SecondActivity) Launcher.start();
        ConnectivityManager cm = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // Offline, Ringtones starts nothing and shows a retry dialog; retry while still offline
        // starts nothing and only toasts.
        assertEquals(null, Launcher.click(hub, "Ringtones"));
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(null, Launcher.click(hub, offline.findViewById(R.id.layouttryagain)));
        assertEquals("Please Connect Internet \nConnection", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Once online, retry starts SplashActivity again and finishes the hub.
        assertEquals("SplashActivity", Launcher.target(Launcher.click(hub, offline.findViewById(R.id.layouttryagain))));
        assertTrue(hub.isFinishing());
    }
}
