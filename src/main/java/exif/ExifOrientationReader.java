package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Reads the EXIF orientation tag of a JPEG stream; ORIENTATION_NORMAL when it has none. */
public class ExifOrientationReader {
    private final int orientation;

    public ExifOrientationReader(InputStream inputStream) throws IOException {
        int value;
        try {
            value = new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } finally {
            inputStream.close();
        }
        orientation = value;
    }

    public int getOrientation() {
        return orientation;
    }
}
