package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop.CropDialogFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.insta.InstaDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.splash.SplashDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import aspect.AspectRatio;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorDialogsTest {
    private AppCompatActivity activity;
    private Bitmap photo;
    private Bitmap result;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 200);
    }

    @Test
    public void cropKeepsTheChosenRatioAndHandsBackThatPartOfThePhoto() {
        CropDialogFragment crop = CropDialogFragment.show(activity, bitmap -> result = bitmap, photo);
        shadowOf(Looper.getMainLooper()).idle();
        layout(crop.getCropImageView());
        crop.onNewAspectRatioSelected(new AspectRatio(1, 1));
        crop.getDialog().findViewById(R.id.imgSave).performClick();
        assertEquals(100, result.getWidth());
        assertEquals(100, result.getHeight());
    }

    @Test
    public void splashPaintsTheColoursBackOnlyWhereTheFingerWent() {
        Bitmap grey = FilterUtils.getBlackAndWhiteImageFromBitmap(photo);
        SplashDialog splash = SplashDialog.show(activity, photo, null, grey, bitmap -> result = bitmap, true);
        shadowOf(Looper.getMainLooper()).idle();
        View brush = splash.getRevealView();
        layout(brush);
        long now = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 100, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 100, 0));
        splash.getDialog().findViewById(R.id.imgSave).performClick();
        assertEquals(Color.RED, result.getPixel(20, 50));
        int far = result.getPixel(180, 50);
        assertEquals(Color.red(far), Color.green(far), 1);
    }

    @Test
    public void instaPutsTheWholePhotoInASquareOverItsBlur() {
        Bitmap blur = FilterUtils.getBlurImageFromBitmap(photo, 5);
        assertEquals(200, blur.getWidth());
        Bitmap square = InstaDialog.squareFit(photo, blur, 0.1f);
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(Color.RED, square.getPixel(100, 100));
        assertTrue(Color.alpha(square.getPixel(5, 5)) == 255);
    }
}
