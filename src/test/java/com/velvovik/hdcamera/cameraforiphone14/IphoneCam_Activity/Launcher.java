package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.WallpaperHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/** Walks the app as a user does: from the launcher to the hub, clicking views by id or by their text. */
final class Launcher {
    private Launcher() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The stand-in server and providers up, the splash run, and the screen it opens (the hub with the stand-in config).
     * Pairs of config field and value change the server's config for this start.
     */
    static Activity start(String... changes) throws Exception {
        AppHost.start();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/firebase/database.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 0; i < changes.length; i += 2) root.getAsJsonObject("bluecam").addProperty(changes[i], changes[i + 1]);
        Path config = Files.createTempFile("database", ".json");
        Files.write(config, root.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.json", config.toString());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle();
            return open(shadowOf(splash).getNextStartedActivity());
        } finally {
            System.clearProperty("firebase.database.json");
            Files.delete(config);
        }
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        // What it asked for on the way in (permissions) is not what a later click starts.
        while (shadowOf(a).getNextStartedActivity() != null) ;
        return a;
    }

    /** Clicks the view and returns what it started, from the activity or the application. */
    static Intent click(Activity from, View view) {
        view.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent click(Activity from, int id) {
        return click(from, from.findViewById(id));
    }

    static Intent click(Activity from, String text) {
        return click(from, WallpaperHost.withText(from.getWindow().getDecorView(), text));
    }

    static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "") : intent.getAction();
    }
}
