/*
 * Robolectric tests that drive the gallery the way a user would: hub, tabbed gallery, album grid,
 * detail pager, video player, editor, the overflow menu and deletion. Each test gets a fresh
 * Device from setUp and places media with device.media(path, mediaType, seconds), which returns
 * the file. It then clicks views and checks what comes back: the pager's current path read through
 * shown(), dialogs read through text(), started intents, and the favourites table. The static
 * Device helpers next, laidOut and settle run between each click and the next check.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import static com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Device.laidOut;
import static com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Device.next;
import static com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Device.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.DBHandler;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.ModelFavourite;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private Device device;
    /**
     * Reads and seeds favourites through the app's own DBHandler, so the checks see the same rows
     * the detail screen writes; JUnit builds a new instance, and so a new handler, for each test.
     */
    private final DBHandler favourites = new DBHandler(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    /**
     * Asks the adapter for the item at the pager's current index, which gives the path the user is
     * looking at rather than a view's contents.
     */
    private static String shown(ImageDetailActivity detail) {
        return detail.getOpenimageAdapter().getItem(((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem()).getImg();
    }

    /** The album screen as the albums tab opens it, and its item at `position` tapped. */
    private ImageDetailActivity openFromAlbum(String folder, int position) throws Exception {
        // Mirrors the extras the albums tab sends: "Foulder" is the album name and "path" is that
        // album's folder under DCIM in the device root.
        Intent album = new Intent().putExtra("Foulder", folder).putExtra("path", new File(device.root, "DCIM/" + folder).getPath());
        GalleryViewActivity grid = Robolectric.buildActivity(GalleryViewActivity.class, album).setup().get();
        settle();
        // Positions count from the newest item; with files at 1,000, 2,000 and 3,000 seconds,
        // position 0 is the 3,000 s file and position 2 the 1,000 s one.
        laidOut((RecyclerView) grid.findViewById(R.id.recycler_view)).getChildAt(position).performClick();
        return next(grid, ImageDetailActivity.class);
    }

    private static void menu(ImageDetailActivity detail, int item) {
        // The popup is never tapped; its click listener is called directly with the item found by
        // id, the same argument a real tap would pass.
        detail.findViewById(R.id.img_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubOpensTheCameraMediaAndTheAlbumsAndEachOpensItsItems() throws Exception {
        device.media("DCIM/Camera/a.jpg", 1, 1_000);
        File b = device.media("DCIM/Camera/b.mp4", 3, 2_000);
        File c = device.media("Movies/Trip/c.mp4", 3, 3_000);
        SecondActivity hub = Device.hub();
        hub.findViewById(R.id.click_gallery).performClick();
        Activity_Tab tabs = next(hub, Activity_Tab.class);

        RecyclerView all = laidOut((RecyclerView) tabs.findViewById(R.id.recycler_view_media));
        // c lives in Movies/Trip, so only a and b from DCIM/Camera count here.
        assertEquals(2, all.getAdapter().getItemCount());
        all.getChildAt(0).performClick();
        // b (2,000 s) is newer than a (1,000 s), so it is the first cell.
        assertEquals(b.getPath(), shown(next(tabs, ImageDetailActivity.class)));

        ((ViewPager2) tabs.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        settle();
        RecyclerView albums = laidOut((RecyclerView) tabs.findViewById(R.id.folder_recycler_view));
        // Trip holds only c, the 3,000 s file, and comes first; the Camera album holds a and b,
        // hence "2".
        assertEquals("Trip", ((TextView) albums.getChildAt(0).findViewById(R.id.folderName)).getText().toString());
        assertEquals("2", ((TextView) albums.getChildAt(1).findViewById(R.id.folderSize)).getText().toString());
        // A video-only album opens its own folder.
        albums.getChildAt(0).performClick();
        GalleryViewActivity album = next(tabs, GalleryViewActivity.class);
        assertEquals("Trip", ((TextView) album.findViewById(R.id.txt_header)).getText().toString());
        RecyclerView grid = laidOut((RecyclerView) album.findViewById(R.id.recycler_view));
        // The video-only album still lists its single video, c.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals(c.getPath(), shown(next(album, ImageDetailActivity.class)));

        tabs.findViewById(R.id.img_back).performClick();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void theDetailPagesWithItsStripAndShowsFavouriteDetailsShareAndPlaysVideos() throws Exception {
        File a = device.media("DCIM/Camera/a.jpg", 1, 1_000);
        File b = device.media("DCIM/Camera/b.mp4", 3, 2_000);
        device.media("DCIM/Camera/c.jpg", 1, 3_000);
        // The length is read before the GPS tags are written, and the info dialog is later
        // expected to show exactly this figure.
        long size = a.length();
        ExifInterface exif = new ExifInterface(a.getPath());
        // These coordinates reappear unchanged in the maps query the dialog shows.
        exif.setLatLong(-33.5, -70.25);
        exif.saveAttributes();
        // Newest first, c(3,000 s), b(2,000 s), a(1,000 s), so position 2 is a.
        ImageDetailActivity detail = openFromAlbum("Camera", 2);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        RecyclerView strip = laidOut((RecyclerView) detail.findViewById(R.id.rcvThumbImageBottom));
        View bar = detail.findViewById(R.id.bottomBar);
        assertEquals(a.getPath(), shown(detail));
        // The strip marks the same index the pager opened on.
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.view_selected).getVisibility());

        View header = detail.findViewById(R.id.LinearLayout_Header);
        // Tapping the image hides the header and a second tap shows it again.
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals(View.GONE, header.getVisibility());
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, header.getVisibility());

        // The first tap adds a's path as a favourite and the later tap removes it again.
        bar.findViewById(R.id.img_favourite).performClick();
        assertEquals(List.of(new ModelFavourite(a.getPath())), favourites.readCourses());
        bar.findViewById(R.id.img_more).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("40 x 30", text(info, R.id.txt_resolution));
        assertEquals(size + " bytes", text(info, R.id.txt_size));
        // The time is the 1,000 s given to device.media, formatted in the device's zone with a
        // 12-hour US pattern.
        assertEquals(DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.US).format(Instant.ofEpochSecond(1_000).atZone(ZoneId.systemDefault())),
                text(info, R.id.txt_time));
        assertEquals("http://maps.google.com/maps?q=-33.5,-70.25", text(info, R.id.txt_location_url));
        info.findViewById(R.id.txt_ok).performClick();
        assertFalse(info.isShowing());
        bar.findViewById(R.id.img_share).performClick();
        // The started intent is a chooser, so the actual share intent is read from its
        // EXTRA_INTENT; its stream must be a content URI, not a file path.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        bar.findViewById(R.id.img_favourite).performClick();
        assertTrue(favourites.readCourses().isEmpty());

        strip.getChildAt(1).performClick();
        settle();
        assertEquals(b.getPath(), shown(detail));
        // The edit button is hidden while a video is shown.
        assertEquals(View.GONE, bar.findViewById(R.id.img_edit).getVisibility());
        pager.setCurrentItem(0, false);
        settle();
        // The strip is laid out again so its children reflect the new selection before they are
        // read.
        laidOut(strip);
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.view_selected).getVisibility());
        assertEquals(View.GONE, strip.getChildAt(1).findViewById(R.id.view_selected).getVisibility());

        pager.setCurrentItem(1, false);
        settle();
        // A ViewPager's children are not ordered by page position, so the loop clicks whichever
        // page shows a visible play button instead of picking a child by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View play = pager.getChildAt(i).findViewById(R.id.img_pause);
            if (play.getVisibility() == View.VISIBLE) play.performClick();
        }
        ActivityVideo video = next(detail, ActivityVideo.class);
        View controls = video.findViewById(R.id.layout_controls);
        video.findViewById(R.id.img_play).performClick();
        assertFalse(((android.widget.VideoView) video.findViewById(R.id.video_view)).isPlaying());
        video.findViewById(R.id.view_touch).performClick();
        // A tap on the touch layer hides the player controls.
        assertEquals(View.GONE, controls.getVisibility());
        video.findViewById(R.id.img_back).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void editOpensTheEditorWhenOnlineAndOfflineOffersARetryThatRestartsTheApp() throws Exception {
        File a = device.media("DCIM/Camera/a.jpg", 1, 1_000);
        ImageDetailActivity detail = openFromAlbum("Camera", 0);
        View edit = detail.findViewById(R.id.bottomBar).findViewById(R.id.img_edit);
        ConnectivityManager network = detail.getSystemService(ConnectivityManager.class);
        // The default network is kept so it can be restored for the retry and the later online
        // edit.
        NetworkInfo online = network.getActiveNetworkInfo();

        // With no active network, edit starts nothing and the offline dialog appears instead.
        shadowOf(network).setActiveNetworkInfo(null);
        edit.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The network is restored before the retry, so the edit further down runs online.
        shadowOf(network).setActiveNetworkInfo(online);
        ShadowDialog.getLatestDialog().findViewById(R.id.layouttryagain).performClick();
        // Try again restarts the app from the splash screen rather than opening the editor.
        assertEquals(SplashActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        edit.performClick();
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityImageEditor.class.getName(), editor.getComponent().getClassName());
        // The editor receives the image through the "imagepath" extra.
        assertEquals(a.getPath(), editor.getStringExtra("imagepath"));
    }

    @Test
    public void anEmptyGalleryOffersTheCameraInBothTabs() throws Exception {
        Activity_Tab tabs = Robolectric.buildActivity(Activity_Tab.class).setup().get();
        settle();
        ViewPager2 pages = tabs.findViewById(R.id.view_pager);
        for (int tab = 0; tab < 2; tab++) {
            pages.setCurrentItem(tab, false);
            settle();
            // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which by
            // default is the position.
            View page = tabs.getSupportFragmentManager().findFragmentByTag("f" + tab).requireView();
            assertEquals(View.VISIBLE, page.findViewById(R.id.no_img).getVisibility());
            page.findViewById(R.id.capture_image).performClick();
            assertEquals(CameraActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void leavingTheGalleryRightAfterItOpensDoesNotCrash() {
        // The gallery is torn down at once, then the main looper runs 200 ms more so work posted
        // during creation fires after destroy; the test passes if nothing throws.
        Robolectric.buildActivity(Activity_Tab.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void theMenuRenamesSetsTheHomeOrLockWallpaperAndMovesToAnotherAlbum() throws Exception {
        device.media("DCIM/Camera/a.jpg", 1, 1_000);
        File c = device.media("DCIM/Camera/c.jpg", 1, 3_000);
        // Position 0 is c, the newer of the two files.
        ImageDetailActivity detail = openFromAlbum("Camera", 0);

        menu(detail, R.id.option_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.rename_edit);
        // The rename field offers the name without its extension.
        assertEquals("c", name.getText().toString());
        name.setText("trip");
        rename.findViewById(R.id.layoutUpdate).performClick();
        // The new name gets the old extension and stays in the same folder.
        File renamed = new File(c.getParent(), "trip.jpg");
        assertTrue(renamed.exists() && !c.exists());
        assertEquals(renamed.getPath(), shown(detail));

        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(detail));
        menu(detail, R.id.option_set_as_wallpaper);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_home).performClick();
        settle();
        // Home sets only the system wallpaper; the lock slot stays empty until the lock option is
        // chosen.
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        menu(detail, R.id.option_set_as_wallpaper);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_lock).performClick();
        settle();
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        // The progress bar is hidden once both wallpaper jobs have finished.
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());

        menu(detail, R.id.option_move_to);
        ShadowActivity.IntentForResult move = shadowOf(detail).getNextStartedActivityForResult();
        // The picker is built from the very intent the detail screen started for a result.
        FoulderActivity picker = Robolectric.buildActivity(FoulderActivity.class, move.intent).setup().get();
        // Before access is granted, the picker shows its permission layout.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layout_permission).getVisibility());
        picker.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        // The grant is recorded before the result is delivered, so a permission check made while
        // handling the result sees it; the 0 passed below is PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        settle();
        laidOut((RecyclerView) picker.findViewById(R.id.folder_recycler_view)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // The moved file lands in Pictures/Camera under its renamed name and leaves its old place.
        assertTrue(new File(device.root, "Pictures/Camera/trip.jpg").exists() && !renamed.exists());
        shadowOf(detail).receiveResult(move.intent, shadowOf(picker).getResultCode(), null);
        // Once the move result is fed back, the detail pager drops the moved item and only a
        // remains.
        assertEquals(1, detail.getOpenimageAdapter().getCount());
    }

    @Test
    public void deletingKeepsTheFavouriteUntilConsentAndTheLastDeletionGoesBackToTheGallery() throws Exception {
        File a = device.media("DCIM/Camera/a.jpg", 1, 1_000);
        favourites.addNewCourse(a.getPath());
        ImageDetailActivity detail = openFromAlbum("Camera", 0);
        View delete = detail.findViewById(R.id.bottomBar).findViewById(R.id.img_delete);

        delete.performClick();
        // Delete first opens the consent screen for a result; the favourite must survive until
        // consent arrives.
        ShadowActivity.IntentForResult consent = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, favourites.readCourses().size());
        // A cancelled consent keeps both the item and its favourite.
        shadowOf(detail).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, detail.getOpenimageAdapter().getCount());
        assertEquals(1, favourites.readCourses().size());

        delete.performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
        // With consent, the favourite row goes and, since a was the last item, the gallery tabs
        // reopen and the detail screen finishes.
        assertTrue(favourites.readCourses().isEmpty());
        assertEquals(Activity_Tab.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
