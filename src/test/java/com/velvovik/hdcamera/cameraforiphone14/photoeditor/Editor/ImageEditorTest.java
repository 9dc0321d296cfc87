/*
 * Exercises ActivityImageEditor under Robolectric, opened either from the hub through the picker
 * or directly with extras. setUp writes a camera-style JPEG, 2000x1000 with an EXIF segment
 * spliced in, so loading must rotate and scale it. The static helpers idle, until and next are
 * shared with ActivityHomeTest: next builds whichever screen was started last and waits for it.
 * tool scrolls the tool strip to a position and taps it, and dialog fetches the newest fragment as
 * the tool's dialog. The tests cover the loaded size, saving to the preview and sharing, brush
 * undo and redo, filters, adjustments, overlays, text and stickers that merge only on save, the
 * dialog tools, discarding, and saving that waits on a permission.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SplashActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.PhotoEditorView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.TextSticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.TextActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The photo editor as the hub, the gallery and the templates open it. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {
    // The editor's tool strip, in its order.
    private static final int BRUSH = 0, TEXT = 1, ADJUST = 2, FILTER = 3, OVERLAY = 4, STICKER = 5, SPLASH = 6, INSTA = 8, CROP = 9, BEAUTY = 10, MOSAIC = 11;

    private Application app;
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Every test's editor opens this same file, through open or the picker.
        photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/photo.jpg");
        photo.getParentFile().mkdirs();
        // A camera photo taken upright: stored 2000x1000, with EXIF orientation 6 (rotate 90).
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The image is encoded in memory first, so that the EXIF segment can be spliced into the
        // bytes.
        ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The segment goes right after the first two bytes, ahead of everything ImageIO wrote,
            // and the rest of the image follows unchanged.
            out.write(jpeg.toByteArray(), 0, 2);
            out.write(exif);
            out.write(jpeg.toByteArray(), 2, jpeg.size() - 2);
        }
    }

    /** Lets the screens' background tasks finish and post back. */
    static void idle() throws InterruptedException {
        // Twenty rounds give 2 s of looper time and about 0.2 s of real sleep for other threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Waits for what Glide loads on its own threads. */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop stops as soon as the check holds, after at most 100 rounds (10 s of looper
        // time); it never fails on its own, so the caller's next assertion reports a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Opens the next screen that was started. */
    static Activity next() throws Exception {
        Intent intent;
        // Started intents without a component are skipped, so the loop moves on to the first one
        // that names a screen.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building the screen with the started intent itself passes every extra the caller set.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private ActivityImageEditor open(Intent extras) throws Exception {
        ActivityImageEditor editor = Robolectric.buildActivity(ActivityImageEditor.class,
                extras.setClass(app, ActivityImageEditor.class).putExtra("imagepath", photo.getPath())).setup().get();
        idle();
        return editor;
    }

    private static void tool(ActivityImageEditor editor, int position) throws InterruptedException {
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the strip scrolls and idles before the lookup.
        tools.scrollToPosition(position);
        idle();
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void stroke(View view) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Math.min(i, 1) gives x 100, 200, 200: down at 100, a move to 200, and up at 200, all
            // at y 100 and one timestamp.
            MotionEvent e = MotionEvent.obtain(now, now, actions[i], 100 + 100 * Math.min(i, 1), 100, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static DialogFragment dialog(ActivityImageEditor editor) {
        Fragment last = null;
        // The last fragment in the manager is the dialog the latest tool opened; the cast fails if
        // that is not a DialogFragment.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) last = f;
        return (DialogFragment) last;
    }

    @Test
    public void aPhotoPickedAtTheHubIsEditedAndSavedForThePreview() throws Exception {
        AppHost.media.add(photo.getPath(), 1, 1000, 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash's delayed start is the hub, which is why next is run right after the 3 s of
        // looper time.
        Activity hub = next();
        click(hub, R.id.camera_editor);
        Activity picker = next();
        ListView albums = picker.findViewById(R.id.list_albums);
        albums.getAdapter().getView(0, null, albums).performClick();
        idle();
        GridView grid = picker.findViewById(R.id.grid_images);
        // Position 0 is the only photo registered in this test.
        grid.getAdapter().getView(0, null, grid).performClick();
        ActivityImageEditor editor = (ActivityImageEditor) next();

        // The photo stands as it was taken, its long side capped at 1280 px.
        PhotoEditorView photoView = editor.findViewById(R.id.photoEditorView);
        // Stored at 2000x1000 and turned upright to 1000x2000, the photo is then scaled by
        // 1280/2000 = 0.64, which gives 640x1280.
        assertEquals(640, photoView.getCurrentBitmap().getWidth());
        assertEquals(1280, photoView.getCurrentBitmap().getHeight());
        assertEquals(View.VISIBLE, photoView.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.loadingView).getVisibility());

        tool(editor, INSTA);
        dialog(editor).getDialog().findViewById(R.id.imgSave).performClick();
        // The INSTA tool's save keeps the 1280 height.
        assertEquals(1280, photoView.getCurrentBitmap().getHeight());

        editor.findViewById(R.id.include_editor).findViewById(R.id.img_header_save).performClick();
        // layoutUpdate confirms the save dialog; idle lets the file be written before the preview
        // opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutUpdate).performClick();
        idle();
        assertTrue(editor.isFinishing());
        ActivityPreview preview = (ActivityPreview) next();
        File saved = new File(preview.getIntent().getStringExtra("outpath"));
        assertEquals("EditImages", saved.getParentFile().getName());
        assertEquals(1280, BitmapFactory.decodeFile(saved.getPath()).getHeight());
        click(preview, R.id.btnShare);
        // The share goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void brushStrokesAreUndoneRedoneAndMergedOnlyOnSave() throws Exception {
        ActivityImageEditor editor = open(new Intent());
        PhotoEditorView photoView = editor.findViewById(R.id.photoEditorView);
        Bitmap loaded = photoView.getCurrentBitmap();

        tool(editor, BRUSH);
        // Undo shows once the brush tool is open.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.undo).getVisibility());
        stroke(photoView);
        assertEquals(1, photoView.getBrushDrawingView().getStrokeCount());
        click(editor, R.id.undo);
        assertEquals(0, photoView.getBrushDrawingView().getStrokeCount());
        click(editor, R.id.redo);
        assertEquals(1, photoView.getBrushDrawingView().getStrokeCount());
        // Close drops the strokes and keeps the photo.
        click(editor, R.id.imgCloseBrush);
        assertEquals(0, photoView.getBrushDrawingView().getStrokeCount());
        // Same object, not just equal pixels: closing did not replace the bitmap.
        assertSame(loaded, photoView.getCurrentBitmap());

        tool(editor, BRUSH);
        click(editor, R.id.brush_magic);
        stroke(photoView);
        click(editor, R.id.imgSaveBrush);
        // Saving merges the magic strokes into a new bitmap and clears the brush layer.
        assertEquals(0, photoView.getBrushDrawingView().getStrokeCount());
        assertNotSame(loaded, photoView.getCurrentBitmap());
        // Touches move stickers again, not the brush.
        stroke(photoView);
        assertEquals(0, photoView.getBrushDrawingView().getStrokeCount());
    }

    @Test
    public void filtersTextAndStickersLandOnThePhotoOnlyWhenSaved() throws Exception {
        ActivityImageEditor editor = open(new Intent());
        PhotoEditorView photoView = editor.findViewById(R.id.photoEditorView);
        Bitmap loaded = photoView.getCurrentBitmap();

        tool(editor, FILTER);
        RecyclerView filters = editor.findViewById(R.id.rvFilterView);
        assertEquals(FilterUtils.EFFECT_CONFIGS.length, filters.getAdapter().getItemCount());
        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A tapped filter only previews on the GL view, at full strength, until it is saved.
        assertEquals(FilterUtils.EFFECT_CONFIGS[2], photoView.getGLSurfaceView().getFilterConfig());
        assertEquals(1.0f, photoView.getGLSurfaceView().getFilterIntensity(), 0.001f);
        ((SeekBar) editor.findViewById(R.id.filterIntensity)).setProgress(40);
        // Progress 40 sets an intensity of 0.4.
        assertEquals(0.4f, photoView.getGLSurfaceView().getFilterIntensity(), 0.001f);
        click(editor, R.id.imgCloseFilter);
        // Closing clears the preview config and leaves the bitmap as it was.
        assertEquals("", photoView.getGLSurfaceView().getFilterConfig());
        assertSame(loaded, photoView.getCurrentBitmap());

        tool(editor, ADJUST);
        ((SeekBar) editor.findViewById(R.id.adjustLevel)).setProgress(100);
        assertEquals("@adjust brightness 0.500", photoView.getGLSurfaceView().getFilterConfig());
        click(editor, R.id.imgSaveAdjust);
        // Saving bakes the adjustment into a new bitmap and clears the preview config.
        assertEquals("", photoView.getGLSurfaceView().getFilterConfig());
        Bitmap adjusted = photoView.getCurrentBitmap();
        assertNotSame(loaded, adjusted);

        // An overlay starts at 70 %.
        tool(editor, OVERLAY);
        RecyclerView overlays = editor.findViewById(R.id.rvOverlayView);
        assertEquals(FilterUtils.OVERLAY_CONFIG.length, overlays.getAdapter().getItemCount());
        overlays.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(FilterUtils.OVERLAY_CONFIG[1], photoView.getGLSurfaceView().getFilterConfig());
        assertEquals(0.7f, photoView.getGLSurfaceView().getFilterIntensity(), 0.001f);
        click(editor, R.id.imgSaveOverlay);
        assertEquals("", photoView.getGLSurfaceView().getFilterConfig());
        assertNotSame(adjusted, photoView.getCurrentBitmap());
        // adjusted is moved on to the overlaid bitmap so the text step is compared with it.
        adjusted = photoView.getCurrentBitmap();

        // Text comes back from the text screen as a sticker; saving merges it into the photo.
        tool(editor, TEXT);
        // The text tool starts the text screen for a result instead of opening a panel.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        ((EditText) text.findViewById(R.id.etText)).setText("Hi");
        text.findViewById(R.id.include_text).findViewById(R.id.img_header_save).performClick();
        // The two screens are built separately, so the text screen's result is handed to the
        // editor by hand.
        shadowOf(editor).receiveResult(request, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertEquals("Hi", ((TextSticker) photoView.getStickers().get(0)).getAddTextProperties().getText());
        click(editor, R.id.imgSaveText);
        assertTrue(photoView.getStickers().isEmpty());
        assertNotSame(adjusted, photoView.getCurrentBitmap());

        // A sticker category downloads on demand; a tapped sticker is added, and close drops it.
        Bitmap merged = photoView.getCurrentBitmap();
        tool(editor, STICKER);
        // The first pager page holds the first sticker category and its download button.
        View page = ((ViewPager) editor.findViewById(R.id.sticker_viewpaper)).getChildAt(0);
        page.findViewById(R.id.download_click).performClick();
        idle();
        RecyclerView stickers = page.findViewById(R.id.rv);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> !photoView.getStickers().isEmpty());
        assertEquals(1, photoView.getStickers().size());
        // A placed sticker brings up the add button and the opacity control.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.addNewSticker).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerAlpha).getVisibility());
        click(editor, R.id.imgCloseSticker);
        assertTrue(photoView.getStickers().isEmpty());
        assertSame(merged, photoView.getCurrentBitmap());
    }

    @Test
    public void theDialogToolsReplaceThePhotoWithTheirResult() throws Exception {
        ActivityImageEditor editor = open(new Intent());
        PhotoEditorView photoView = editor.findViewById(R.id.photoEditorView);

        tool(editor, CROP);
        Dialog crop = dialog(editor).getDialog();
        RecyclerView ratios = crop.findViewById(R.id.rvList);
        // Ratio 1:1 on the 640x1280 photo gives 640x640, as the next asserts check.
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1:1
        crop.findViewById(R.id.imgSave).performClick();
        assertEquals(640, photoView.getCurrentBitmap().getWidth());
        assertEquals(640, photoView.getCurrentBitmap().getHeight());

        // SPLASH + 1 is strip slot 7, the tool between SPLASH and INSTA, which has no constant of
        // its own; each of these four tools must replace the bitmap after a seek to 60 and a save.
        for (int tool : new int[] {SPLASH, SPLASH + 1, BEAUTY, MOSAIC}) {
            Bitmap before = photoView.getCurrentBitmap();
            tool(editor, tool);
            Dialog dialog = dialog(editor).getDialog();
            ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(60);
            dialog.findViewById(R.id.imgSave).performClick();
            idle();
            assertNotSame(before, photoView.getCurrentBitmap());
        }
        // Close keeps the photo.
        Bitmap before = photoView.getCurrentBitmap();
        tool(editor, MOSAIC);
        dialog(editor).getDialog().findViewById(R.id.imgClose).performClick();
        assertSame(before, photoView.getCurrentBitmap());
    }

    @Test
    public void discardingFromTheGalleryReturnsToTheHubAndATemplatePhotoIsDeleted() throws Exception {
        // The template's file and favourites entry are what this discard must remove.
        File template = new File(app.getFilesDir(), ".camera/image_1.png");
        template.getParentFile().mkdirs();
        template.createNewFile();
        // commit writes at once, so the editor sees the entry when it opens.
        app.getSharedPreferences("FavouriteData", Context.MODE_PRIVATE).edit().putString("array", "[]").commit();
        ActivityImageEditor editor = open(new Intent().putExtra("flagfc_gallery", true)
                .putExtra("FLAG_DELETE", true).putExtra("FILE_NAME", "image_1.png"));

        editor.findViewById(R.id.include_editor).findViewById(R.id.img_header_back).performClick();
        Dialog discard = ShadowDialog.getLatestDialog();
        // Cancelling the discard dialog keeps the editor open.
        discard.findViewById(R.id.layoutCancle).performClick();
        assertFalse(editor.isFinishing());
        // A second back press opens the dialog again, and this time it is confirmed.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutUpdate).performClick();

        assertTrue(editor.isFinishing());
        assertFalse(template.exists());
        // The favourites key is removed entirely, not set to an empty list.
        assertNull(app.getSharedPreferences("FavouriteData", Context.MODE_PRIVATE).getString("array", null));
        Intent hub = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), hub.getComponent().getClassName());
        // Returning to the hub sets FLAG_LAST.
        assertTrue(hub.getBooleanExtra("FLAG_LAST", false));
    }

    @Test
    public void savingWaitsForThePhotoPermissionAndGoesOnOnceGranted() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ActivityImageEditor editor = open(new Intent());
        editor.findViewById(R.id.include_editor).findViewById(R.id.img_header_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutUpdate).performClick();
        idle();
        assertFalse(editor.isFinishing());
        // The save stops and asks for the photo permission with request code 124.
        assertEquals(124, shadowOf(editor).getLastRequestedPermission().requestCode);

        editor.onRequestPermissionsResult(124, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        // A refusal leaves the editor open, so the user can still try again.
        assertFalse(editor.isFinishing());
        // The permission is granted before the callback, so any check the editor makes when called
        // back also sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.onRequestPermissionsResult(124, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(ActivityPreview.class.getName(), next().getClass().getName());
    }
}
