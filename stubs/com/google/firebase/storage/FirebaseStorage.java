// Stand-in for Firebase Storage (not served here): the bucket is the folder named by the system property
// firebase.storage.dir (default stubs/data/firebase/storage).
package com.google.firebase.storage;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    /** Listings, URL look-ups and downloads run here; their listeners run on the main thread. */
    static final Executor EXECUTOR = Executors.newCachedThreadPool();

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("firebase.storage.dir", "stubs/data/firebase/storage")));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String path) {
        return getReference().child(path);
    }

    /** A "gs://<bucket>/<path>" URL names <path> in the stand-in bucket. */
    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        return getReference(url.replaceFirst("^gs://[^/]*/?", ""));
    }
}
