/*
 * Lists one folder's files, not its subfolders, and emits a MediaItem for each photo or video.
 * Each item is built from the file's extension, size and change time and, for photos, its EXIF
 * date, rotation and location. load wraps the scan in an Observable, so items reach the subscriber
 * one at a time, and read decides per file whether it counts.
 */
package loader;

import android.content.Context;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import media.MediaFolder;
import media.MediaItem;

/** Reads the photos and videos of a folder, one MediaItem per file, as they are found. */
public final class MediaLoader {

    private MediaLoader() {
    }

    public static Observable<MediaItem> load(Context context, MediaFolder folder) {
        return Observable.create(emitter -> {
            // listFiles gives null when the path is no readable folder, and the stream then
            // completes empty; otherwise items follow listFiles' order, which is unsorted.
            File[] files = new File(folder.path).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Checked before each file, so a subscriber that leaves mid-folder causes no
                    // further EXIF reads.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    MediaItem item = read(file);
                    if (item != null) {
                        emitter.onNext(item);
                    }
                }
            }
            emitter.onComplete();
        });
    }

    private static MediaItem read(File file) {
        String name = file.getName();
        // The text after the last dot, lowered: "IMG_1.JPG" gives "jpg", while a name without a
        // dot gives the whole name, as lastIndexOf returns -1.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            // The camera's own formats, for platforms whose type table lacks them.
            switch (extension) {
                case "jpg":
                case "jpeg":
                    mimeType = "image/jpeg";
                    break;
                case "png":
                    mimeType = "image/png";
                    break;
                case "mp4":
                    mimeType = "video/mp4";
                    break;
                default:
                    break;
            }
        }
        // Folders, unknown types and types such as audio or text are dropped as null.
        if (!file.isFile() || mimeType == null || !(mimeType.startsWith("image/") || mimeType.startsWith("video/"))) {
            return null;
        }
        long dateTaken = file.lastModified();
        ExifInterface exif = null;
        if (mimeType.startsWith("image/")) {
            try {
                exif = new ExifInterface(file.getAbsolutePath());
                // A value such as "2021:05:03 14:20:00" is read as local time and replaces the
                // file time.
                String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                if (dateTime != null) {
                    Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
                    if (date != null) {
                        dateTaken = date.getTime();
                    }
                }
            } catch (IOException | ParseException e) {
                // A failed read or an unparsable date drops all EXIF data, so rotation and
                // location stay 0 as well.
                exif = null;
            }
        }
        MediaItem item = new MediaItem(file.getAbsolutePath(), mimeType, file.length(), dateTaken);
        if (exif != null) {
            item.orientation = exif.getRotationDegrees();
            double[] latLong = exif.getLatLong();
            if (latLong != null) {
                item.latitude = latLong[0];
                item.longitude = latLong[1];
            }
        }
        return item;
    }
}
