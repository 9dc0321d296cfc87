/*
 * Robolectric tests that open wallpaper screens directly by Intent, with the extras each screen
 * reads, from the hub activity that the statically imported WallpaperHost start() returns. Helpers
 * from WallpaperHost drive them: open, click, waitFor, folder, wallpaperSet, chooser, next and
 * settle. The tests check that downloads land as files in folder(), that set buttons mark the lock
 * or home wallpaper via wallpaperSet, that the right toasts show, and which screen a tap starts.
 * Downloads finish asynchronously, so file and wallpaper checks go through waitFor and assert its
 * result. The single-picture and pager previews refuse to set a wallpaper until the picture shown
 * is downloaded.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.FullScreenActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.LoadImageActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ViewPagerActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The wallpaper screens that no other screen starts, opened by intent with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperIntentScreensTest {
    /**
     * Context for every Intent the tests build.
     */
    private Activity hub;
    private String server;

    @Before
    public void startApp() throws Exception {
        hub = start();
        // Base address of the local server that the picture URLs and the category JSON point at.
        server = System.getProperty("standin.server");
    }

    @Test
    public void bundledWallpaperIsSavedSharedAndSetOnEachScreen() {
        // POSITION carries a drawable resource id, not a list index.
        Activity set = open(new Intent(hub, WallpaperSetActivity.class).putExtra("POSITION", R.drawable.wallpaper_05));

        click(set.findViewById(R.id.btn_download));
        // The download is asynchronous; exactly one file must appear in the folder.
        assertTrue(waitFor(() -> folder().list() != null && folder().list().length == 1));
        // Name is "iPhoneWallpaper", eight digits, an underscore, six digits, then ".jpg".
        assertTrue(folder().list()[0].matches("iPhoneWallpaper\\d{8}_\\d{6}\\.jpg"));
        click(set.findViewById(R.id.btn_share));
        // Share goes through a chooser whose wrapped intent is ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, chooser(set).getAction());

        click(set.findViewById(R.id.btn_setwallpaper));
        // The plain set button sets only the lock screen: the next line checks the home screen is
        // still unset.
        assertTrue(waitFor(() -> wallpaperSet(FLAG_LOCK)));
        assertFalse(wallpaperSet(FLAG_SYSTEM));
        click(set.findViewById(R.id.btn_setwallpaper_home));
        // The home button sets FLAG_SYSTEM, separately from the lock screen.
        assertTrue(waitFor(() -> wallpaperSet(FLAG_SYSTEM)));
    }

    @Test
    public void bundledWallpaperDownloadSaysSoWhenItsFolderCantBeMade() throws Exception {
        folder().getParentFile().mkdirs();
        // A plain file now sits where the download folder should be, so no directory can be made
        // there and the download reports failure.
        assertTrue(folder().createNewFile());
        Activity set = open(new Intent(hub, WallpaperSetActivity.class).putExtra("POSITION", R.drawable.wallpaper_05));

        click(set.findViewById(R.id.btn_download));
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderIphoneGridAndAllCategoriesOpenTheTappedItem() {
        Activity iphone = open(new Intent(hub, AWallPaperActivity.class));
        GridView grid = iphone.findViewById(R.id.grid_view);
        // Grid items load asynchronously; four are expected.
        assertTrue(waitFor(() -> grid.getCount() == 4));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Its condition never holds, so this only waits out its 200 limit, letting the tap's start
        // take effect before next() reads it.
        settle(() -> false, 200);
        Activity full = next(iphone);
        assertEquals(FullScreenActivity.class, full.getClass());
        // Position 0 opens FullScreenActivity with the first item's name, "iphone_01.png".
        assertEquals("iphone_01.png", full.getIntent().getStringExtra("image_name"));

        Activity all = open(new Intent(hub, AllCategoryWallaper.class));
        RecyclerView categories = all.findViewById(R.id.recyclerView);
        // Three category rows are expected; tapping the third opens its grid with category
        // "Sunset".
        assertTrue(waitFor(() -> categories.getChildCount() == 3));
        click(categories.getChildAt(2));
        Activity grid2 = next(all);
        assertEquals(WallpaperImageActivity.class, grid2.getClass());
        assertEquals("Sunset", grid2.getIntent().getStringExtra("category"));
    }

    @Test
    public void singlePicturePreviewSetsOnlyAfterItsDownload() {
        Activity load = singlePicture("ocean_1");

        click(load.findViewById(R.id.sethome));
        // Setting before downloading is refused with a toast.
        assertEquals("Please Download Image...", ShadowToast.getTextOfLatestToast());
        click(load.findViewById(R.id.downImg));
        // The saved file is named after the selectImgname extra plus ".jpg".
        assertTrue(waitFor(() -> new File(folder(), "ocean_1.jpg").length() > 0));
        click(load.findViewById(R.id.sethome));
        assertTrue(waitFor(() -> wallpaperSet(FLAG_SYSTEM)));
        // The lock-screen button only tells where the picture is, and its OK only closes.
        click(load.findViewById(R.id.setlock));
        Dialog lock = ShadowDialog.getLatestDialog();
        // Message shown is the lockscreen_saved string.
        assertEquals(load.getString(R.string.lockscreen_saved), ((TextView) lock.findViewById(R.id.txtmsg)).getText().toString());
        click(lock.findViewById(R.id.txtok));
        assertFalse(lock.isShowing());
    }

    /** The single-picture preview of the Ocean category's picture of that name. */
    private Activity singlePicture(String name) {
        // For "ocean_1" this is "<server>/categories/ocean/ocean_1.png". The same URL serves as
        // both the picture and its thumbnail extra.
        String picture = server + "/categories/ocean/" + name + ".png";
        return open(new Intent(hub, LoadImageActivity.class).putExtra("selectImg", picture)
                .putExtra("selectImgthm", picture).putExtra("selectImgname", name));
    }

    /** The pager preview of the Ocean category, its third picture shown. */
    private ViewPagerActivity oceanPager() throws Exception {
        // Category JSON from disk, with its placeholder replaced by the server address, then
        // deserialized into the CategoryModal extra.
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/server/4KWallpaper.json")), "UTF-8").replace("${standin.server}", server);
        // selectPos 2 shows the third page, whose download is saved as "ocean_3.jpg".
        return (ViewPagerActivity) open(new Intent(hub, ViewPagerActivity.class).putExtra("modal", new Gson().fromJson(json, CategoryModal.class))
                .putExtra("selectImgPos", 1).putExtra("selectPos", 2));
    }

    @Test
    public void singlePicturePreviewSaysAFailedDownloadAndKeepsNoFile() {
        // A name whose download fails.
        Activity load = singlePicture("missing");

        click(load.findViewById(R.id.downImg));
        assertTrue(waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast())));
        // A failed download leaves no file behind.
        assertFalse(new File(folder(), "missing.jpg").exists());
        click(load.findViewById(R.id.sethome));
        // With no file saved, set is still refused.
        assertEquals("Please Download Image...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerPreviewDownloadsTheShownPictureOfItsCategory() throws Exception {
        Activity pager = oceanPager();

        click(pager.findViewById(R.id.downImg));
        assertTrue(waitFor(() -> new File(folder(), "ocean_3.jpg").length() > 0));
        click(pager.findViewById(R.id.sethome));
        assertTrue(waitFor(() -> wallpaperSet(FLAG_SYSTEM)));
    }

    @Test
    public void pagerPreviewSetsOnlyAPageThatIsDownloaded() throws Exception {
        ViewPagerActivity pager = oceanPager();
        click(pager.findViewById(R.id.downImg));
        assertTrue(waitFor(() -> new File(folder(), "ocean_3.jpg").length() > 0));

        // Page index 3 is ocean_4, not downloaded yet, so set is refused and the home wallpaper
        // stays unset.
        pager.viewPager.setCurrentItem(3);
        click(pager.findViewById(R.id.sethome));
        assertEquals("Please Download Image...", ShadowToast.getTextOfLatestToast());
        assertFalse(wallpaperSet(FLAG_SYSTEM));

        click(pager.findViewById(R.id.downImg));
        assertTrue(waitFor(() -> new File(folder(), "ocean_4.jpg").length() > 0));
        // Back on page 2 (ocean_3, already saved), set succeeds. The check is per page, not per
        // screen.
        pager.viewPager.setCurrentItem(2);
        click(pager.findViewById(R.id.sethome));
        assertTrue(waitFor(() -> wallpaperSet(FLAG_SYSTEM)));
    }
}
