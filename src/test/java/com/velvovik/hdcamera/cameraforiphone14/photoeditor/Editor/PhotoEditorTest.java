package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.adjust.AdjustAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.PhotoEditor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.PhotoEditorView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.DrawableSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private Activity activity;
    private PhotoEditorView view;
    private PhotoEditor editor;
    private Bitmap photo;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PhotoEditorView(activity);
        // A 200x100 photo, red on the left half and blue on the right, shown at twice its size.
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        view.setImageSource(photo);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        editor = new PhotoEditor.Builder(activity, view).setPinchTextScalable(true).build();
    }

    private void stroke(float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        float[][] points = {{x1, y1}, {x2, y2}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < 2; i++) {
            MotionEvent e = MotionEvent.obtain(now, now, actions[i], points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2, y2, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    @Test
    public void filtersAndAdjustmentsShowOnThePhotoAtTheirIntensity() {
        // The view takes the photo's shape and the render viewport is the whole view.
        assertEquals(200, view.getMeasuredHeight());
        assertEquals(400, view.getGLSurfaceView().getRenderViewport().width);

        editor.setFilterEffect("@adjust saturation 0");
        int grey = view.getGLSurfaceView().getResultBitmap().getPixel(10, 10);
        assertEquals(Color.red(grey), Color.green(grey), 1);
        assertEquals(Color.green(grey), Color.blue(grey), 1);
        view.setFilterIntensity(0f);
        assertEquals(Color.RED, view.getGLSurfaceView().getResultBitmap().getPixel(10, 10));

        // The adjust list turns each slider into one config: brightness at its top end brightens.
        view.setFilterIntensity(1f);
        AdjustAdapter adjust = new AdjustAdapter(activity, model -> { });
        adjust.setSelectedAdjust(0);
        assertEquals("", adjust.getFilterConfig());
        adjust.getCurrentAdjustModel().setIntensity(editor, 1f, true);
        assertEquals("@adjust brightness 0.500", adjust.getFilterConfig());
        int bright = view.getGLSurfaceView().getResultBitmap().getPixel(150, 50);
        assertTrue(Color.red(bright) > 100 && Color.blue(bright) == 255);
    }

    @Test
    public void brushStrokesMergeWhereTheyWereDrawnAndUndoTakesThemBack() {
        editor.setBrushDrawingMode(true);
        editor.setBrushMode(1);
        editor.setBrushColor(Color.GREEN);
        editor.setBrushSize(20);
        // A line across the middle of the left (red) half, in view pixels.
        stroke(20, 100, 180, 100);
        Bitmap merged = editor.getBrushDrawingView().getDrawBitmap(view.getCurrentBitmap());
        assertEquals(Color.GREEN, merged.getPixel(50, 50));
        assertEquals(Color.BLUE, merged.getPixel(150, 50));

        editor.undoBrush();
        assertEquals(Color.RED, editor.getBrushDrawingView().getDrawBitmap(photo).getPixel(50, 50));
        editor.redoBrush();
        editor.brushEraser();
        stroke(20, 100, 180, 100);
        assertNotEquals(Color.GREEN, editor.getBrushDrawingView().getDrawBitmap(photo).getPixel(50, 50));

        // Stickers are merged at the photo's own size: one in the view's centre lands in the photo's.
        editor.setBrushDrawingMode(false);
        editor.clearBrushAllViews();
        view.addSticker(new DrawableSticker(new ColorDrawable(Color.YELLOW)) {
            public int getWidth() { return 40; }
            public int getHeight() { return 40; }
        });
        Bitmap[] out = new Bitmap[1];
        editor.saveStickerAsBitmap(bitmap -> out[0] = bitmap);
        assertEquals(200, out[0].getWidth());
        assertEquals(Color.YELLOW, out[0].getPixel(100, 50));
        assertEquals(Color.RED, out[0].getPixel(10, 50));
    }
}
