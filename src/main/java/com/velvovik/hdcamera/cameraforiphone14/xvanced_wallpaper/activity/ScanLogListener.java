/*
 * Logs each completed media scan at debug level, with the scanned file path and the content URI
 * the scanner returned.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScanner", "Scanned " + path + ": " + uri);
    }
}
