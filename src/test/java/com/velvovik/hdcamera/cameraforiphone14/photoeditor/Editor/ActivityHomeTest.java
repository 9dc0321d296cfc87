/*
 * Tests the older home screen and its creations screen, each built directly with Robolectric.
 * setUp grants camera and photo access and runs the splash through three seconds of looper time,
 * then clears what it started, so every started intent a test reads comes from its own actions.
 * The jpeg helper writes a real, decodable image wherever a screen has to open a file. The first
 * test follows a camera shot into the editor and its save, a picked photo into the editor, a
 * picked photo that has since been deleted, and the album button. The other two tests cover a
 * media id the store does not know, and listing, opening and deleting a creation.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor;

import static com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ImageEditorTest.idle;
import static com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ImageEditorTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityHome;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityMyCreation;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The old collage home and its creations screen, which only an intent opens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The shared next helper takes the first started intent that has a component, so the
        // splash's own start has to be cleared first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(app).clearNextStartedActivities();
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 60x40 black image is enough, because only decoding has to succeed.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void homeEditsACameraShotOrAPickedPhotoAndOpensTheCreations() throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog()); // the served version needs no update

        home.findViewById(R.id.h_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera is told to write to a content URI, not to a plain file path.
        assertEquals("content", ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Home stores the capture target under imgpath in the default preferences; the test writes
        // a JPEG at that path so the editor has a file to decode.
        File shot = jpeg(new File(android.preference.PreferenceManager.getDefaultSharedPreferences(home).getString("imgpath", "")));
        assertEquals(".tempphoto", shot.getParentFile().getName());
        // The result carries no data intent, yet the editor still gets the shot's path, read from
        // the stored path.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ActivityImageEditor editor = (ActivityImageEditor) next();
        assertEquals(shot.getPath(), editor.getIntent().getStringExtra("imagepath"));
        // A camera shot's temporary folder goes once the edit is saved.
        editor.findViewById(R.id.include_editor).findViewById(R.id.img_header_save).performClick();
        // layoutUpdate confirms the save, and idle lets it finish before the folder is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutUpdate).performClick();
        idle();
        assertFalse(shot.getParentFile().exists());
        assertEquals(ActivityPreview.class, next().getClass());

        File picked = jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/p.jpg"));
        // The id the fake store returns builds the content URI that the gallery would hand back.
        long id = AppHost.media.add(picked.getPath(), 1, 1000, 0);
        home.findViewById(R.id.h_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent result = new Intent().setData(Uri.parse("content://media/external/images/media/" + id));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(picked.getPath(), edit.getStringExtra("imagepath"));
        // A picked photo is sent with camera set to 0; the -1 default makes a missing extra fail.
        assertEquals(0, edit.getIntExtra("camera", -1));
        picked.delete();
        // The same URI delivered again after the file is deleted is refused with a toast.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals("Please Choose valid Image", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.btnAlbum).performClick();
        assertEquals(ActivityMyCreation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedPhotoTheMediaStoreDoesNotKnowIsRefusedWithAToast() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.h_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Id 999999 was never added to the store, so the lookup finds nothing.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/999999")));
        assertEquals("Please Choose valid Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creationsShowTheCameraAlbumOpenAPhotoAndDeleteItWhenConfirmed() throws Exception {
        File photo = jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "HD_Camera/a.jpg"));
        AppHost.media.add(photo.getPath(), 1, 1000, 0);
        // The second photo sits in DCIM/Other, beside HD_Camera, so the list count of 1 shows that
        // only the HD_Camera folder is listed.
        AppHost.media.add(jpeg(new File(photo.getParentFile().getParentFile(), "Other/b.jpg")).getPath(), 1, 2000, 0);
        ActivityMyCreation creations = Robolectric.buildActivity(ActivityMyCreation.class).setup().get();
        idle();
        RecyclerView list = creations.findViewById(R.id.recyclerdisplaySelectedimg);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, creations.findViewById(R.id.notalbum_lay).getVisibility());

        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(0);
        item.itemView.performClick();
        // The item opens with a content URI ending in id 1, the one expected for a.jpg, which this
        // test adds first.
        assertEquals("content://media/external/images/media/1",
                shadowOf(creations).getNextStartedActivity().getStringExtra("outpath"));

        item.itemView.findViewById(R.id.imgdisplayingdelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Deleted Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.notalbum_lay).getVisibility());
        // performClick returns true only when a listener ran, and the && evaluates isFinishing
        // only in that case.
        assertTrue(creations.findViewById(R.id.txtDoItNow).performClick() && creations.isFinishing());
    }
}
