package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the wallpaper screens as a user would: from the start, by clicks, waiting for their background work. */
public final class WallpaperHost {
    private WallpaperHost() {
    }

    /** Starts the app as a device does and returns the hub the splash opens (its config in place). */
    public static Activity start() throws Exception {
        AppHost.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash);
    }

    /** The next activity started (permission requests, which the system answers, left out), or null. */
    public static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        return intent;
    }

    /** Waits for the system chooser that from opens and returns the intent it offers. */
    public static Intent chooser(Activity from) {
        Intent[] chooser = new Intent[1];
        assertTrue(waitFor(() -> (chooser[0] = started(from)) != null));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the activity that from started. */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle(() -> false, 300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (or the time is up) while worker threads go on. */
    public static boolean settle(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean now = done.getAsBoolean();
            if (now || System.currentTimeMillis() > end) return now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static boolean waitFor(BooleanSupplier done) {
        return settle(done, 10000);
    }

    public static void click(View view) {
        view.performClick();
        settle(() -> false, 200);
    }

    /** The first shown view with the text (a hidden one can't be tapped). */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static void clickText(Activity activity, String text) {
        click(withText(activity.getWindow().getDecorView(), text));
    }

    /** Downloads/IphoneWallpaper, where every wallpaper screen saves. */
    public static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneWallpaper");
    }

    /** Whether a bitmap is set on that screen (WallpaperManager.FLAG_SYSTEM or FLAG_LOCK). */
    public static boolean wallpaperSet(int which) {
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).getWallpaperFile(which)) {
            return file != null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
