/*
 * Robolectric tests of the settings screen and of the PREF shared preferences it writes. Screens
 * are opened either plainly or from the camera's settings icon. Each test clicks rows or dialog
 * options and then checks the stored values, the labels shown on reopening, the started intents
 * and the toasts. Some settings depend on other state: burst needs the camera in photo mode, the
 * number-of-photos row appears only with burst on, and the location stamps need the fine location
 * permission. Tests that change shared state, such as the save path in Pref or a system property,
 * put it back in a finally block.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Activity_Tab;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref;
import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * ROWS, SWITCHES and KEYS each hold ten entries in the same order: the row that is clicked,
     * the switch that shows the setting, and the preference key the setting is stored under.
     */
    private static final int[] ROWS = {R.id.layout_volume, R.id.layout_brust, R.id.layout_qucik, R.id.layout_night,
            R.id.layout_straingth, R.id.layout_filp, R.id.layout_count, R.id.layout_shutter, R.id.layout_vibration, R.id.layout_time_picture};
    private static final int[] SWITCHES = {R.id.switch_volume_key, R.id.switch_time_brust_mode, R.id.switch_quick_review,
            R.id.switch_night_mode, R.id.switch_straighten, R.id.switch_filpselfi, R.id.switch_countdown_sound,
            R.id.switch_shutter_sound, R.id.switch_vibration, R.id.switch_time};
    private static final String[] KEYS = {"VOLUMEUP", "BRUST_MODE", "QUICK_MODE", "SETTING_NIGHT_MODE", "STRAIGHTEN_MODE",
            "SELFI_MODE", "COUNT_DOWN_SOUND", "SHUTTER_SOUND_MODE", "VIBRATION_MODE", "LOCATION_CURRENT_TIME"};

    private Application app;
    private SharedPreferences pref;

    @Before
    public void setUp() {
        // Camera and audio are granted for the tests that start CameraActivity, and pref reads the
        // same PREF file the screen writes.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        pref = app.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Opens the settings as the camera does, from its settings icon. */
    private static SettingsActivity fromCamera(CameraActivity camera) {
        camera.binding.headerLayout.imgSetting.performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the dialog of a row and clicks one of its options. */
    private static Dialog choose(Activity a, int row, int option) {
        // The dialog is taken as the latest one shown after the row click, and the option is
        // looked up inside it. The dialog is returned so callers can check whether it closed.
        a.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        return dialog;
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Explicit intents are reported by class name and implicit ones as action and data. For
        // example, the permission request gives its action followed by null, because it carries no
        // data.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    /**
     * One click on each row turns its key from the default false to true, and a reopened screen
     * shows every switch checked. A second click on vibration stores false, which is checked
     * against a true default so it passes only if false was actually written.
     */
    @Test
    public void theCamerasSettingsStoreEachSwitchAndShowItAgain() {
        SettingsActivity settings = fromCamera(Robolectric.buildActivity(CameraActivity.class).setup().get());
        for (int row : ROWS) settings.findViewById(row).performClick();
        for (String key : KEYS) assertTrue(key, pref.getBoolean(key, false));

        // A fresh screen has to read the values back from preferences in order to show the
        // switches checked.
        settings = open();
        for (int id : SWITCHES) assertTrue(((CompoundButton) settings.findViewById(id)).isChecked());
        settings.findViewById(R.id.layout_vibration).performClick();
        assertFalse(pref.getBoolean("VIBRATION_MODE", true));
    }

    /**
     * The number-of-photos row stays hidden until burst is switched on. Each dialog choice is
     * stored, and a reopened screen shows the stored choices as its labels.
     */
    @Test
    public void eachDialogStoresItsChoiceAndTheLabelsShowIt() {
        SettingsActivity settings = open();
        assertEquals(View.GONE, settings.findViewById(R.id.layout_num_of_photos).getVisibility());
        settings.findViewById(R.id.layout_brust).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_num_of_photos).getVisibility());

        // The first choice also checks that picking an option dismisses its dialog.
        assertFalse(choose(settings, R.id.layout_num_of_photos, R.id.radio_5x).isShowing());
        choose(settings, R.id.layout_interval, R.id.radio_10s);
        choose(settings, R.id.layout_photo_video_size, R.id.radio_size_2mp);
        choose(settings, R.id.layout_time_formate, R.id.radio_time_second);
        choose(settings, R.id.layout_date_formate, R.id.radio_date_first);
        // The expected stored values are 5 photos, 10 seconds, 3 for the 2 MP size, SECOND for the
        // time format and FIRST for the date order.
        assertEquals(5, pref.getInt("SETTING_NUM_OF_PHOTO", 0));
        assertEquals(10, pref.getInt("SETTING_NUM_OF_SECOND", 0));
        assertEquals(3, pref.getInt("SIZE", -1));
        assertEquals("SECOND", pref.getString("TIME", null));
        assertEquals("FIRST", pref.getString("DATE", null));

        settings = open();
        // Burst is still on from the earlier click, so the dependent rows are visible again after
        // reopening.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_interval).getVisibility());
        assertEquals("5X", text(settings, R.id.txt_number_of_photos));
        assertEquals("10s", text(settings, R.id.txt_interval));
        // SECOND is shown as the 24 hour format, and FIRST as the year-first date pattern.
        assertEquals("24 Hour", text(settings, R.id.txt_time_formate));
        assertEquals("yyyy/mm/dd", text(settings, R.id.txt_date_formate));
    }

    /**
     * When the camera is taken out of photo mode, the burst row refuses with a toast and leaves
     * the key false. A freshly built camera lets the same row turn burst on.
     */
    @Test
    public void burstIsForPhotosOnly() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ((ViewGroup) camera.binding.includeCameraBottom).getChildAt(0).performClick();
        // The settings are opened from that same camera, so they see its current mode.
        SettingsActivity settings = fromCamera(camera);
        settings.findViewById(R.id.layout_brust).performClick();
        assertEquals("This Features in Only with photos", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.getBoolean("BRUST_MODE", false));

        // a new camera starts with photos
        settings = fromCamera(Robolectric.buildActivity(CameraActivity.class).setup().get());
        settings.findViewById(R.id.layout_brust).performClick();
        assertTrue(pref.getBoolean("BRUST_MODE", false));
    }

    /**
     * Without fine location, the gps row starts the system permission request and stores nothing.
     * Once the permission is granted, the gps row and then the location name row store both keys
     * as true.
     */
    @Test
    public void theLocationStampsAskForThePermissionFirst() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.layout_gps).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS null", started(settings));
        assertFalse(pref.getBoolean("LOCATION", false));

        // Granting the permission on the shadow application makes the next click pass the
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        settings.findViewById(R.id.layout_gps).performClick();
        settings.findViewById(R.id.layout_gps_locatoion).performClick();
        assertTrue(pref.getBoolean("LOCATION", false));
        assertTrue(pref.getBoolean("CURRENT_LOCATION_NAME", false));
    }

    /**
     * The gallery and favourite rows start their activities, and rate opens the store page for
     * this package. Share sends text that ends in the page's id part, and version shows the
     * version as a toast.
     */
    @Test
    public void theOtherRowsOpenTheirPages() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.layout_gallery).performClick();
        assertEquals(Activity_Tab.class.getName(), started(settings));
        settings.findViewById(R.id.layout_favourite).performClick();
        assertEquals(FavouriteActivity.class.getName(), started(settings));
        settings.findViewById(R.id.layout_rate).performClick();
        assertEquals("android.intent.action.VIEW http://play.google.com/store/apps/details?id=" + app.getPackageName(), started(settings));
        settings.findViewById(R.id.layout_share).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        settings.findViewById(R.id.layout_version).performClick();
        assertEquals("1.0.26", ShadowToast.getTextOfLatestToast());

        // the privacy policy: the config's address, once the config and the network are there
        settings.findViewById(R.id.layout_privacy_policy).performClick();
        // With no config loaded, the click only toasts that the address is missing.
        assertEquals("Privacypolicy Url not found!!!", ShadowToast.getTextOfLatestToast());
        // The config is parsed from JSON holding only the privacyurl field.
        CommanApplication.getInstance().setAllAdsData(new Gson().fromJson("{\"privacyurl\":\"https://example.com/privacy\"}", AppAdAllData_Pojo.class));
        settings.findViewById(R.id.layout_privacy_policy).performClick();
        assertEquals("android.intent.action.VIEW https://example.com/privacy", started(settings));
        // Pointing connectivity.host at a name under the reserved .invalid domain, which never
        // resolves, makes the next click report no internet. The previous value is put back in
        // finally.
        String host = System.getProperty("connectivity.host");
        System.setProperty("connectivity.host", "no-such-host.invalid");
        try {
            settings.findViewById(R.id.layout_privacy_policy).performClick();
        } finally {
            System.setProperty("connectivity.host", host);
        }
        assertEquals("please turn on internet!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickedSaveLocationBecomesTheCameraFolder() {
        // The current path is saved first because Pref.INSTANCE holds it outside this screen, and
        // it is restored in finally whatever the asserts do.
        String before = Pref.INSTANCE.getCAM_PATH();
        SettingsActivity settings = open();
        settings.findViewById(R.id.layout_save_location).performClick();
        // The save-location row starts a chooser wrapped around ACTION_GET_CONTENT. A cancelled
        // result keeps CAM_PATH, while an OK result with a file URI sets it to the file's folder:
        // files/Pictures/photo.jpg gives files/Pictures.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        try {
            shadowOf(settings).receiveResult(chooser, Activity.RESULT_CANCELED, null);
            assertEquals(before, Pref.INSTANCE.getCAM_PATH());
            File picked = new File(app.getFilesDir(), "Pictures/photo.jpg");
            shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertEquals(picked.getParent(), Pref.INSTANCE.getCAM_PATH());
        } finally {
            Pref.INSTANCE.setCAM_PATH(before);
        }
    }
}
