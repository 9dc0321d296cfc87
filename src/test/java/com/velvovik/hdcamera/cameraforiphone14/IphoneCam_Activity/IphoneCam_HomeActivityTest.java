package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** J3: the home screen, reached from the hub's settings button, or from the launcher when admobappid is "1". */
@RunWith(RobolectricTestRunner.class)
public class IphoneCam_HomeActivityTest {

    @Test
    public void fetchesTheWallpaperListAndEveryTileLeadsToItsScreen() throws Exception {
        IphoneCam_HomeActivity home = (IphoneCam_HomeActivity) Launcher.open(Launcher.click(Launcher.start(), "Settings"));

        // The list comes back on Retrofit's own thread.
        assertTrue(WallpaperHost.waitFor(() -> Constant.preferences.getString("walldatas", "").length() > 0));
        CategoryModal fetched = new Gson().fromJson(Constant.preferences.getString("walldatas", ""), CategoryModal.class);
        assertEquals("Nature", fetched.getData().get(0).getCategory());

        assertEquals("Activity_Tab", Launcher.target(Launcher.click(home, R.id.layout_gallery)));
        assertEquals("FavouriteActivity", Launcher.target(Launcher.click(home, R.id.layout_favourite)));
        Intent files = Launcher.click(home, R.id.layout_save).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        assertEquals("MoreAppActivity", Launcher.target(Launcher.click(home, R.id.moreapps_btn)));
        assertEquals("CameraActivity", Launcher.target(Launcher.click(home, "Start")));
        assertEquals("Cat_WallpaperActivity", Launcher.target(Launcher.click(home, "Advanced wallpapers")));
        assertEquals("market://details?id=" + home.getPackageName(), Launcher.click(home, "Rate us").getDataString());
        assertEquals(Intent.ACTION_CHOOSER, Launcher.click(home, "Share").getAction());
        assertEquals(System.getProperty("standin.server") + "/privacy.html", Launcher.click(home, "Privacy policy").getDataString());

        // Storage, microphone and location make the folder; camera and contacts are not needed for it.
        int d = PackageManager.PERMISSION_DENIED;
        home.onRequestPermissionsResult(123, new String[5], new int[] {0, 0, 0, d, d});
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "icamera").isDirectory());

        Launcher.click(home, R.id.ivBack);
        assertTrue(home.isFinishing());
    }

    @Test
    public void anotherVersionAsksForTheUpdateAndStatusThreeSendsMoreAppsToTheStore() throws Exception {
        IphoneCam_HomeActivity home = (IphoneCam_HomeActivity) Launcher.start("admobappid", "1", "app_version", "1.0.27", "recentappstatus", "3");

        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        Intent store = Launcher.click(home, update.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(update.isShowing());

        assertEquals("market://dev?id=Sample+Labs.", Launcher.click(home, R.id.moreapps_btn).getDataString());
    }
}
