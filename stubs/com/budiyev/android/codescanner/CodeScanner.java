// Stand-in for the code-scanner library's CodeScanner (not served here; no camera device): each preview start (after layout) reads
// the frame of standin.CameraFrame, shows it in the view and decodes it with ZXing on a worker thread, calling back from there.
package com.budiyev.android.codescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.CameraFrame;

public final class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final int CAMERA_FRONT = -2;
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private final Context context;
    private final CodeScannerView view;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private volatile boolean previewActive;
    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    public void startPreview() {
        if (previewActive) return;
        previewActive = true;
        // like the library, the camera starts once the view is laid out
        view.post(() -> decoder.execute(this::scanFrame));
    }

    public void releaseResources() {
        previewActive = false;
    }

    /**
     * Runs once per startPreview and reads a single frame. When that frame holds no code, the flag
     * stays set, so later startPreview calls return early and nothing is scanned again until
     * releaseResources. The library instead keeps decoding new camera frames while its preview
     * runs.
     */
    private void scanFrame() {
        try {
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("No camera permission");
            }
            Bitmap frame = CameraFrame.capture(640, 480, camera == CAMERA_FRONT);
            view.post(() -> view.showFrame(frame));
            if (scanMode == ScanMode.PREVIEW || !previewActive) return;
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            MultiFormatReader reader = new MultiFormatReader();
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))), hints);
            if (scanMode == ScanMode.SINGLE) previewActive = false;
            DecodeCallback callback = decodeCallback;
            if (callback != null) callback.onDecoded(result);
        } catch (NotFoundException e) {
            // no code in this frame: the preview stays on
        } catch (Exception e) {
            previewActive = false;
            ErrorCallback callback = errorCallback;
            if (callback != null) callback.onError(e);
        }
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        if (formats == null) throw new NullPointerException("formats");
        this.formats = formats;
    }

    public AutoFocusMode getAutoFocusMode() {
        return autoFocusMode;
    }

    /**
     * Only stored in this stub, as are the auto-focus and flash switches below; the library
     * applies them to the open camera.
     */
    public void setAutoFocusMode(AutoFocusMode autoFocusMode) {
        this.autoFocusMode = autoFocusMode;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public void setAutoFocusEnabled(boolean enabled) {
        this.autoFocusEnabled = enabled;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public void setFlashEnabled(boolean enabled) {
        this.flashEnabled = enabled;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }
}
