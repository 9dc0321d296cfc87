/*
 * Checks the full-screen wallpaper view: setting it on both screens, saving once the storage
 * request is answered, and sharing. Before each test, the hub is started and the category screen
 * opened from it. Its fourth tab is chosen and the second of its four wallpapers tapped, and setup
 * waits until the full image has loaded.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.Cat_WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** An iPhone wallpaper opened from the iPhone tab: set as, share, save. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    private FullScreenActivity full;
    /**
     * Item 1 is the second wallpaper, so the save is expected under this name in
     * Downloads/IphoneWallpaper.
     */
    private final File saved = new File(folder(), "Wallpaper_iphone_02.png.jpg");

    @Before
    public void openSecondWallpaper() throws Exception {
        Cat_WallpaperActivity wallpapers = (Cat_WallpaperActivity) open(new Intent(start(), Cat_WallpaperActivity.class));
        ((TabLayout) wallpapers.findViewById(R.id.tabLayout)).getTabAt(3).select();
        GridView grid = wallpapers.findViewById(R.id.grid_view);
        // The grid fills in the background. Asserting the result makes a timeout fail here rather
        // than on an empty grid.
        assertTrue(waitFor(() -> grid.getCount() == 4));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The condition never holds, so the looper runs the full 200 ms and the tap can start the
        // next screen.
        settle(() -> false, 200);
        full = (FullScreenActivity) next(wallpapers);
        assertTrue(waitFor(() -> full.fullscreenImage.getDrawable() != null));
    }

    @Test
    public void setsBothScreensSharesAndSavesOnceAllowed() {
        click(full.findViewById(R.id.set_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.both_home_lock));
        assertTrue(wallpaperSet(FLAG_SYSTEM) && wallpaperSet(FLAG_LOCK));

        click(full.findViewById(R.id.save_tv));
        ShadowActivity.PermissionsRequest request = shadowOf(full).getLastRequestedPermission();
        // Save asks for storage with request code 124 and writes nothing before the answer
        // arrives.
        assertEquals(124, request.requestCode);
        assertFalse(saved.exists());

        // The grant is delivered straight to the activity. The file appears in the background, and
        // the save button is hidden afterwards.
        full.onRequestPermissionsResult(124, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(waitFor(saved::exists));
        assertTrue(waitFor(() -> full.saveButton.getVisibility() == View.GONE));

        // Calling the callback leaves the shadow application's grants unchanged, so the
        // permissions are granted there before share is tapped.
        shadowOf(full.getApplication()).grantPermissions(request.requestedPermissions);
        click(full.findViewById(R.id.share_rl));
        // chooser skips permission-request intents and returns the intent wrapped in the chooser.
        assertEquals(Intent.ACTION_SEND, chooser(full).getAction());
    }

    @Test
    public void deniedStorageSavesNothing() {
        click(full.findViewById(R.id.save_tv));
        ShadowActivity.PermissionsRequest request = shadowOf(full).getLastRequestedPermission();

        full.onRequestPermissionsResult(124, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The denial gets the full 300 ms to act, so a late save would still be caught.
        settle(() -> false, 300);

        assertFalse(saved.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Until you grant the permission"));
    }
}
