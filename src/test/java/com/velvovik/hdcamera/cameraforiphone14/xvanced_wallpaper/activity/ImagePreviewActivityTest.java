/*
 * Reaches ImagePreviewActivity through the second row of the online wallpapers and
 * ImagePreviewActivity2 through the popular list, both from the hub's "Wallpapers" entry. The
 * tests then click the preview buttons and check the download folder, the latest toast, the
 * chooser's intent and which WallpaperManager slot was filled. Setting a wallpaper passes through
 * a dialog, confirmed by clicking a button id in Robolectric's latest dialog. Each set also checks
 * that the other screen's slot stays empty.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The two wallpaper previews: download, share, set on the home or lock screen, and "Set as". */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    private static Activity menu() throws Exception {
        Activity hub = start();
        clickText(hub, "Wallpapers");
        return next(hub);
    }

    /** The online wallpapers' Ocean row, its third picture tapped. */
    private static ImagePreviewActivity oceanPreview() throws Exception {
        Activity menu = menu();
        click(menu.findViewById(R.id.online_wallpaper));
        Activity online = next(menu);
        RecyclerView rows = online.findViewById(R.id.recycleVeiw_wallapaer);
        // Waits for a second laid-out row, since the Ocean row is child 1 and is read right after.
        assertTrue(waitFor(() -> rows.getChildCount() > 1));
        click(((RecyclerView) rows.getChildAt(1).findViewById(R.id.child_recycler_view)).getChildAt(2));
        return (ImagePreviewActivity) next(online);
    }

    private static void confirm(int id) {
        // The two previews confirm with different ids: layoutUpdate in the first, txtok for lock
        // and w_yes for home in the second.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Checks the action of the intent chooser() gives for the preview and hands it back for
     * further checks.
     */
    private static Intent chosen(Activity preview, String action) {
        Intent intent = chooser(preview);
        assertEquals(action, intent.getAction());
        return intent;
    }

    @Test
    public void previewDownloadsSharesAndSetsTheLockScreen() throws Exception {
        ImagePreviewActivity preview = oceanPreview();
        // The third Ocean picture is saved under its file name with .jpg.
        File saved = new File(folder(), "ocean_3.jpg");

        click(preview.findViewById(R.id.downimg));
        assertTrue(waitFor(saved::exists));
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image saved at")));
        // A second download, through imgdownload this time, must find the file already there.
        click(preview.findViewById(R.id.imgdownload));
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        click(preview.findViewById(R.id.imgshare));
        Uri shared = chosen(preview, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must be the package name plus ".provider", so the share carries a content
        // Uri from the app's provider rather than a file path.
        assertEquals(preview.getPackageName() + ".provider", shared.getAuthority());

        click(preview.findViewById(R.id.setlock));
        confirm(R.id.layoutUpdate);
        assertTrue(waitFor(() -> wallpaperSet(FLAG_LOCK)));
        assertFalse(wallpaperSet(FLAG_SYSTEM));
    }

    @Test
    public void homeAndSetAsOfAPictureNotYetSavedDownloadItFirst() throws Exception {
        ImagePreviewActivity preview = oceanPreview();

        // Picture 5 (index 4) was never downloaded, so setting it as home must also save
        // ocean_5.jpg.
        preview.viewPager.setCurrentItem(4);
        click(preview.findViewById(R.id.sethome));
        confirm(R.id.layoutUpdate);
        assertTrue(waitFor(() -> wallpaperSet(FLAG_SYSTEM)));
        assertTrue(new File(folder(), "ocean_5.jpg").exists());

        preview.viewPager.setCurrentItem(0);
        click(preview.findViewById(R.id.imgset));
        // Set as on picture 1 sends ACTION_ATTACH_DATA typed image/jpg and must save ocean_1.jpg
        // first, without touching the lock slot.
        assertEquals("image/jpg", chosen(preview, Intent.ACTION_ATTACH_DATA).getType());
        assertTrue(new File(folder(), "ocean_1.jpg").exists());
        assertFalse(wallpaperSet(FLAG_LOCK));
    }

    @Test
    public void popularPreviewSetsEachScreenAndSetAsChooses() throws Exception {
        Activity menu = menu();
        click(menu.findViewById(R.id.popular_wallpaper));
        Activity popular = next(menu);
        RecyclerView picks = popular.findViewById(R.id.recyclerView_popular);
        assertTrue(waitFor(() -> picks.getChildCount() == 3));
        click(picks.getChildAt(0));
        ImagePreviewActivity2 preview = (ImagePreviewActivity2) next(popular);
        View fab = preview.findViewById(R.id.floatingActionButton);

        // The floating button is clicked before each lock or home set, but not before imgset.
        click(fab);
        click(preview.findViewById(R.id.setlock));
        confirm(R.id.txtok);
        assertTrue(waitFor(() -> wallpaperSet(FLAG_LOCK)));
        assertFalse(wallpaperSet(FLAG_SYSTEM));
        // The file saved for the lock screen is named by fileNames at page 0, the page shown.
        assertTrue(new File(folder(), preview.fileNames.get(0)).exists());

        preview.viewPager.setCurrentItem(1);
        click(fab);
        click(preview.findViewById(R.id.sethome));
        confirm(R.id.w_yes);
        assertTrue(waitFor(() -> wallpaperSet(FLAG_SYSTEM)));

        preview.viewPager.setCurrentItem(2);
        click(preview.findViewById(R.id.imgset));
        chosen(preview, Intent.ACTION_ATTACH_DATA);
    }
}
