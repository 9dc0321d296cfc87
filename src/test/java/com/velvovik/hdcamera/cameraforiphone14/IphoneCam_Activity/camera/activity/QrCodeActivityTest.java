/*
 * Robolectric tests of the QR scanner screen, which is fed a frame through the camera.image system
 * property instead of a live camera. cameraSees encodes text into a QR image file and points the
 * property at it, and the @After method clears the property so no other test sees the frame.
 * settle pumps the main looper while the scanner works on another thread; the tests then read the
 * started activity and the latest toast. One test walks from the camera's menus to the result
 * screen, and the other shows the error raised when the camera permission is missing.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)

public class QrCodeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Clearing the property after each test keeps a frame written here from reaching later tests.
     */
    @After
    public void noCameraImage() {
        System.clearProperty("camera.image");
    }

    /**
     * Renders the text as a 240 by 240 QR matrix, with set modules black (0) and the rest white
     * (0xFFFFFF), writes it as a PNG in the temporary folder and publishes its path.
     */
    private void cameraSees(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        File file = tmp.newFile("frame.png");
        ImageIO.write(image, "png", file);
        System.setProperty("camera.image", file.getPath());
    }

    /** Runs the main looper until the scanner's worker thread has called back (or 5 s passed). */
    private static void settle(QrCodeActivity activity) throws InterruptedException {
        // The loop stops early once an activity was started or any toast was shown. The idle after
        // it runs whatever the last callback posted.
        for (int i = 0; i < 250 && shadowOf(activity).peekNextStartedActivity() == null && ShadowToast.shownToastCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCamerasQrScanOpensTheResultOfTheCodeInTheFrame() throws Exception {
        cameraSees("https://example.com/qr");
        // Both permissions are granted so that the camera screen can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The three clicks follow the camera's menus in order, down to its QR scan entry.
        camera.binding.headerLayout.imgUp.performClick();
        camera.binding.includeAllItems.imgPro.performClick();
        camera.binding.layoutProFrame.imgProQrScan.performClick();
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        settle(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The latest toast is used as the failure message, so if nothing was started the report
        // shows what the scanner said instead.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/qr", next.getStringExtra("result"));
        assertEquals("Scan result: https://example.com/qr", ShadowToast.getTextOfLatestToast());
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
        // The decoded text travels on as the result extra, and the result screen classifies it as
        // a URL.
        assertEquals("URL", ((TextView) result.findViewById(R.id.type_text)).getText().toString());
    }

    @Test
    public void withoutTheCameraPermissionTheErrorIsShown() throws Exception {
        // No permission is granted here, so even with a readable frame nothing is started and the
        // initialization error is toasted.
        cameraSees("hello");
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        settle(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Camera initialization error: No camera permission", ShadowToast.getTextOfLatestToast());
    }
}
