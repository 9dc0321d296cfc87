package com.velvovik.hdcamera.cameraforiphone14;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/** What the device does before the app runs, which Robolectric leaves out: the manifest's providers, external storage holding the public folders, an active network with internet; and the stand-in server. */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the stand-in server and the manifest's content providers; returns the server's base URL. */
    @SuppressWarnings("unchecked")
    public static String start() throws Exception {
        String server = StandInServer.start();
        // As on a device, the public folders (Downloads) lie inside the external storage that FileProvider's external-path names.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Context ctx = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
        }
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = new NetworkCapabilities(cm.getNetworkCapabilities(cm.getActiveNetwork()));
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return server;
    }
}
