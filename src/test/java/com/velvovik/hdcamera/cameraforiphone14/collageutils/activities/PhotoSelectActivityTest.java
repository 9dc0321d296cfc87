/*
 * Drives the photo picker under Robolectric, both as the hub's buttons open it and as a caller
 * opens it directly with a mode flag in its intent. setUp creates three files in DCIM/icamera,
 * registers each with the fake media store and keeps their paths newest first, so a grid position
 * maps straight to photos.get(position). The helpers hub, picker, pickerFrom, row and tap build
 * the screens and click rows, running idle between steps so background loading can post back. The
 * tests cover the collage minimum, the screen and extras each hub mode leads to, the result code
 * of each single mode, the album checkbox limit with the strip's remove buttons, and a refused
 * photo permission.
 */
package com.velvovik.hdcamera.cameraforiphone14.collageutils.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.FakeMediaProvider;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityPuzzleView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.multifit.activity.MultiFitActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_ScrapBook;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The photos of DCIM/icamera, newest first as the picker lists them. */
    private final List<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // With the permission granted the picker loads albums at once; the last test denies it to
        // take the asking branch instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FakeMediaProvider media = AppHost.media;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "icamera");
        // createNewFile throws an IOException when the parent folder is missing, so the folder has
        // to exist first.
        folder.mkdirs();
        for (int i = 0; i < 3; i++) {
            File photo = new File(folder, "p" + i + ".jpg");
            // The files stay empty, because the tests compare only paths.
            photo.createNewFile();
            media.add(photo.getPath(), 1, 1000 + i, 0);
            // Inserting at index 0 reverses creation order, so after the loop photos holds p2, p1,
            // p0 and photos.get(2) is p0.
            photos.add(0, photo.getPath());
        }
    }

    /**
     * Each of the ten rounds sleeps 30 ms of real time so work on other threads can finish, then
     * runs 200 ms of main-looper time so what they posted and any delayed tasks run: about 0.3 s
     * real and 2 s of looper time in all.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private SecondActivity hub() throws Exception {
        // The splash starts the hub only after a delay, which idle lets pass, so
        // getNextStartedActivity then returns the hub's intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // The hub is built from the splash's own intent, so any extras the splash sets reach it.
        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // Its own permission request, which a device answers before the user goes on.
        shadowOf(app).clearNextStartedActivities();
        return hub;
    }

    private PhotoSelectActivity picker(Intent intent) throws Exception {
        // setup runs create, start and resume; idle then lets the album load finish before the
        // caller reads any rows.
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        idle();
        return picker;
    }

    /** Opens the hub's choice, whose ad then starts the picker. */
    private PhotoSelectActivity pickerFrom(SecondActivity hub, View button) throws Exception {
        button.performClick();
        idle();
        return picker(shadowOf(hub).getNextStartedActivity());
    }

    /**
     * Passing a null convertView makes the adapter build a fresh row on each call, so a click runs
     * that position's listener without the list being laid out. State set on one returned row is
     * not seen on another.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the first album and taps its photos at the given positions. */
    private static void tap(PhotoSelectActivity picker, int... positions) throws Exception {
        // Each call reopens the first album, so a test can call tap again without going back to
        // the album list.
        row(picker.findViewById(R.id.list_albums), 0).performClick();
        idle();
        for (int position : positions) {
            // No idle after a tap: single modes finish at once, and callers that save afterwards
            // idle themselves.
            row(picker.imageGrid, position).performClick();
        }
    }

    @Test
    public void collageFromTheHubNeedsTwoPhotosAndOpensThePuzzleWithThem() throws Exception {
        SecondActivity hub = hub();
        ArrayList<View> collage = new ArrayList<>();
        // The Collage button is found by its text, and the first match is used.
        hub.getWindow().getDecorView().findViewsWithText(collage, "Collage", View.FIND_VIEWS_WITH_TEXT);
        PhotoSelectActivity picker = pickerFrom(hub, collage.get(0));
        // The only album is named after its folder.
        assertEquals("icamera", ((TextView) row(picker.findViewById(R.id.list_albums), 0).findViewById(R.id.name_album)).getText());

        tap(picker, 0);
        picker.findViewById(R.id.img_header_save).performClick();
        assertEquals("Select at least 2 photos", ShadowToast.getTextOfLatestToast());
        // With one photo the save only toasts, and no screen is started.
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(picker, 0, 2);
        assertEquals("2 Images", picker.countText.getText().toString());
        picker.findViewById(R.id.img_header_save).performClick();
        idle();

        Intent puzzle = shadowOf(picker).getNextStartedActivity();
        assertEquals(ActivityPuzzleView.class.getName(), puzzle.getComponent().getClassName());
        // Paths arrive in tap order: position 0 is p2 and position 2 is p0.
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), puzzle.getStringArrayListExtra("KEY_DATA_RESULT"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void editorFreestyleAndMultifitFromTheHubGoOnWithThePickedPhotos() throws Exception {
        SecondActivity hub = hub();
        // The editor mode hides the save button, because a single tap already leads on.
        PhotoSelectActivity picker = pickerFrom(hub, hub.findViewById(R.id.camera_editor));
        assertEquals(View.GONE, picker.findViewById(R.id.img_header_save).getVisibility());
        tap(picker, 1);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(ActivityImageEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(photos.get(1), editor.getStringExtra("imagepath"));
        assertTrue(picker.isFinishing());

        // The same hub is reused, and each button click starts a fresh picker.
        picker = pickerFrom(hub, hub.findViewById(R.id.btn_freestyle));
        tap(picker, 1);
        picker.findViewById(R.id.img_header_save).performClick();
        idle();
        Intent scrapbook = shadowOf(picker).getNextStartedActivity();
        assertEquals(ScrapBookActivity.class.getName(), scrapbook.getComponent().getClassName());
        // Freestyle wraps each path in a Model_ScrapBook inside a serializable list.
        assertEquals(photos.get(1), ((Model_ScrapBook) ((ArrayList<?>) scrapbook.getSerializableExtra("media_item")).get(0)).getImg());

        picker = pickerFrom(hub, hub.findViewById(R.id.btn_multifit));
        tap(picker, 2, 0);
        picker.findViewById(R.id.img_header_save).performClick();
        idle();
        Intent multifit = shadowOf(picker).getNextStartedActivity();
        assertEquals(MultiFitActivity.class.getName(), multifit.getComponent().getClassName());
        // Tapping 2 and then 0 gives p0 then p2, which again follows tap order rather than grid
        // order.
        assertEquals(Arrays.asList(photos.get(2), photos.get(0)), multifit.getStringArrayListExtra("KEY_DATA_RESULT"));
    }

    @Test
    public void eachSingleModeReturnsTheTappedPhotoWithTheResultCodeItsCallerReads() throws Exception {
        // A mode's index sets its result code, -1 - i: flag_temp gives -1 (Activity.RESULT_OK),
        // flag_scrap -2, flag_multi -3 and flag_college -4.
        String[] modes = {"flag_temp", "flag_scrap", "flag_multi", "flag_college"};
        for (int i = 0; i < modes.length; i++) {
            // Here the picker is opened directly, as a caller waiting for a result does.
            PhotoSelectActivity picker = picker(new Intent(app, PhotoSelectActivity.class).putExtra(modes[i], true));
            tap(picker, 2);
            // The mode name is the assertion message, so a failure shows which mode broke.
            assertEquals(modes[i], -1 - i, shadowOf(picker).getResultCode());
            assertEquals(photos.get(2), shadowOf(picker).getResultIntent().getStringExtra("image_uri"));
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void aCheckedAlbumFillsTheStripUpToTheLimitAndItsRemoveButtonsTakePhotosOut() throws Exception {
        // With a limit of 2 and three photos in the album, checking the album can add only two of
        // them.
        PhotoSelectActivity picker = picker(new Intent(app, PhotoSelectActivity.class).putExtra("college", true).putExtra("KEY_LIMIT_MAX_IMAGE", 2));
        AdapterView<?> albums = picker.findViewById(R.id.list_albums);
        row(albums, 0).findViewById(R.id.select).performClick();
        assertEquals("Limit 2 item", ShadowToast.getTextOfLatestToast());
        // The album check filled the strip with the first two in list order, p2 and p1, and
        // toasted the limit.
        assertEquals(2, picker.selectedImages.size());

        // A further tap at the limit only repeats the toast.
        tap(picker, 2);
        assertEquals("Limit 2 item", ShadowToast.getTextOfLatestToast());
        RecyclerView strip = picker.findViewById(R.id.rv_selected);
        // The strip is not laid out, so a holder of view type 0 is created and bound by hand for
        // position 0.
        RecyclerView.ViewHolder first = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.img_remove).performClick();
        // Removing the first strip item (p2) leaves p1, and the count text follows.
        assertEquals(Arrays.asList(photos.get(1)), Arrays.asList(picker.selectedImages.get(0).getPathFile()));
        assertEquals("1 Images", picker.countText.getText().toString());

        // Clicking the same album's checkbox again empties the selection.
        row(albums, 0).findViewById(R.id.select).performClick();
        assertTrue(picker.selectedImages.isEmpty());
        assertEquals("0 Images", picker.countText.getText().toString());
    }

    @Test
    public void withoutPhotoAccessThePickerAsksAndClosesWhenRefused() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Without permission the picker asks for it and loads no albums.
        PhotoSelectActivity picker = picker(new Intent(app, PhotoSelectActivity.class).putExtra("editor", true));
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(picker.albumList.isEmpty());

        // The test answers with request code 124 and a result of -1, which is
        // PackageManager.PERMISSION_DENIED.
        picker.onRequestPermissionsResult(124, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertEquals("Allow access to your photos to pick them", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }
}
