/*
 * Robolectric tests of SplashActivity's start-up decision: each test gets the address that
 * AppHost.start() returns and launches the splash. It then runs the main looper for three seconds.
 * Afterwards it checks the "datasaved" flag in CommanApplication's preferences, the config that
 * CommanApplication holds, the URLs copied into Constant.url and ApiConfig.baseUrl, and which
 * screen the splash started. The cache helper writes a config and sets that flag before launch, to
 * model a later run. The offline test clears the active network before launch and restores it
 * between two taps on the sheet's Yes button.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;
    /**
     * Address from AppHost.start(). It fills the config's placeholder and is compared against the
     * URLs that the splash sets.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks that fall due within three virtual seconds, so work the splash
        // posts with a delay up to that long has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private static String next(SplashActivity splash) {
        // Robolectric removes the intent it returns, so a second call sees only a later start, or
        // null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A cache as an earlier run left it: the server's config with the given changes. */
    private void cache(String packagename, String admobappid, String url) throws Exception {
        // Path is relative to the test's working directory. Every "${standin.server}" in the file
        // becomes the running server's address before parsing.
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/firebase/database.json")), "UTF-8")
                .replace("${standin.server}", server);
        com.google.gson.JsonObject config = com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("bluecam");
        config.addProperty("packagename", packagename);
        config.addProperty("admobappid", admobappid);
        // The last @-separated part is what becomes Constant.url. With url "<server>/cached/", the
        // field is "a@b@<server>/cached/", and the second test expects Constant.url to equal
        // "<server>/cached/".
        config.addProperty("other_id_or_url", "a@b@" + url);
        CommanApplication.getInstance().setAllAdsData(new com.google.gson.Gson().fromJson(config, AppAdAllData_Pojo.class));
        // commit() writes at once, so the flag is on disk before the activity reads it at launch.
        prefs().edit().putBoolean("datasaved", true).commit();
    }

    private SharedPreferences prefs() {
        // Same file and mode the app uses, so the tests read and seed the app's own flag.
        return app.getSharedPreferences(CommanApplication.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunReadsTheConfigCachesItAndOpensTheHub() {
        SplashActivity splash = launch();

        assertTrue(prefs().getBoolean("datasaved", false));
        assertEquals("com.velvovik.hdcamera.cameraforiphone14", CommanApplication.getInstance().getAllAdsData().getPackagename());
        // Constant.url gets a trailing "/" while ApiConfig.baseUrl keeps the bare address.
        assertEquals(server + "/", Constant.url);
        assertEquals(server, ApiConfig.baseUrl);
        assertEquals(SecondActivity.class.getName(), next(splash));
    }

    @Test
    public void laterRunUsesTheCacheWhenThePackageMatches() throws Exception {
        // Package equals the app's own, so the cached data is used as is and nothing is read
        // again.
        cache("com.velvovik.hdcamera.cameraforiphone14", "1", server + "/cached/");

        SplashActivity splash = launch();

        // The cached config is used as it is: its admobappid "1" leads to the home screen.
        assertEquals(server + "/cached/", Constant.url);
        assertEquals(IphoneCam_HomeActivity.class.getName(), next(splash));
    }

    @Test
    public void laterRunReadsTheWholeConfigAgainWhenThePackageDiffers() throws Exception {
        // A package other than the app's forces a fresh read. The assertion below shows the cached
        // "old.package" was replaced.
        cache("old.package", "1", server + "/cached/");

        SplashActivity splash = launch();

        assertEquals("com.velvovik.hdcamera.cameraforiphone14", CommanApplication.getInstance().getAllAdsData().getPackagename());
        assertEquals(SecondActivity.class.getName(), next(splash));
    }

    @Test
    public void offlineShowsTheSheetWhoseYesRetries() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashActivity splash = launch();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Offline, nothing is read or cached.
        assertFalse(prefs().getBoolean("datasaved", false));

        // First Yes while still offline: the toast appears, the sheet stays open and no screen
        // starts.
        sheet.findViewById(R.id.txtYes).performClick();
        assertEquals("Please Connect Internet \nConnection", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertNull(next(splash));

        // Network back, so the next Yes closes the sheet and the normal first-run path leads to
        // SecondActivity.
        shadowOf(cm).setActiveNetworkInfo(online);
        sheet.findViewById(R.id.txtYes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(sheet.isShowing());
        assertEquals(SecondActivity.class.getName(), next(splash));
    }
}
