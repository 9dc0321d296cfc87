// Stand-in camera sensor for the CameraView and code-scanner stand-ins: one frame from the image file named by the
// system property camera.image, else a generated test frame.
package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public final class CameraFrame {
    public static final String PROPERTY = "camera.image";

    private CameraFrame() {
    }

    /** The frame the lens sees now; front gives a differently tinted generated frame. */
    public static Bitmap capture(int width, int height, boolean front) throws FileNotFoundException {
        String path = System.getProperty(PROPERTY);
        if (path != null && !path.isEmpty()) {
            byte[] data;
            try {
                data = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                data = new byte[0];
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new FileNotFoundException("camera.image is not a readable image: " + new File(path).getAbsolutePath());
            }
            return bitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(front ? Color.rgb(40, 60, 90) : Color.rgb(30, 90, 40));
        Paint paint = new Paint();
        int[] bars = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE};
        int bar = width / bars.length;
        for (int i = 0; i < bars.length; i++) {
            paint.setColor(bars[i]);
            canvas.drawRect(i * bar, height / 3f, (i + 1) * bar, height * 2 / 3f, paint);
        }
        return bitmap;
    }
}
