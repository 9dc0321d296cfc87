package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** A MediaStore for tests: every URI of authority "media" reads one in-memory table of files. */
public class FakeMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, _size INTEGER,"
                + " mime_type TEXT, date_modified INTEGER, datetaken INTEGER, bucket_display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Adds one file row; dateTaken 0 leaves the column empty, as for files the camera did not stamp. */
    public void add(String path, int mediaType, long modifiedSeconds, long dateTakenMillis) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("media_type", mediaType);
        values.put("_size", 1000L);
        values.put("mime_type", mediaType == 3 ? "video/mp4" : "image/jpeg");
        values.put("date_modified", modifiedSeconds);
        if (dateTakenMillis > 0) {
            values.put("datetaken", dateTakenMillis);
        }
        values.put("bucket_display_name", new java.io.File(path).getParentFile().getName());
        db.insert("files", null, values);
    }
}
