package util;

import android.os.Environment;

/**
 * Builds the file paths the app reads and writes: a public storage folder plus a sub path, and plain joins of parts.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Appends the public storage folder of dirType (such as Environment.DIRECTORY_DOWNLOADS) and then suffix to sb.
     */
    public static void appendPath(String dirType, StringBuilder sb, String suffix) {
        sb.append(Environment.getExternalStoragePublicDirectory(dirType)).append(suffix);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
