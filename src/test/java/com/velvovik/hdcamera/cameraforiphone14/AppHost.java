package com.velvovik.hdcamera.cameraforiphone14;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.FakeMediaProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * What the device does before the app runs, which Robolectric leaves out: the manifest's providers, mounted external
 * storage holding the public folders, a MediaStore, the bundled tones' lengths, an active network with internet; and
 * the stand-in server. -Dapp.photos=DIR puts the pictures of DIR into DCIM/Camera and the MediaStore, as a camera roll.
 */
public final class AppHost {
    /** The MediaStore of the latest start. */
    public static FakeMediaProvider media;

    private AppHost() {
    }

    /** Starts the stand-in server, the manifest's content providers and the MediaStore; returns the server's base URL. */
    @SuppressWarnings("unchecked")
    public static String start() throws Exception {
        String server = StandInServer.start();
        // As on a device, the public folders (Downloads) lie inside the external storage that FileProvider's external-path names.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context ctx = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
        }
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = new NetworkCapabilities(cm.getNetworkCapabilities(cm.getActiveNetwork()));
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ShadowMediaPlayer.setMediaInfoProvider(source -> toneLength(ctx, source));
        media = Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        String photos = System.getProperty("app.photos");
        File[] pictures = photos == null ? new File[0] : new File(photos).listFiles();
        File roll = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        for (File picture : pictures) {
            String type = URLConnection.guessContentTypeFromName(picture.getName());
            if (type == null || !type.startsWith("image/")) continue;
            roll.mkdirs();
            File copy = Files.copy(picture.toPath(), new File(roll, picture.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES).toFile();
            media.scan(copy.getPath());
        }
        return server;
    }

    /** The length of a bundled tone (MediaPlayer.create names it android.resource://package/id); null for other sources. */
    private static ShadowMediaPlayer.MediaInfo toneLength(Context ctx, DataSource source) {
        Uri uri = Uri.parse(ReflectionHelpers.getField(source, "dataSource"));
        if (!"android.resource".equals(uri.getScheme())) return null;
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new BufferedInputStream(
                ctx.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()))))) {
            return new ShadowMediaPlayer.MediaInfo((int) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate()), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
