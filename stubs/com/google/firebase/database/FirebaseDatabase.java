// Stand-in for Firebase Realtime Database: the server's data is the JSON document named by the system property
// firebase.database.json (default stubs/data/firebase/database.json); "${standin.server}" in its strings becomes
// the system property standin.server (the stand-in HTTP server's base URL).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Reads the document afresh on each query, as each query asks the server again. */
    JsonElement readRoot() throws IOException {
        String path = System.getProperty("firebase.database.json", "stubs/data/firebase/database.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        String server = System.getProperty("standin.server");
        if (server != null) text = text.replace("${standin.server}", server);
        return JsonParser.parseString(text);
    }
}
