/*
 * Drives the home activity under Robolectric into the advanced-wallpaper screen and checks its
 * tabs by position: 0 lists categories, 1 and 2 list one pick per category, and 3 is the iPhone
 * grid. openHome runs before every test and waits until the shared preference "walldatas" holds
 * something. tab() then opens the wallpaper screen from that home activity and selects a tab, and
 * list() waits for a RecyclerView to fill before its rows are tapped. After each tap, next() on
 * the current activity yields the screen the tap led to.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import static com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.IphoneCam_HomeActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.WallDownloadedActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The advanced wallpapers of the home screen: the Home, Trending, Popular and iPhone tabs. */
@RunWith(RobolectricTestRunner.class)
public class Cat_WallpaperActivityTest {
    private Activity home;

    @Before
    public void openHome() throws Exception {
        home = open(new Intent(start(), IphoneCam_HomeActivity.class));
        // getString with a default of "" keeps this false while the key is absent, so no test
        // starts before the list is kept.
        assertTrue(waitFor(() -> Constant.preferences.getString("walldatas", "").length() > 0));
    }

    /**
     * Clicks "Advanced wallpapers" on home each time, so a second call starts the wallpaper screen
     * again. settle gets a condition that is never true, leaving 300 as its only limit.
     */
    private Activity tab(int position) {
        clickText(home, "Advanced wallpapers");
        Activity wallpapers = next(home);
        ((TabLayout) wallpapers.findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle(() -> false, 300);
        return wallpapers;
    }

    private static RecyclerView list(Activity wallpapers, int id) {
        RecyclerView list = wallpapers.findViewById(id);
        // Needs laid-out rows and not just adapter items, because the tests tap getChildAt views
        // right after.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0));
        return list;
    }

    @Test
    public void homeTabFindsACategoryByNameAndShowsItsPictures() {
        Activity wallpapers = tab(0);
        RecyclerView categories = list(wallpapers, R.id.recyclerView);
        assertEquals(3, categories.getAdapter().getItemCount());

        ((SearchView) wallpapers.findViewById(R.id.searchView)).setQuery("OCE", false);
        settle(() -> false, 200);
        assertEquals(1, categories.getAdapter().getItemCount());

        click(categories.getChildAt(0));
        Activity grid = next(wallpapers);
        RecyclerView pictures = list(grid, R.id.recycleView_wallpaper);
        assertEquals(6, pictures.getAdapter().getItemCount());
        // Index 2 is the third picture and the preview must open on ocean_3, so the tapped
        // position becomes the pager's current page.
        click(pictures.getChildAt(2));
        ImagePreviewActivity preview = (ImagePreviewActivity) next(grid);
        assertTrue(preview.original.get(preview.viewPager.getCurrentItem()).endsWith("/ocean/ocean_3.png"));
    }

    @Test
    public void downloadedButtonOpensTheSavedWallpapersAndBackLeaves() {
        Activity wallpapers = tab(0);
        clickText(wallpapers, "Downloaded");
        assertEquals(WallDownloadedActivity.class, next(wallpapers).getClass());

        wallpapers.onBackPressed();
        assertTrue(wallpapers.isFinishing());
    }

    @Test
    public void homeTabFetchesTheCategoriesWhenNoneWereKept() {
        // commit writes synchronously, so the key is gone before the tab opens and the tab must
        // fetch the categories itself, still 3.
        Constant.preferences.edit().remove("walldatas").commit();

        assertEquals(3, list(tab(0), R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void trendingAndPopularTabsPickOnePicturePerCategory() {
        for (int[] tab : new int[][] {{1, R.id.recyclerView_trending}, {2, R.id.recyclerView_popular}}) {
            Activity wallpapers = tab(tab[0]);
            RecyclerView picks = list(wallpapers, tab[1]);
            assertEquals(3, picks.getAdapter().getItemCount());

            click(picks.getChildAt(1));
            ImagePreviewActivity2 preview = (ImagePreviewActivity2) next(wallpapers);
            // imageList is static, so the tapped item's original URL is read there and the
            // preview's pager must be showing it.
            String tapped = ImagePreviewActivity2.imageList.get(1).getOriginal();
            assertEquals(tapped, preview.originalUrls.get(preview.viewPager.getCurrentItem()));
        }
    }

    @Test
    public void iphoneTabListsTheServerWallpapersAndThenDownloadsThemAll() {
        Activity wallpapers = tab(3);
        GridView grid = wallpapers.findViewById(R.id.grid_view);
        // getCount counts adapter items rather than laid-out views, so this waits for all 4
        // entries.
        assertTrue(waitFor(() -> grid.getCount() == 4));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        settle(() -> false, 200);
        Activity full = next(wallpapers);
        assertEquals(FullScreenActivity.class, full.getClass());
        assertEquals("iphone_02.png", full.getIntent().getStringExtra("image_name"));

        // The next visit has the list kept and fetches every wallpaper in the background.
        tab(3);
        // File.list gives null while the folder does not exist, hence the null check before
        // counting 4 files.
        assertTrue(waitFor(() -> folder().list() != null && folder().list().length == 4));
        // The name wraps the source name "iphone_04.png" in "Wallpaper_" and ".jpg", keeping the
        // .png.
        assertTrue(new File(folder(), "Wallpaper_iphone_04.png.jpg").length() > 0);
    }
}
