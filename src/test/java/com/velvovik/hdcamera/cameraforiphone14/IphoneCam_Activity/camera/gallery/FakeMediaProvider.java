package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Set;

/**
 * A MediaStore for tests: one in-memory table of files. As on a device, .../images/... and .../video/... URIs see
 * their media type, an item URI its row; an insert by display name creates the file (under its relative path)
 * that openFile then serves, a delete removes the file, a new display name renames it, and a delete request hands back the consent
 * screen's PendingIntent.
 */
public class FakeMediaProvider extends ContentProvider {
    private static final Set<String> COLUMNS = Set.of("_data", "media_type", "_size", "mime_type", "date_added",
            "date_modified", "datetaken", "bucket_display_name", "is_pending");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, _size INTEGER,"
                + " mime_type TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_display_name TEXT, is_pending INTEGER)");
        return true;
    }

    /** The selection narrowed to what the URI names. */
    private static String where(Uri uri, String selection) {
        String path = uri.getPath();
        String where = path.contains("/images/") ? "media_type=1" : path.contains("/video/") ? "media_type=3" : "1";
        if (uri.getLastPathSegment().matches("\\d+")) where += " AND _id=" + uri.getLastPathSegment();
        return selection == null ? where : where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    /** The values of the table's columns, as a device keeps its own and drops the rest. */
    private static ContentValues known(ContentValues values) {
        ContentValues row = new ContentValues();
        for (String key : values.keySet()) {
            if (COLUMNS.contains(key)) row.put(key, values.getAsString(key));
        }
        return row;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = known(values);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name != null && !row.containsKey("_data")) {
            // As from Android 10 on: the store makes the file, under the relative path or its type's folder.
            String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            String kind = mime != null ? mime : uri.getPath();
            String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            if (relative == null) {
                relative = kind.contains("video") ? Environment.DIRECTORY_MOVIES : kind.contains("audio") ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_PICTURES;
            }
            if (!name.contains(".") && mime != null) name += "." + mime.substring(mime.indexOf('/') + 1);
            File file = new File(Environment.getExternalStoragePublicDirectory(relative), name);
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            row.put("_data", file.getPath());
            row.put("media_type", kind.contains("video") ? 3 : kind.contains("audio") ? 2 : 1);
            if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000);
            row.put("bucket_display_name", file.getParentFile().getName());
        }
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, row)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String name = values.getAsString("_display_name");
        if (name == null) {
            ContentValues row = known(values);
            return row.size() == 0 ? 0 : db.update("files", row, where(uri, selection), selectionArgs);
        }
        int count = 0;
        try (Cursor c = query(uri, new String[]{"_id", "_data"}, selection, selectionArgs, null)) {
            while (c.moveToNext()) {
                File old = new File(c.getString(1));
                String ext = old.getName().substring(old.getName().lastIndexOf('.'));
                File renamed = new File(old.getParent(), name.contains(".") ? name : name + ext);
                if (!old.renameTo(renamed)) continue;
                ContentValues data = new ContentValues();
                data.put("_data", renamed.getPath());
                count += db.update("files", data, "_id=" + c.getLong(0), null);
            }
        }
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(method).putExtras(extras), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * What a device's media scanner does with a file the app saved: the file's row, added if it has none, as a content
     * URI; null when there is no such file.
     */
    public Uri scan(String path) {
        File file = new File(path);
        if (!file.isFile()) return null;
        String mime = String.valueOf(URLConnection.guessContentTypeFromName(path));
        long id;
        try (Cursor c = db.query("files", new String[]{"_id"}, "_data=?", new String[]{path}, null, null, null)) {
            id = c.moveToFirst() ? c.getLong(0) : add(path, mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 3
                    : mime.startsWith("audio/") ? 2 : 0, file.lastModified() / 1000, 0);
        }
        return MediaStore.Files.getContentUri("external", id);
    }

    /** Adds one file row and returns its id; dateTaken 0 leaves the column empty, as for files the camera did not stamp. */
    public long add(String path, int mediaType, long modifiedSeconds, long dateTakenMillis) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("media_type", mediaType);
        values.put("_size", new File(path).length());
        String mime = URLConnection.guessContentTypeFromName(path);
        values.put("mime_type", mime != null ? mime : mediaType == 3 ? "video/mp4" : "image/jpeg");
        values.put("date_added", modifiedSeconds);
        values.put("date_modified", modifiedSeconds);
        if (dateTakenMillis > 0) {
            values.put("datetaken", dateTakenMillis);
        }
        values.put("bucket_display_name", new File(path).getParentFile().getName());
        return db.insert("files", null, values);
    }
}
