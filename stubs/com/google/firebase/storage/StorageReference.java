// Stand-in for Firebase Storage's StorageReference: a path below the stand-in bucket folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path.isEmpty() ? name : path + "/" + name);
    }

    private File file() {
        return new File(storage.root, path);
    }

    /** The objects directly in this folder, in name order. */
    public Task<ListResult> listAll() {
        return Tasks.call(FirebaseStorage.EXECUTOR, () -> {
            List<StorageReference> items = new ArrayList<>();
            // Subfolders are skipped entirely, since ListResult here has no prefixes. Firebase
            // Storage reports them as prefixes beside the items.
            File[] files = file().listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    if (f.isFile()) {
                        items.add(child(f.getName()));
                    }
                }
            }
            return new ListResult(items);
        });
    }

    /**
     * Gives a file URI for the object in the local bucket folder. Firebase Storage gives an HTTPS
     * download URL instead.
     */
    public Task<Uri> getDownloadUrl() {
        return Tasks.call(FirebaseStorage.EXECUTOR, () -> {
            if (!file().isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            return Uri.fromFile(file().getAbsoluteFile());
        });
    }

    /** Copies the object to destination; in a .json object "${standin.server}" becomes the stand-in server's URL. */
    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(Tasks.call(FirebaseStorage.EXECUTOR, () -> {
            if (!file().isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            if (path.endsWith(".json")) {
                String text = new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
                Files.write(destination.toPath(), text.replace("${standin.server}", System.getProperty("standin.server", ""))
                        .getBytes(StandardCharsets.UTF_8));
                return new FileDownloadTask.TaskSnapshot();
            }
            Files.copy(file().toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask.TaskSnapshot();
        }));
    }
}
