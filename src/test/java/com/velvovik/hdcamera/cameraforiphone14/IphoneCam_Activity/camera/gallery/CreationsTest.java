/*
 * Robolectric tests that follow the gallery screens through the Device helper, which puts pictures
 * and videos on the emulated storage with a chosen modification time and a MediaStore row. Each
 * screen is reached by clicking in the previous one and opening the started intent with
 * Device.next, which also waits for loaders and delays. Lists are laid out at 720 by 1280 before
 * their children are read. Files are listed newest first, so the seconds passed to media decide
 * the order. The tests cover the creations list, the camera folder list with its player and pro
 * gallery, and a gallery page surviving recreation.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import static com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Device.laidOut;
import static com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Device.next;
import static com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Device.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.IphoneCam_ActivityFileDetails;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.IphoneCam_ProGalleryActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.MyPhotoCreationActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.PlayActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SelectImageListActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.MyPhotoShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import viewer.MediaFragment;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private Device device;

    /**
     * A new Device for each test starts the host, points the camera and image paths at its
     * storage, and clears the FileProvider cache.
     */
    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    @Test
    public void myCreationsListNewestFirstOpenToShareAndDeleteAfterConsent() throws Exception {
        // These files are modified at second 1000 and second 2000, so two.jpg is the newer one and
        // heads the grid.
        device.media("Download/EditImages/one.jpg", 1, 1_000);
        File two = device.media("Download/EditImages/two.jpg", 1, 2_000);
        SecondActivity hub = Device.hub();
        hub.findViewById(R.id.my_creation).performClick();
        MyPhotoCreationActivity creations = next(hub, MyPhotoCreationActivity.class);
        GridView grid = laidOut((GridView) creations.findViewById(R.id.gridview));
        assertEquals("two.jpg", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_creation_name)).getText().toString());

        // Clicking the first cell passes two.jpg's path to the share screen as FinalURI.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MyPhotoShareActivity share = next(creations, MyPhotoShareActivity.class);
        assertEquals(two.getPath(), share.getIntent().getStringExtra("FinalURI"));
        // Other share starts a chooser, the creation button goes back to the list, and home
        // finishes the share screen.
        share.findViewById(R.id.othershare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        share.findViewById(R.id.btn_creation).performClick();
        assertEquals(MyPhotoCreationActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        share.findViewById(R.id.img_home).performClick();
        assertTrue(share.isFinishing());

        // The loop runs two rounds, with left = 1 and then 0; the top cell is two.jpg first and
        // one.jpg second. Each delete starts a request for a result, and the test removes the file
        // itself before answering RESULT_OK. The grid, laid out again, must then hold left items.
        for (int left = 1; left >= 0; left--) {
            grid.getChildAt(0).findViewById(R.id.img_delete_creation).performClick();
            Intent consent = shadowOf(creations).getNextStartedActivityForResult().intent;
            new File(device.root, "Download/EditImages/" + (left == 1 ? "two.jpg" : "one.jpg")).delete();
            shadowOf(creations).receiveResult(consent, Activity.RESULT_OK, null);
            laidOut(grid);
            assertEquals(left, grid.getAdapter().getCount());
        }
        // Once both creations are gone, the no-data text is shown.
        assertEquals(View.VISIBLE, creations.findViewById(R.id.txtnodatafound).getVisibility());
    }

    /**
     * The video opens in the player and a photo opens in the pro gallery. The gallery's details,
     * rotate, rename, delete and slideshow controls are then driven in turn.
     */
    @Test
    public void theCameraFolderListOpensVideosToPlayAndPhotosInTheProGallery() throws Exception {
        // Seconds 1000, 2000 and 3000 order the list as v.mp4, p2.jpg, p1.jpg. Type 3 makes v.mp4
        // a video row, so child 0 is the video and child 1 is p2.jpg.
        device.media("Download/icamera/p1.jpg", 1, 1_000);
        File p2 = device.media("Download/icamera/p2.jpg", 1, 2_000);
        File video = device.media("Download/icamera/v.mp4", 3, 3_000);
        // The permission is granted so that the list screen can read the media.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SelectImageListActivity list = org.robolectric.Robolectric.buildActivity(SelectImageListActivity.class).setup().get();
        RecyclerView files = laidOut((RecyclerView) list.findViewById(R.id.rv_listimage));

        files.getChildAt(0).performClick();
        PlayActivity play = next(list, PlayActivity.class);
        assertEquals(video.getPath(), play.filePath);
        play.findViewById(R.id.ivshare).performClick();
        assertEquals("video/mp4", shadowOf(play).getNextStartedActivity().getType());

        files.getChildAt(1).performClick();
        IphoneCam_ProGalleryActivity gallery = next(list, IphoneCam_ProGalleryActivity.class);
        // The gallery holds all three files of the folder, the video included, and opens on p2.
        assertEquals(3, gallery.mediaItems.size());
        assertEquals(p2.getPath(), gallery.mediaItems.get(gallery.galleryPager.getCurrentItem()).path);
        // With no ad in the banner the bottom bar stays at the bottom, and the photo's page fills the space above it.
        View bar = gallery.findViewById(R.id.bottom_bar);
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        assertTrue(gallery.galleryPager.getHeight() > 0);

        // The details show the path and the 40 x 30 size that Device.media writes.
        gallery.findViewById(R.id.tvDetail).performClick();
        IphoneCam_ActivityFileDetails details = next(gallery, IphoneCam_ActivityFileDetails.class);
        assertEquals(p2.getPath(), ((TextView) details.findViewById(R.id.tvPathValue)).getText().toString());
        assertEquals("40 x 30", ((TextView) details.findViewById(R.id.tvResolutionValue)).getText().toString());

        // Rotating rewrites the file on disk, so its decoded width changes from 40 to 30.
        gallery.findViewById(R.id.tvRotate).performClick();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(p2.getPath(), bounds);
        assertEquals(30, bounds.outWidth);

        // The rename field starts with the name without its extension, and it is changed to q
        // before OK.
        gallery.findViewById(R.id.tvRename).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("p2", ((TextView) rename.findViewById(R.id.etRename)).getText().toString());
        ((TextView) rename.findViewById(R.id.etRename)).setText("q");
        rename.findViewById(R.id.btnOK).performClick();

        // The confirming dialog's positive button deletes the file. After settle, only p1.jpg and
        // v.mp4 remain, so neither p2.jpg nor its renamed copy is left.
        gallery.findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // File.list gives no fixed order, so the names are sorted before comparing.
        assertEquals(Arrays.asList("p1.jpg", "v.mp4"), sorted(p2.getParentFile().list()));
        assertEquals(2, gallery.mediaItems.size());

        // The first back press closes the slideshow, and the second finishes the gallery.
        gallery.findViewById(R.id.tvSlideshow).performClick();
        settle();
        assertEquals(View.VISIBLE, gallery.slideShowLayout.getVisibility());
        gallery.onBackPressed();
        assertEquals(View.GONE, gallery.slideShowLayout.getVisibility());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    /**
     * After a recreate, the page at the pager's current position still holds the photo.
     */
    @Test
    public void aRecreatedProGalleryPageKeepsItsPhoto() throws Exception {
        File photo = device.media("Download/icamera/p1.jpg", 1, 1_000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SelectImageListActivity list = org.robolectric.Robolectric.buildActivity(SelectImageListActivity.class).setup().get();
        laidOut((RecyclerView) list.findViewById(R.id.rv_listimage)).getChildAt(0).performClick();
        // Settling lets the click's start and the loaders finish before the started intent is
        // taken.
        settle();
        IphoneCam_ProGalleryActivity gallery = org.robolectric.Robolectric.buildActivity(IphoneCam_ProGalleryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().recreate().get();
        settle();
        assertEquals(photo.getPath(), ((MediaFragment) gallery.fragments.get(gallery.galleryPager.getCurrentItem())).mediaItem.path);
    }

    /**
     * Sorts the array in place and returns it wrapped as a list for comparison.
     */
    private static java.util.List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
