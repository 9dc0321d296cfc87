package cache;

import android.content.Context;

import java.io.File;

/**
 * The gallery's cache folder, made once by the pro gallery and kept in {@link #current} for the
 * screens that read media.
 */
public class MediaCache {
    public static MediaCache current;

    public final File directory;

    public MediaCache(Context context) {
        directory = new File(context.getCacheDir(), "media");
        directory.mkdirs();
    }
}
