package com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.Comman;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;

/** Sharing of a saved picture to one app. */
public final class ConstantData {

    private ConstantData() {
    }

    /** Sends the file at path to the app with the given package, or says that app is missing. */
    public static void shareFile(String path, Activity activity, String packageName) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setDataAndType(uri, URLConnection.guessContentTypeFromName(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "The app is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
