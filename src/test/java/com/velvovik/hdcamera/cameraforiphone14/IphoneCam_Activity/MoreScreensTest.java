/*
 * Checks four screens reached from the hub through Launcher: each test starts the app, opens a
 * screen with Launcher.open, clicks by label or id, and checks either the class Launcher.target
 * reports or the data of the started intent. Clicks return the intent that was started, and open
 * builds it into the next activity, so a chain of calls walks a user's path one screen at a time.
 * The last test sends connectivity broadcasts to move into the no-internet screen and back out,
 * and also uses the bottom sheet that screen shows.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J4: more functions, more apps, the exit screen (which nothing starts) and the no-internet screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Test
    public void moreFunctionsLeadToCameraRingtonesWallpapersAndTheStore() throws Exception {
        // Launcher.start returns the hub; the click returns the intent it started, which open
        // builds into the functions screen.
        Activity functions = Launcher.open(Launcher.click(Launcher.start(), "More functions"));
        assertEquals("CameraActivity", Launcher.target(Launcher.click(functions, "HD camera")));
        assertEquals("RingToneActivity", Launcher.target(Launcher.click(functions, "Ringtones")));
        assertEquals("WallpaperActivity", Launcher.target(Launcher.click(functions, "Wallpapers")));
        // More ringtones leaves for a store web page; only the prefix is checked, not the app id
        // that follows it.
        assertTrue(Launcher.click(functions, "More ringtones").getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void moreAppsListsTheConfiguredAppsAndOpensTheirStorePages() throws Exception {
        Activity apps = Launcher.open(Launcher.click(Launcher.start(), "More apps"));
        RecyclerView list = apps.findViewById(R.id.recent_apps);
        // Two apps are expected from the config; tapping row 1 must open its store page through
        // the market scheme.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("market://details?id=com.example.standin.music", Launcher.click(apps, list.getChildAt(1)).getDataString());
        Launcher.click(apps, R.id.ivBack);
        assertTrue(apps.isFinishing());
    }

    @Test
    public void exitCancelsToHomeRatesOrQuits() throws Exception {
        // The app and its config are still brought up before the exit screen is built directly
        // from an explicit intent.
        Launcher.start();
        Activity exit = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), ExitActivity.class));
        // Cancel leads to IphoneCam_HomeActivity; Rate us opens this app's own store page.
        assertEquals("IphoneCam_HomeActivity", Launcher.target(Launcher.click(exit, R.id.cancel)));
        assertEquals("market://details?id=" + exit.getPackageName(), Launcher.click(exit, "Rate us").getDataString());
        Launcher.click(exit, R.id.exit);
        assertTrue(exit.isFinishing());
    }

    /**
     * Builds wifi network info in the given state and broadcasts it as CONNECTIVITY_ACTION, then
     * idles so receivers run before the caller checks; DetailedState.valueOf(state.name()) works
     * for CONNECTED and DISCONNECTED since both enums have those names.
     */
    private static void connectivity(NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        Launcher.idle();
    }

    @Test
    public void aLostConnectionOpensTheNoInternetScreenUntilItReturns() throws Exception {
        Activity functions = Launcher.open(Launcher.click(Launcher.start(), "More functions"));
        // The ping check fails too: its host is one that can't be reached.
        String host = System.getProperty("connectivity.host");
        System.setProperty("connectivity.host", "");
        try {
            connectivity(NetworkInfo.State.DISCONNECTED);
        } finally {
            System.setProperty("connectivity.host", host);
        }
        // The disconnect is expected to start the no-internet screen from the functions activity.
        Activity offline = Launcher.open(shadowOf(functions).getNextStartedActivity());
        assertEquals("NoInternetConnection", offline.getClass().getSimpleName());

        Dialog sheet = ShadowDialog.getLatestDialog();
        // With no network, Yes only toasts; back is refused while offline, and the CONNECTED
        // broadcast finishes the screen.
        sheet.findViewById(R.id.txtYes).performClick();
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        offline.onBackPressed();
        assertFalse(offline.isFinishing());
        connectivity(NetworkInfo.State.CONNECTED);
        assertTrue(offline.isFinishing());

        // The sheet's camera and gallery buttons are still checked after the screen has finished.
        assertEquals("CameraActivity", Launcher.target(Launcher.click(offline, sheet.findViewById(R.id.openCamera))));
        assertEquals("Activity_Tab", Launcher.target(Launcher.click(offline, sheet.findViewById(R.id.openGallery))));
    }
}
