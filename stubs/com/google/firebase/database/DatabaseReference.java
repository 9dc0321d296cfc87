// Stand-in for Firebase Realtime Database's DatabaseReference: a slash-separated path into the stand-in document.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** The answer comes later on the main thread, as the SDK delivers it. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node;
            try {
                node = database.readRoot();
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(DatabaseError.UNAVAILABLE, String.valueOf(e)));
                return;
            }
            for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
            }
            listener.onDataChange(new DataSnapshot(getKey(), node));
        });
    }

    /** The stand-in keeps no connection, so there is nothing to schedule for a disconnect. */
    public void onDisconnect() {
    }
}
