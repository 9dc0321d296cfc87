// Stand-in for CameraView (the camera library is not served here and no camera device exists): keeps the camera
// settings, opens with the lifecycle, shows standin.CameraFrame as its preview (with the grid lines), and takes
// pictures and videos from that frame as JPEG data.
package com.otaliastudios.cameraview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.CameraFrame;

public class CameraView extends FrameLayout {
    private static final List<Size> VIDEO_SIZES = Arrays.asList(new Size(3840, 2160), new Size(1920, 1080),
            new Size(1280, 720), new Size(640, 480));

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final CameraOptions options = new CameraOptions();
    private boolean opened;
    private boolean takingPicture;
    private File videoFile;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private Grid grid = Grid.OFF;
    private Hdr hdr = Hdr.OFF;
    private WhiteBalance whiteBalance = WhiteBalance.AUTO;
    private Mode mode = Mode.PICTURE;
    private Filter filter = Filters.NONE.newInstance();
    private SizeSelector videoSize;
    private float zoom;
    private float exposureCorrection;
    private boolean playSounds = true;
    private Bitmap preview;
    private final Paint gridPaint = new Paint();

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gridPaint.setColor(Color.argb(160, 255, 255, 255));
        gridPaint.setStrokeWidth(2f);
    }

    /** The preview: the frame, centre-cropped, under the grid lines and the children. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (opened) {
            // The preview is one still frame, kept until setFacing clears it. The library shows
            // the live camera feed instead. When the frame can't be read, a 1x1 empty bitmap
            // stands in for it, so nothing visible is drawn.
            if (preview == null) {
                try {
                    preview = frame();
                } catch (IOException e) {
                    preview = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
            }
            float scale = Math.max(getWidth() / (float) preview.getWidth(), getHeight() / (float) preview.getHeight());
            int w = Math.round(getWidth() / scale);
            int h = Math.round(getHeight() / scale);
            int x = (preview.getWidth() - w) / 2;
            int y = (preview.getHeight() - h) / 2;
            canvas.drawBitmap(preview, new Rect(x, y, x + w, y + h), new Rect(0, 0, getWidth(), getHeight()), null);
            float[] lines = grid == Grid.DRAW_3X3 ? new float[] {1 / 3f, 2 / 3f} : grid == Grid.DRAW_4X4
                    ? new float[] {0.25f, 0.5f, 0.75f} : grid == Grid.DRAW_PHI ? new float[] {0.382f, 0.618f} : new float[0];
            for (float f : lines) {
                canvas.drawLine(f * getWidth(), 0, f * getWidth(), getHeight(), gridPaint);
                canvas.drawLine(0, f * getHeight(), getWidth(), f * getHeight(), gridPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    /** Opens on resume, closes on pause and is destroyed with the owner, as the library does. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) open();
            else if (event == Lifecycle.Event.ON_PAUSE) close();
            else if (event == Lifecycle.Event.ON_DESTROY) destroy();
        });
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /** Without the CAMERA permission the camera stays closed. */
    public void open() {
        if (opened || getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        opened = true;
        invalidate();
        handler.post(() -> {
            for (CameraListener l : new ArrayList<>(listeners)) l.onCameraOpened(options);
        });
    }

    public void close() {
        if (!opened) return;
        if (videoFile != null) stopVideo();
        opened = false;
        invalidate();
        for (CameraListener l : new ArrayList<>(listeners)) l.onCameraClosed();
    }

    public void destroy() {
        close();
        listeners.clear();
    }

    public boolean isOpened() {
        return opened;
    }

    public CameraOptions getCameraOptions() {
        return opened ? options : null;
    }

    public void takePicture() {
        take(false);
    }

    public void takePictureSnapshot() {
        take(true);
    }

    private void take(boolean snapshot) {
        if (!opened || takingPicture) return;
        takingPicture = true;
        for (CameraListener l : new ArrayList<>(listeners)) l.onPictureShutter();
        handler.post(() -> {
            takingPicture = false;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
                PictureResult result = new PictureResult(out.toByteArray(), facing, snapshot);
                for (CameraListener l : new ArrayList<>(listeners)) l.onPictureTaken(result);
            } catch (IOException e) {
                error(e);
            }
        });
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public void takeVideo(File file) {
        takeVideo(file, 0);
    }

    /** Records until stopVideo, or for durationMillis when it is above 0. */
    public void takeVideo(File file, int durationMillis) {
        if (mode != Mode.VIDEO) throw new IllegalStateException("Can't record video while in PICTURE mode");
        if (!opened || videoFile != null) return;
        videoFile = file;
        for (CameraListener l : new ArrayList<>(listeners)) l.onVideoRecordingStart();
        if (durationMillis > 0) {
            File recording = file;
            handler.postDelayed(() -> {
                if (videoFile == recording) stopVideo();
            }, durationMillis);
        }
    }

    /** The stand-in recording is the frame as one JPEG image in the video file. */
    public void stopVideo() {
        File file = videoFile;
        if (file == null) return;
        videoFile = null;
        for (CameraListener l : new ArrayList<>(listeners)) l.onVideoRecordingEnd();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            error(e);
            return;
        }
        // Sizes come from the fixed list above rather than the device. A selector that keeps none
        // gives 640x480, and with no selector set the result is 3840x2160.
        List<Size> sizes = videoSize == null ? VIDEO_SIZES : videoSize.select(VIDEO_SIZES);
        VideoResult result = new VideoResult(file, sizes.isEmpty() ? VIDEO_SIZES.get(VIDEO_SIZES.size() - 1) : sizes.get(0));
        handler.post(() -> {
            for (CameraListener l : new ArrayList<>(listeners)) l.onVideoTaken(result);
        });
    }

    public boolean isTakingVideo() {
        return videoFile != null;
    }

    private Bitmap frame() throws IOException {
        return CameraFrame.capture(1280, 960, facing == Facing.FRONT);
    }

    private void error(Exception e) {
        CameraException exception = new CameraException(e);
        for (CameraListener l : new ArrayList<>(listeners)) l.onCameraError(exception);
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
        preview = null;
        invalidate();
    }

    public Facing toggleFacing() {
        setFacing(facing == Facing.BACK ? Facing.FRONT : Facing.BACK);
        return facing;
    }

    public Flash getFlash() {
        return flash;
    }

    /**
     * Only stored: pictures and recordings ignore it. The same holds for HDR, white balance,
     * filter, zoom, exposure correction and play sounds, which the library applies to the camera.
     */
    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Grid getGrid() {
        return grid;
    }

    public void setGrid(Grid grid) {
        this.grid = grid;
        invalidate();
    }

    public Hdr getHdr() {
        return hdr;
    }

    public void setHdr(Hdr hdr) {
        this.hdr = hdr;
    }

    public WhiteBalance getWhiteBalance() {
        return whiteBalance;
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
        this.whiteBalance = whiteBalance;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setVideoSize(SizeSelector selector) {
        this.videoSize = selector;
    }

    public float getZoom() {
        return zoom;
    }

    /** 0 is no zoom, 1 the most. */
    public void setZoom(float zoom) {
        this.zoom = Math.max(0f, Math.min(1f, zoom));
    }

    public float getExposureCorrection() {
        return exposureCorrection;
    }

    public void setExposureCorrection(float value) {
        exposureCorrection = Math.max(options.getExposureCorrectionMinValue(),
                Math.min(options.getExposureCorrectionMaxValue(), value));
    }

    public boolean getPlaySounds() {
        return playSounds;
    }

    public void setPlaySounds(boolean playSounds) {
        this.playSounds = playSounds;
    }
}
