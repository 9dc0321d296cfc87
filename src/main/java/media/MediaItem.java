package media;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/** One photo or video of a gallery folder, with what its file and EXIF data tell about it. */
public class MediaItem implements Serializable {
    public String path;
    public String mimeType;
    public long size;
    public int orientation;
    public double latitude;
    public double longitude;
    /** Marked in a selection list (the downloaded wallpapers). */
    public boolean selected;
    private final long dateTaken;

    public MediaItem(String path, String mimeType, long size, long dateTaken) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.dateTaken = dateTaken;
    }

    /** A file known by its path alone, such as a downloaded wallpaper. */
    public MediaItem(String path) {
        this(path, null, new File(path).length(), new File(path).lastModified());
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }

    /** Epoch milliseconds: the EXIF date when the picture has one, else the file's last change. */
    public long getDateTaken() {
        return dateTaken;
    }
}
