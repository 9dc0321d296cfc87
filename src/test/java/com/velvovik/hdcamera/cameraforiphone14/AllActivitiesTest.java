/*
 * Opens every activity of the manifest with the extras its callers pass and fails with one line
 * per activity that threw. Shared inputs are set up first: the host, the splash screen, a small
 * JPEG in DCIM, wallpaper categories and a template read from the stub files, and the pro
 * gallery's static item.
 */
package com.velvovik.hdcamera.cameraforiphone14;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.IphoneCam_ProGalleryActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Data;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import media.MediaItem;
import resolution.ResolutionInfo;

@RunWith(RobolectricTestRunner.class)
public class AllActivitiesTest {
    /**
     * Stripped from manifest names, so extras are keyed by the short name, such as
     * "photoeditor.templet.activity.ActivityTemplet".
     */
    private static final String P = "com.velvovik.hdcamera.cameraforiphone14.";

    /** Every activity of the manifest opens after the start, with the extras that its callers pass. */
    @Test
    public void everyActivityOpens() throws Exception {
        // Must come first: the server, providers, storage and network it sets up are read by the
        // screens.
        AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        // Opened once before the loop, so its start-up work has run before the other screens open.
        open(app, new Intent(app, SplashActivity.class));

        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "icamera/photo.jpg");
        photo.getParentFile().mkdirs();
        // A real 40 x 30 JPEG, so screens that decode it or read its EXIF get a valid file; its
        // size matches the ResolutionInfo below.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Relative paths, so the test needs the folder holding stubs as its working directory.
        CategoryModal categories = new Gson().fromJson(new FileReader("stubs/data/server/4KWallpaper.json"), CategoryModal.class);
        Data templates = new Gson().fromJson(JsonParser.parseReader(new FileReader("stubs/data/firebase/storage/templates/template271.json"))
                .getAsJsonObject().getAsJsonArray("data").get(0), Data.class);
        // The pro gallery reads these static fields, not extras, so they are set before any screen
        // opens.
        IphoneCam_ProGalleryActivity.currentMediaItem = new MediaItem(photo.getPath());
        IphoneCam_ProGalleryActivity.currentResolution = new ResolutionInfo(40, 30);
        // The same file twice, as the puzzle view's list of chosen photos.
        ArrayList<String> photos = new ArrayList<>(List.of(photo.getPath(), photo.getPath()));

        Map<String, Intent> extras = new HashMap<>();
        extras.put("IphoneCam_Activity.camera.activity.ScanResultActivity", new Intent().putExtra("result", "https://example.com"));
        extras.put("IphoneCam_Activity.camera.gallery.GalleryViewActivity", new Intent().putExtra("Foulder", "icamera").putExtra("path", photo.getParent()));
        extras.put("photoeditor.Editor.activity.ActivityPuzzleView", new Intent().putExtra("KEY_DATA_RESULT", photos));
        extras.put("photoeditor.livefacefiltersandeditor.MyPhotoShareActivity", new Intent().putExtra("FinalURI", photo.getPath()));
        extras.put("photoeditor.templet.activity.ActivityOpenTemplet", new Intent().putExtra("id", templates.getCategory().get(0).getId())
                .putExtra("ratio", templates.getCategory().get(0).getRatio()).putExtra("frame", templates.getCategory().get(0).getFrame_data())
                .putExtra("json", templates.getCategory().get(0).getJson_data()));
        extras.put("photoeditor.templet.activity.ActivityTemplet", new Intent().putExtra("position", 0).putExtra("title", templates.getCat_name()).putExtra("modal", templates));
        for (String wallpapers : new String[] {"ImagePreviewActivity", "ViewPagerActivity", "WallpaperImageActivity"}) {
            extras.put("xvanced_wallpaper.activity." + wallpapers, new Intent().putExtra("modal", categories).putExtra("modal1", categories).putExtra("POSITION", 0));
        }
        extras.put("IphoneCam_Activity.DownloadWallpaperSetActivity", new Intent().putExtra("path", photo.getPath()));

        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // A screen without an entry gets a bare intent.
            Intent intent = extras.getOrDefault(info.name.replace(P, ""), new Intent());
            try {
                open(app, intent.setClassName(app, info.name));
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(info.name.replace(P, "") + ": " + cause);
            }
        }
        // Comparing with "" shows every failure in the assertion message at once.
        assertEquals("", String.join("\n", failed));
    }

    private static void open(Application app, Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume until it is visible.
        Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the main looper's tasks due within two seconds, so this screen's delayed work fails
        // inside its own try.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
