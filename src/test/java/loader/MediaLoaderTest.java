/*
 * Builds a temporary folder with a JPEG carrying an EXIF capture date and GPS tags, an MP4 with
 * only a modification time, and a text file. It loads the folder through MediaLoader.load and
 * expects only the photo and the video back. The photo must report its EXIF date, parsed here in
 * the default time zone, and its coordinates. The video must report its modification time.
 */
package loader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import media.MediaFolder;
import media.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsThePhotosAndVideosOfTheFolderWithTheirExifDateAndPlace() throws Exception {
        File photo = folder.newFile("IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real JPEG is written first, since ExifInterface needs an existing image to save
            // tags into.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2024:05:06 07:08:09");
        exif.setLatLong(48.5, 2.25);
        exif.saveAttributes();
        File video = folder.newFile("clip.mp4");
        video.setLastModified(1_700_000_000_000L);
        folder.newFile("notes.txt");

        List<MediaItem> items = MediaLoader.load(RuntimeEnvironment.getApplication(),
                new MediaFolder(folder.getRoot().getAbsolutePath(), "icamera")).toList().blockingGet();
        items.sort((a, b) -> a.path.compareTo(b.path));

        assertEquals(2, items.size());
        MediaItem image = items.get(0);
        assertEquals(photo.getAbsolutePath(), image.path);
        assertEquals("image/jpeg", image.mimeType);
        assertEquals(new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", java.util.Locale.US)
                .parse("2024:05:06 07:08:09").getTime(), image.getDateTaken());
        // The 1e-4 tolerance allows for EXIF storing coordinates as degree, minute and second
        // fractions.
        assertEquals(48.5, image.latitude, 1e-4);
        assertEquals(2.25, image.longitude, 1e-4);
        assertEquals("video/mp4", items.get(1).mimeType);
        assertEquals(1_700_000_000_000L, items.get(1).getDateTaken());
    }
}
