package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Pref;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The device that AppHost gives the gallery (one mounted root holding the public folders, and a MediaStore), with
 * the app's paths on it; plus the steps of following the app from screen to screen.
 */
final class Device {
    final File root;

    Device() throws Exception {
        AppHost.start();
        root = Environment.getExternalStorageDirectory();
        Pref.INSTANCE.setCAM_PATH(new File(root, "DCIM/Camera").getPath());
        Pref.INSTANCE.setIMG_PATH(root.getPath() + "/");
        // FileProvider keeps the roots of the first test's storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A 40x30 picture (or a video, type 3) at root/path, modified at the given second, and its MediaStore row. */
    File media(String path, int type, long modified) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        file.setLastModified(modified * 1000);
        AppHost.media.add(file.getPath(), type, modified, 0);
        return file;
    }

    /** Lets delays, coroutines and loaders finish. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that `from` started, which must be `expected`. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        // Loaders on background threads get a head start on the delays they race with.
        Thread.sleep(300);
        settle();
        return activity;
    }

    /** The hub, reached from the launcher. */
    static SecondActivity hub() throws Exception {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), SecondActivity.class);
    }

    static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }
}
