/*
 * Builds paths for saved JPEG images. getNewFile names a file after the current time. It places
 * the file in a named Downloads subfolder when external storage is mounted, and in the app's
 * internal files directory otherwise. getFolderName creates that subfolder on demand.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    private static final String TAG = "FileUtil";

    public static String getFolderName(String folderName) {
        // Returns an empty string when the folder cannot be created, and getNewFile turns that
        // into a null result.
        File rootFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);

        if (!rootFolder.exists()) {
            if (rootFolder.mkdirs()) {
                return rootFolder.getAbsolutePath();
            } else {
                return "";
            }
        } else {
            return rootFolder.getAbsolutePath();
        }
    }


    public static File getNewFile(Context context, String folder) {
        String newImgFileName;
        // Second resolution with a fixed locale, so two calls in the same second yield the same
        // name.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        if (isSDAvailable()) {
            String folderPath = getFolderName(folder);
            newImgFileName = TextUtils.isEmpty(folderPath) ? "" : folderPath + File.separator + fileName + ".jpg";
        } else {
            newImgFileName = context.getFilesDir().getPath() + File.separator + fileName + ".jpg";
        }

        if (TextUtils.isEmpty(newImgFileName)) {
            return null;
        }
        // Only a path is built here; the file itself is not created.
        return new File(newImgFileName);
    }


    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
