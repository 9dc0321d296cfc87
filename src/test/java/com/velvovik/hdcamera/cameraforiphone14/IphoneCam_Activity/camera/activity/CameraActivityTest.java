/*
 * Robolectric tests of CameraActivity that drive its view binding and the "PREF" shared
 * preferences, whose keys come from Pref.INSTANCE. They check files in Pref's camera folder, the
 * camera view's controls, the activities started, and the text stamps caught by the TextCanvas
 * shadow. setUp grants camera and audio permission, empties the camera folder and clears the
 * recorded texts, so each test counts files and stamps from zero. Two kinds of waiting are used.
 * after() advances the main looper's virtual clock for timed behaviour such as the self-timer,
 * bursts, video length and the screen flash. waitFor() polls with real sleeps, because photos are
 * saved off the main thread.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.TextCanvas.class)
public class CameraActivityTest {
    /** Keeps the text drawn on any canvas (the photo stamps). */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * A CopyOnWriteArrayList lets text be added from a thread other than the test's while the
         * test reads it.
         */
        static final List<String> texts = new CopyOnWriteArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // Records the text instead of drawing it; tests compare the list's order and contents.
            texts.add(text);
        }
    }

    private Application app;
    private SharedPreferences pref;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The preferences file the camera reads its settings from; tests write it before or
        // between shots.
        pref = app.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // listFiles() gives null when the folder doesn't exist, so an empty array stands in for
        // it.
        File[] old = new File(Pref.INSTANCE.getCAM_PATH()).listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        TextCanvas.texts.clear();
    }

    private static CameraActivity open() {
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    /** Runs the camera's clock for ms milliseconds. */
    private static void after(long ms) {
        // Advances virtual time only: tasks posted with delays up to ms run, and no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries of 20 ms real sleep, about five seconds. It returns quietly on timeout
        // and leaves failure to the caller's assertions.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs whatever the last change posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The files of the camera folder once n are there (the saver thread writes them), or after 5 s. */
    private static List<String> files(int n) throws InterruptedException {
        File folder = new File(Pref.INSTANCE.getCAM_PATH());
        waitFor(() -> folder.list() != null && folder.list().length >= n);
        // folder.list() is null if the folder was never made; that counts as no files.
        return folder.list() == null ? new ArrayList<>() : Arrays.asList(folder.list());
    }

    /** Presses the shutter and waits until the photo is saved (the shutter is off till then). */
    private static void shoot(CameraActivity cam) throws InterruptedException {
        cam.binding.capturePicture.performClick();
        // Waiting on the shutter, not on the file, relies on it being disabled until the save
        // completes.
        waitFor(() -> cam.binding.capturePicture.isEnabled());
    }

    private static String started(CameraActivity cam) {
        // Robolectric removes the intent it returns, so a second call reports only a later start.
        Intent next = shadowOf(cam).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theHubsCameraSavesAPhotoToTheCameraFolderAndShowsItLast() throws Exception {
        AppHost.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash its three seconds to start the hub.
        after(3000);
        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Reaches the camera through the hub's "Camera" entry rather than opening it directly.
        WallpaperHost.withText(hub.getWindow().getDecorView(), "Camera").performClick();
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        after(100);

        shoot(cam);

        List<String> photos = files(1);
        assertEquals(1, photos.size());
        // Name is "IMG_", eight digits, six digits, then three digits, each group separated by
        // "_", ending ".jpg".
        assertTrue(photos.get(0), photos.get(0).matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        assertNotNull(cam.binding.imgLast.getDrawable());
        cam.binding.imgLast.performClick();
        Intent review = shadowOf(cam).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), review.getComponent().getClassName());
        // The last-photo thumbnail opens the detail screen with FLAG_LAST set.
        assertTrue(review.getBooleanExtra("FLAG_LAST", false));

        CameraActivity again = open();
        // A fresh activity finds the saved photo for its thumbnail on its own.
        waitFor(() -> again.binding.imgLast.getDrawable() != null);
        assertNotNull(again.binding.imgLast.getDrawable());
    }

    @Test
    public void theSettingsShapeEachPhoto() throws Exception {
        // Selfie flip, vibration and quick review on; stamps stay off.
        pref.edit().putBoolean(Pref.INSTANCE.getSETTING_FLIP_SELFI(), true).putBoolean(Pref.INSTANCE.getSETTING_VIBRATION(), true)
                .putBoolean(Pref.INSTANCE.getSETTING_QUICK_REVIEW(), true).commit();
        CameraActivity cam = open();
        after(100);
        cam.binding.imgFront.performClick();
        assertEquals(Facing.FRONT, cam.binding.camera.getFacing());

        shoot(cam);
        assertEquals(1, files(1).size());
        String thumb = shadowOf(((BitmapDrawable) cam.binding.imgLast.getDrawable()).getBitmap()).getDescription();
        // The shadow bitmap describes its transforms; "scale -1.0 1.0" means the front-camera
        // thumbnail is mirrored horizontally.
        assertTrue(thumb, thumb.contains("scale -1.0 1.0"));
        // The shot vibrates for 80 ms.
        assertEquals(80, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Quick review opens the detail screen after the shot.
        assertEquals(ImageDetailActivity.class.getName(), started(cam));
        // No stamp is drawn while the stamp settings are off.
        assertTrue(TextCanvas.texts.isEmpty());

        // date and time stamp in the formats of the settings, and the device's location
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85661);
        here.setLongitude(2.35222);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // "SECOND" is the choice for both formats. The assertions below expect it to give
        // "dd/MM/yyyy HH:mm".
        pref.edit().putBoolean(Pref.INSTANCE.getSETTING_LOCATION_TIME(), true).putBoolean(Pref.INSTANCE.getSETTING_LOCATION_DEVICE(), true)
                .putString(Pref.INSTANCE.getSETTING_DATE_FORMATE(), "SECOND").putString(Pref.INSTANCE.getSETTING_TIME_FORMATE(), "SECOND")
                .putBoolean(Pref.INSTANCE.getSETTING_QUICK_REVIEW(), false).commit();
        SimpleDateFormat stamp = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        // Formatting before and after the shot covers a minute rollover during it.
        String before = stamp.format(new Date());
        shoot(cam);
        assertEquals(2, files(2).size());
        assertEquals(2, TextCanvas.texts.size());
        // Location is drawn first, as "latitude, longitude" with the fix's five decimals.
        assertEquals("48.85661, 2.35222", TextCanvas.texts.get(0));
        String time = TextCanvas.texts.get(1);
        assertTrue(time, time.equals(before) || time.equals(stamp.format(new Date())));
        // Quick review now off, so nothing is started.
        assertNull(started(cam));
    }

    @Test
    public void thePhotoSizeSettingScalesLargerPhotosDown() throws Exception {
        File frame = new File(app.getCacheDir(), "frame.png");
        // A 2000×1500 frame. The camera.image property names it, and the full-size shot keeping
        // width 2000 shows the camera captures this file.
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", frame);
        System.setProperty("camera.image", frame.getPath());
        try {
            CameraActivity cam = open();
            // Size setting 3 brings the 2000×1500 frame to 1600×1200, keeping 4:3. Setting 0
            // leaves it at 2000 wide.
            pref.edit().putInt(Pref.INSTANCE.getSETTING_IMG_SIZE(), 3).commit();
            shoot(cam);
            pref.edit().putInt(Pref.INSTANCE.getSETTING_IMG_SIZE(), 0).commit();
            shoot(cam);
        } finally {
            // Cleared in finally so no later test captures this frame.
            System.clearProperty("camera.image");
        }
        List<String> photos = new ArrayList<>(files(2));
        // Names carry the capture time down to milliseconds, so sorting puts the size-3 shot
        // first.
        photos.sort(null);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(Pref.INSTANCE.getCAM_PATH(), photos.get(0)).getPath(), size);
        // A delta of 1 allows for rounding in the scaling.
        assertEquals(1600, size.outWidth, 1);
        assertEquals(1200, size.outHeight, 1);
        BitmapFactory.decodeFile(new File(Pref.INSTANCE.getCAM_PATH(), photos.get(1)).getPath(), size);
        assertEquals(2000, size.outWidth);
    }

    @Test
    public void theSelfTimerCountsDownThenShoots() throws Exception {
        CameraActivity cam = open();
        cam.binding.headerLayout.imgUp.performClick();
        cam.binding.includeAllItems.imgAllTimer.performClick();
        // Opens the settings row, then the timer panel, then its viewThree option.
        cam.binding.includeTimerCamera.viewThree.performClick();

        cam.binding.capturePicture.performClick();
        after(2500);
        // At 2.5 s the countdown still shows "2", the shutter is locked and no photo exists.
        assertEquals(View.VISIBLE, cam.binding.txtTimeReverse.getVisibility());
        assertEquals("2", cam.binding.txtTimeReverse.getText().toString());
        assertFalse(cam.binding.capturePicture.isEnabled());
        assertEquals(0, files(0).size());

        // By 3 s the photo is taken, the countdown hides and the shutter unlocks.
        after(500);
        waitFor(() -> cam.binding.capturePicture.isEnabled());
        assertEquals(1, files(1).size());
        assertEquals(View.GONE, cam.binding.txtTimeReverse.getVisibility());
        assertTrue(cam.binding.capturePicture.isEnabled());
    }

    @Test
    public void aBurstTakesTheSetNumberOfPhotosAtTheSetInterval() throws Exception {
        // Three photos two seconds apart, with quick review after the burst.
        pref.edit().putBoolean(Pref.INSTANCE.getSETTING_TIME_BRUST_MODE(), true).putInt(Pref.INSTANCE.getSETTING_NUM_OF_PHOTO(), 3)
                .putInt(Pref.INSTANCE.getSETTING_NUM_OF_SECOND(), 2).putBoolean(Pref.INSTANCE.getSETTING_QUICK_REVIEW(), true).commit();
        CameraActivity cam = open();
        // firstView is the burst's "n/total" counter.
        TextView count = (TextView) cam.binding.includeBrusht.firstView;

        cam.binding.capturePicture.performClick();
        // The first photo is taken at once, with no wait.
        assertEquals(1, files(1).size());
        assertEquals("1/3", count.getText().toString());
        assertFalse(cam.binding.capturePicture.isEnabled());
        // Photos fall at 0, 2000 and 4000 ms: nothing new at 1900, the second at 2000, the third
        // at 4000.
        after(1900);
        assertEquals(1, files(1).size());
        after(100);
        assertEquals(2, files(2).size());
        after(2000);
        assertEquals(3, files(3).size());
        assertEquals("3/3", count.getText().toString());
        // Review does not start while the last interval is still running.
        assertNull(started(cam));

        // Two seconds after the third photo, the counter hides, the shutter unlocks and review
        // starts exactly once.
        after(2000);
        assertEquals(3, files(3).size());
        assertEquals(View.GONE, count.getVisibility());
        assertTrue(cam.binding.capturePicture.isEnabled());
        assertEquals(ImageDetailActivity.class.getName(), started(cam));
        assertNull(started(cam));
    }

    @Test
    public void flashModesAndTheFrontCamerasScreenFlash() throws Exception {
        CameraActivity cam = open();
        cam.binding.headerLayout.imgFlashCaptureHdr.performClick();
        assertEquals(View.VISIBLE, cam.binding.layoutFlashCapture.getVisibility());
        // In the flash panel, titleText picks AUTO and imageSave picks ON.
        cam.binding.includeFlash.titleText.performClick();
        assertEquals(Flash.AUTO, cam.binding.camera.getFlash());
        cam.binding.includeFlash.imageSave.performClick();
        assertEquals(Flash.ON, cam.binding.camera.getFlash());

        cam.binding.imgFront.performClick();
        // Front camera with flash ON lights the full-screen layoutFlash at the shot and hides it
        // 1.5 s later.
        cam.binding.capturePicture.performClick();
        assertEquals(View.VISIBLE, cam.binding.layoutFlash.getVisibility());
        assertEquals(1, files(1).size());
        after(1500);
        assertEquals(View.GONE, cam.binding.layoutFlash.getVisibility());

        // rootView picks the mode under which a front shot shows no screen flash and the rear
        // camera reports Flash.OFF.
        cam.binding.includeFlash.rootView.performClick();
        cam.binding.capturePicture.performClick();
        assertEquals(View.GONE, cam.binding.layoutFlash.getVisibility());
        cam.binding.imgFront.performClick();
        assertEquals(Flash.OFF, cam.binding.camera.getFlash());
    }

    @Test
    public void videoRecordsUntilTheShutterAndShortVideoStopsItself() throws Exception {
        CameraActivity cam = open();
        ViewGroup modes = cam.binding.includeCameraBottom;
        // Child 0 of the mode strip is video and sets the companion flag. Child 2 is short video;
        // child 1 returns to photo.
        modes.getChildAt(0).performClick();
        assertTrue(CameraActivity.Companion.getFlag_ckeck_video());

        cam.binding.capturePicture.performClick();
        after(2500);
        assertTrue(cam.binding.camera.isTakingVideo());
        // The elapsed time reads "00:02" after 2.5 s; the shutter stops recording and an
        // "VID_*.mp4" file is saved.
        assertEquals("00:02", cam.binding.txtTime.getText().toString());
        cam.binding.capturePicture.performClick();
        assertFalse(cam.binding.camera.isTakingVideo());
        List<String> files = files(1);
        assertTrue(files.toString(), files.get(0).matches("VID_.*\\.mp4"));

        modes.getChildAt(2).performClick();
        cam.binding.capturePicture.performClick();
        // At 5.5 s the short-video label reads "10". By 15.5 s recording has stopped by itself and
        // a second file exists.
        after(5500);
        assertEquals("10", cam.binding.textViewShortVideoSecond.getText().toString());
        after(10000);
        assertFalse(cam.binding.camera.isTakingVideo());
        assertEquals(2, files(2).size());

        modes.getChildAt(1).performClick();
        assertFalse(CameraActivity.Companion.getFlag_ckeck_video());
    }

    @Test
    public void aGridShotJoinsItsShotsIntoOnePhoto() throws Exception {
        CameraActivity cam = open();
        cam.binding.headerLayout.imgUp.performClick();
        cam.binding.includeAllItems.imgPro.performClick();
        cam.binding.layoutProFrame.imgGridShotPro.performClick();
        // The layout picked here takes four shots. The first three only fill preview cells and
        // write no file; the fourth joins them into one photo.
        cam.binding.includeGridShot.imgGridShotSelectedFourth.performClick();
        assertEquals(View.VISIBLE, cam.binding.gridShotLayout.getVisibility());

        for (int shot = 0; shot < 3; shot++) shoot(cam);
        assertEquals(0, files(0).size());
        assertNotNull(cam.binding.imageView4.getDrawable());
        assertNull(cam.binding.imageView5.getDrawable());
        cam.binding.capturePicture.performClick();
        waitFor(() -> cam.binding.imgPreview.getVisibility() == View.VISIBLE);
        assertEquals(1, files(1).size());
        // While the joined result is previewed, the camera is closed. Tapping the preview hides it
        // and the grid, and reopens the camera.
        assertFalse(cam.binding.camera.isOpened());

        cam.binding.imgPreview.performClick();
        assertEquals(View.GONE, cam.binding.imgPreview.getVisibility());
        assertEquals(View.GONE, cam.binding.gridShotLayout.getVisibility());
        assertTrue(cam.binding.camera.isOpened());
    }

    @Test
    public void theVolumeKeysAndATouchShootOnlyWhenSet() throws Exception {
        CameraActivity cam = open();
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Volume up does not shoot until its setting is on; the shutter staying enabled shows no
        // shot began.
        cam.dispatchKeyEvent(volumeUp);
        assertTrue(cam.binding.capturePicture.isEnabled());

        pref.edit().putBoolean(Pref.INSTANCE.getSETTING_VOLUME_UP(), true).commit();
        cam.dispatchKeyEvent(volumeUp);
        assertFalse(cam.binding.capturePicture.isEnabled());
        assertEquals(1, files(1).size());

        waitFor(() -> cam.binding.capturePicture.isEnabled());
        // A tap on the preview does nothing until Pro's touch option is turned on. After that, one
        // tap saves a second photo.
        cam.binding.camera.performClick();
        assertTrue(cam.binding.capturePicture.isEnabled());
        cam.binding.headerLayout.imgUp.performClick();
        cam.binding.includeAllItems.imgPro.performClick();
        cam.binding.layoutProFrame.imgProTouch.performClick();
        cam.binding.camera.performClick();
        assertEquals(2, files(2).size());
    }

    @Test
    public void eachPanelSetsItsCameraControl() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity cam = controller.get();
        cam.binding.headerLayout.imgUp.performClick();
        cam.binding.includeAllItems.imgHdr.performClick();
        // HDR is a single toggle in the settings row.
        assertEquals(Hdr.ON, cam.binding.camera.getHdr());
        cam.binding.includeAllItems.imgPro.performClick();
        cam.binding.layoutProFrame.imgProGrid.performClick();
        cam.binding.layoutGridProFrame.viewTwo.performClick();
        assertEquals(Grid.DRAW_4X4, cam.binding.camera.getGrid());
        cam.binding.layoutProFrame.imgProWhiteBalance.performClick();
        cam.binding.includeWhite.imageTwo.performClick();
        assertEquals(WhiteBalance.CLOUDY, cam.binding.camera.getWhiteBalance());
        cam.binding.includeZoom.viewFour.performClick();
        // Zoom option viewFour sets 0.2; the plus button then brings exposure correction to 0.4.
        assertEquals(0.2f, cam.binding.camera.getZoom(), 0.001f);
        cam.binding.imgPlus.performClick();
        assertEquals(0.4f, cam.binding.camera.getExposureCorrection(), 0.001f);

        cam.binding.headerLayout.imgUp.performClick();
        cam.binding.includeAllItems.imgAllRatio.performClick();
        cam.binding.includeRatioCameraNew.imageThree.performClick();
        // The ratio option imageThree sizes the camera to width × 4/3, so a 1080-pixel-wide screen
        // gives 1440.
        assertEquals(cam.getResources().getDisplayMetrics().widthPixels * 4 / 3, cam.binding.camera.getLayoutParams().height);

        cam.binding.headerLayout.imgFilter.performClick();
        RecyclerView filters = (RecyclerView) cam.binding.includeFilterNew.secondView;
        // Measuring and laying out 5000 pixels wide makes the list create enough rows for child 17
        // to exist.
        filters.measure(0, 0);
        filters.layout(0, 0, 5000, 200);
        filters.getChildAt(17).performClick();
        // The 18th filter is sepia at 0.5.
        assertEquals("SEPIA(0.5)", cam.binding.camera.getFilter().toString());

        // night: the camera's button and the settings' switch are one setting
        cam.binding.headerLayout.imgUp.performClick();
        cam.binding.includeAllItems.imgNight.performClick();
        // Night mode sets exposure correction 2 and writes the same preference the settings screen
        // uses.
        assertEquals(2f, cam.binding.camera.getExposureCorrection(), 0.001f);
        assertTrue(pref.getBoolean(Pref.INSTANCE.getSETTING_NIGHT_MODE(), false));
        pref.edit().putBoolean(Pref.INSTANCE.getSETTING_NIGHT_MODE(), false).commit();
        // Clearing the preference and resuming restores the earlier 0.4, so the activity re-reads
        // night mode on resume.
        controller.pause().resume();
        after(100);
        assertEquals(0.4f, cam.binding.camera.getExposureCorrection(), 0.001f);
    }

    @Test
    public void withoutTheCameraPermissionADialogLeadsToTheAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity cam = open();
        // Without the permission, the camera stays closed and the system permission request is
        // recorded as a started activity.
        assertFalse(cam.binding.camera.isOpened());

        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(cam).getNextStartedActivity().getAction());
        // -1 is PackageManager.PERMISSION_DENIED; the denial brings up an AlertDialog.
        cam.onRequestPermissionsResult(7, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens this package's app-details settings and finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(cam).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(cam.isFinishing());
    }
}
