/*
 * Drives the wallpaper menu under Robolectric: before each test openMenu goes from the activity
 * start() returns to the menu by its "Wallpapers" label and keeps it in menu. Each test then taps
 * a section and checks the screen it starts, what that screen lists, or its effect on files and
 * the wallpaper manager. The helpers section, rows and title turn a section id into the opened
 * activity and read category titles from a list once it has filled. Network state, files in the
 * downloads folder and Constant.key_id are changed in place to reach the offline, cached and
 * refused cases.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperListActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperListActvity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The wallpaper menu of the hub and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ListWallpaperActivityTest {
    /**
     * Set again before every test by openMenu, so each test begins at the menu without another
     * test's navigation.
     */
    private Activity menu;

    @Before
    public void openMenu() throws Exception {
        Activity hub = start();
        // The hub is reached by its visible label rather than an id; next(hub) is taken as the
        // activity that click started.
        clickText(hub, "Wallpapers");
        menu = next(hub);
    }

    /**
     * Clicks the menu entry with this id and returns what next(menu) yields, the screen that click
     * opened.
     */
    private Activity section(int id) {
        click(menu.findViewById(id));
        return next(menu);
    }

    private static RecyclerView rows(Activity list) {
        // Rows can appear after the activity is set up, so this waits until at least one row is
        // laid out; a list that never fills fails here rather than in a later getChildAt.
        RecyclerView rows = list.findViewById(R.id.recycleVeiw_wallapaer);
        assertTrue(waitFor(() -> rows.getChildCount() > 0));
        return rows;
    }

    /**
     * row is a child index, so only rows already laid out can be read.
     */
    private static String title(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.parent_item_title)).getText().toString();
    }

    @Test
    public void eachSectionOpensItsScreenAndBackLeaves() {
        // ids and screens are parallel arrays: the entry at index i must start the class at the
        // same index, e.g. index 2, allcat_wallpaper, expects WallpaperListActvity, a different
        // class from WallpaperListActivity at index 1.
        int[] ids = {R.id.offline_wallpaper, R.id.online_wallpaper, R.id.allcat_wallpaper, R.id.download_wallpaper,
                R.id.popular_wallpaper, R.id.trending_wallpaper};
        Class<?>[] screens = {WallpaperActivity.class, WallpaperListActivity.class, WallpaperListActvity.class,
                WallDownloadedActivity.class, PopularWallActivity.class, TrendingWallActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(menu.findViewById(ids[i]));
            assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
        }
        // Back on the menu must finish it, after all six sections have been started from it.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void onlineSectionsWithoutNetworkOfferARetryOfflineOnesOpen() {
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, code that asks ConnectivityManager sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        // Only these four sections are gated: each must start nothing and show a dialog holding
        // the retry layout, dismissed so the next pass reads its own dialog.
        for (int id : new int[] {R.id.online_wallpaper, R.id.allcat_wallpaper, R.id.popular_wallpaper, R.id.trending_wallpaper}) {
            click(menu.findViewById(id));
            assertNull(started(menu));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing() && dialog.findViewById(R.id.layouttryagain) != null);
            dialog.dismiss();
        }
        // The downloaded section still opens while offline.
        assertEquals(WallDownloadedActivity.class.getName(), section(R.id.download_wallpaper).getClass().getName());
    }

    @Test
    public void bundledWallpaperTapSetsItOnTheHomeScreen() {
        GridView grid = section(R.id.offline_wallpaper).findViewById(R.id.grid);
        // Position 2 is the third item of the grid, so the tap below is expected to set
        // wallpaper_03.
        assertEquals(30, grid.getCount());

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // The condition passed is constant false, so any waiting here ends only at its limit of
        // 200; the result is not checked.
        settle(() -> false, 200);

        assertTrue(WallpaperManager.getInstance(menu).hasResourceWallpaper(R.drawable.wallpaper_03));
    }

    @Test
    public void downloadedWallpaperIsSharedSetAndDeleted() throws Exception {
        // The screen is expected to list files from folder(), so it is created and filled before
        // the section opens.
        folder().mkdirs();
        File older = new File(folder(), "older.jpg");
        File newer = new File(folder(), "newer.jpg");
        for (File f : new File[] {older, newer}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Any small valid JPEG serves; 9 by 16 keeps it tiny.
                Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Putting older a minute before newer fixes the order: child 0 is expected to be the newer
        // file, so the list is expected newest first.
        older.setLastModified(newer.lastModified() - 60000);
        Activity downloaded = section(R.id.download_wallpaper);
        RecyclerView grid = downloaded.findViewById(R.id.rv_listimage);
        assertEquals(2, grid.getAdapter().getItemCount());

        click(grid.getChildAt(0));
        Activity wallpaper = next(downloaded);
        assertEquals(newer.getPath(), wallpaper.getIntent().getStringExtra("path"));

        click(wallpaper.findViewById(R.id.btn_share));
        // Share goes through a chooser; the send intent is its EXTRA_INTENT, whose stream must be
        // a content URI, not a file path.
        Intent shared = started(wallpaper).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        click(wallpaper.findViewById(R.id.btn_setwallpaper));
        // The first button must set only the lock screen, leaving FLAG_SYSTEM unset until the home
        // button is pressed.
        assertTrue(waitFor(() -> wallpaperSet(WallpaperManager.FLAG_LOCK)));
        assertFalse(wallpaperSet(WallpaperManager.FLAG_SYSTEM));
        click(wallpaper.findViewById(R.id.btn_setwallpaper_home));
        assertTrue(waitFor(() -> wallpaperSet(WallpaperManager.FLAG_SYSTEM)));

        click(wallpaper.findViewById(R.id.btn_deletewallpaper));
        // Delete removes only the shown file and closes the viewer; older stays.
        assertFalse(newer.exists());
        assertTrue(older.exists() && wallpaper.isFinishing());

        click(downloaded.findViewById(R.id.open_wallpaper));
        assertEquals(WallpaperActivity.class, next(downloaded).getClass());
    }

    @Test
    public void onlineCategoriesComeFromStorageAndOpenTheTappedImage() {
        Activity online = section(R.id.online_wallpaper);
        RecyclerView rows = rows(online);
        // Row order and titles come from the categories the app fetched; tapping the third thumb
        // of Ocean must open the preview on ocean_3.
        assertEquals("Sunset", title(rows, 0));
        assertEquals("Ocean", title(rows, 1));

        RecyclerView oceanThumbs = rows.getChildAt(1).findViewById(R.id.child_recycler_view);
        click(oceanThumbs.getChildAt(2));
        ImagePreviewActivity preview = (ImagePreviewActivity) next(online);
        // original holds the preview's image paths, indexed by the pager's current page.
        assertTrue(preview.original.get(preview.viewPager.getCurrentItem()).endsWith("/ocean/ocean_3.png"));
    }

    @Test
    public void allCategoriesAreKeptForAVisitTheServerRefuses() {
        Activity all = section(R.id.allcat_wallpaper);
        assertEquals("Nature", title(rows(all), 0));
        // The first visit writes the category cache into the files dir.
        assertTrue(new File(all.getFilesDir(), "categoryModalData.json").exists());

        // With a key the server refuses, the second visit's fetch fails and the same first title
        // must come from that cache file.
        Constant.key_id = "revoked";
        assertEquals("Nature", title(rows(section(R.id.allcat_wallpaper)), 0));
    }

    @Test
    public void categoriesStillShowWhenTheirCacheCantBeWritten() {
        // A directory at the cache's path makes writing the file fail; mkdirs returns true only
        // when it created it, so the path was free before.
        assertTrue(new File(menu.getFilesDir(), "categoryModalData.json").mkdirs());
        Activity all = section(R.id.allcat_wallpaper);
        RecyclerView rows = rows(all);
        assertEquals("Nature", title(rows, 0));
        // a category's More opens its grid from the list that it was handed
        click(rows.getChildAt(0).findViewById(R.id.layout_more));
        // next(all) is the grid screen that More opened; it must not be empty.
        RecyclerView grid = next(all).findViewById(R.id.recycleView_wallpaper);
        assertTrue(grid.getAdapter().getItemCount() > 0);
    }

    @Test
    public void recreatedTrendingScreenHoldsOneFragment() {
        // recreate() destroys and rebuilds the activity; the count must stay at one, so a restored
        // fragment and a newly added one never both remain.
        TrendingWallActivity trending = Robolectric.buildActivity(TrendingWallActivity.class).setup().recreate().get();
        assertEquals(1, trending.getSupportFragmentManager().getFragments().size());
    }
}
