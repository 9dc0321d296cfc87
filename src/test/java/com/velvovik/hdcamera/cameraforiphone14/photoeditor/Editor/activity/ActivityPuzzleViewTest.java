/*
 * Robolectric tests of the collage editor ActivityPuzzleView, started with three image paths under
 * KEY_DATA_RESULT. setUp writes four blank JPEGs, each 30 px high, into a DCIM folder, grants
 * media access, and waits until the puzzle view holds three pieces. Photos load and save on other
 * threads, so helpers alternate short real sleeps with idling the main looper, and click scrolls a
 * list, clicks an item and idles before and after. The tests work the tool list, dialogs, seek
 * bars and back presses. They check the puzzle view's pieces, layout, padding, background and
 * stickers, along with the intents the activity starts.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.AppHost;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.PuzzlePiece;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.TextSticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.PuzzleUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ActivityPuzzleViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths of the four photos in width order. The first three go to the activity, and the fourth
     * is the replacement picked in the piece test.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private ActivityPuzzleView puzzle;

    /** Three photos 40, 60 and 80 px wide, and one 100 px wide to replace a piece with. */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // Access is granted up front so each test starts with it; one test denies it again to
        // exercise the save path that asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "icamera");
        folder.mkdirs();
        // Widths 40, 60, 80 and 100 in steps of 20 give four files named by their width; the
        // differing widths let later checks tell the photos apart.
        for (int width = 40; width <= 100; width += 20) {
            File photo = new File(folder, width + ".jpg");
            ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            photos.add(photo.getPath());
        }
        // What the picker passes on for a collage of three.
        Intent intent = new Intent(app, ActivityPuzzleView.class).putExtra("KEY_DATA_RESULT", new ArrayList<>(photos.subList(0, 3)));
        // setup runs the activity through create, start and resume with the picker's intent.
        puzzle = Robolectric.buildActivity(ActivityPuzzleView.class, intent).setup().get();
        // Waits for all three pieces to load before any test body runs.
        idleUntil(() -> puzzle.puzzleView.getPuzzlePieces().size() == 3);
    }

    /**
     * Each of five rounds sleeps 40 ms of real time so other threads can progress, then runs the
     * main-looper tasks that fall due within 200 ms of looper time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Lets the loaders' and tasks' threads work until done holds, for 20 s at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // done is checked before every round, so no idling happens when it already holds. After
        // 100 rounds the loop returns without failing and leaves the caller's own assertion to
        // report the problem.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    private void click(int listId, int position) throws InterruptedException {
        RecyclerView list = puzzle.findViewById(listId);
        // Scrolling first ensures a view holder is bound at that position, since
        // findViewHolderForAdapterPosition finds only laid-out rows.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Tool positions as the tests use them: 0 layout, 1 border, 2 ratio, 3 background, 4 filter, 5
     * sticker, 6 text.
     */
    private void tool(int position) throws InterruptedException {
        click(R.id.rvConstraintTools, position);
    }

    /**
     * Collects each piece's current drawable in piece order, so comparing object identity shows
     * which drawables a tool replaced.
     */
    private List<Drawable> drawables() {
        List<Drawable> drawables = new ArrayList<>();
        for (PuzzlePiece piece : puzzle.puzzleView.getPuzzlePieces()) {
            drawables.add(piece.getDrawable());
        }
        return drawables;
    }

    /**
     * Idles so the dialog fragment is shown, finds it by its tag, presses its save view, then
     * idles again so its work is applied.
     */
    private void clickInDialog(String tag) throws InterruptedException {
        idle();
        ((DialogFragment) puzzle.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(R.id.imgSave).performClick();
        idle();
    }

    @Test
    public void theCollageShowsEachPhotoInAPieceAndIsSavedForThePreview() throws Exception {
        // Each photo scaled to fit the collage's width: its width at the photos' height of 30 px tells it apart.
        Set<Integer> widths = new HashSet<>();
        for (Drawable drawable : drawables()) {
            // Rescaling each drawable to the photos' 30 px height recovers the photo's own width;
            // for example, a 40 by 30 photo drawn at 160 by 120 gives 160 * 30 / 120 = 40.
            widths.add(Math.round(drawable.getIntrinsicWidth() * 30f / drawable.getIntrinsicHeight()));
        }
        assertEquals(new HashSet<>(Arrays.asList(40, 60, 80)), widths);
        assertEquals(3, puzzle.puzzleView.getPuzzleLayout().getAreaCount());

        // Save opens a dialog; pressing its layoutUpdate view continues the save, and the test
        // waits until the activity is finishing.
        puzzle.findViewById(R.id.include_puzzel).findViewById(R.id.img_header_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutUpdate).performClick();
        idleUntil(puzzle::isFinishing);

        Intent preview = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(ActivityPreview.class.getName(), preview.getComponent().getClassName());
        // The preview is started with outpath naming the saved file, which must be non-empty and
        // sit in Download/EditImages.
        File saved = new File(preview.getStringExtra("outpath"));
        assertTrue(saved.length() > 0);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EditImages"), saved.getParentFile());
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void layoutBorderAndRatioApplyLiveAndBackUndoesTheUnsavedBorder() throws Exception {
        tool(0);
        // Layout item 1 is picked and then confirmed with imgSaveLayout.
        click(R.id.puzzleList, 1);
        puzzle.findViewById(R.id.imgSaveLayout).performClick();
        for (int i = 0; i < 3; i++) {
            // Each of the three areas must equal the matching area of layout 1 among PuzzleUtils'
            // three-piece layouts.
            assertEquals(PuzzleUtils.getPuzzleLayouts(3).get(1).getArea(i), puzzle.puzzleView.getPuzzleLayout().getArea(i));
        }

        tool(1);
        ((SeekBar) puzzle.findViewById(R.id.sk_border)).setProgress(20);
        ((SeekBar) puzzle.findViewById(R.id.sk_border_radius)).setProgress(30);
        // Seek bar progress is applied unchanged as the piece padding and corner radius.
        assertEquals(20f, puzzle.puzzleView.getPiecePadding(), 0f);
        assertEquals(30f, puzzle.puzzleView.getPieceRadian(), 0f);
        // Back leaves the border tool without saving: padding and radius return to 6 and 15, while
        // the layout confirmed earlier stays.
        puzzle.onBackPressed();
        assertEquals(6f, puzzle.puzzleView.getPiecePadding(), 0f);
        assertEquals(15f, puzzle.puzzleView.getPieceRadian(), 0f);
        assertEquals(PuzzleUtils.getPuzzleLayouts(3).get(1).getArea(0), puzzle.puzzleView.getPuzzleLayout().getArea(0));

        tool(2);
        // Ratio item 3 must give a ratio other than 1, and the view's layout params must then have
        // a width-to-height ratio within 0.02 of it.
        click(R.id.radioLayout, 3);
        float ratio = puzzle.puzzleView.getAspectRatio().getRatio();
        assertNotEquals(1f, ratio, 0.01f);
        assertEquals(ratio, puzzle.puzzleView.getLayoutParams().width / (float) puzzle.puzzleView.getLayoutParams().height, 0.02f);
    }

    @Test
    public void backgroundAndFilterApplyLiveAndBackRestoresThem() throws Exception {
        tool(3);
        // Colour row 2 from coloros becomes the view's background colour, and back returns it to
        // white.
        click(R.id.colorList, 2);
        int picked = Color.parseColor(app.getResources().getStringArray(R.array.coloros)[2]);
        assertEquals(picked, ((ColorDrawable) puzzle.puzzleView.getBackground()).getColor());
        puzzle.onBackPressed();
        assertEquals(Color.WHITE, ((ColorDrawable) puzzle.puzzleView.getBackground()).getColor());

        List<Drawable> originals = drawables();
        tool(4);
        // Filter item 2 must give each of the three pieces a new drawable object.
        click(R.id.rvFilterView, 2);
        for (int i = 0; i < 3; i++) {
            assertNotSame(originals.get(i), drawables().get(i));
        }
        puzzle.onBackPressed();
        // Back must restore the very same drawables, compared in piece order.
        assertEquals(originals, drawables());
    }

    @Test
    public void stickersAndTextGoOverTheCollage() throws Exception {
        tool(5);
        View page = ((ViewPager) puzzle.findViewById(R.id.sticker_viewpaper)).getChildAt(0);
        // The first page's download control is pressed before its first list item is clicked; the
        // sticker is added only after background work, hence idleUntil.
        page.findViewById(R.id.download_click).performClick();
        idle();
        RecyclerView stickers = page.findViewById(R.id.rv);
        stickers.getChildAt(0).performClick();
        idleUntil(() -> !puzzle.puzzleView.getStickers().isEmpty());
        assertEquals(1, puzzle.puzzleView.getStickers().size());
        // the added sticker's opacity slider shows
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.stickerAlpha).getVisibility());
        // Confirms the sticker tool before switching to the text tool.
        puzzle.findViewById(R.id.imgSaveSticker).performClick();

        tool(6);
        // Tool 6 starts TextActivity for a result. Returning -1, the value of RESULT_OK, with text
        // Hello must add a text sticker second in the list, after the image sticker.
        Intent text = shadowOf(puzzle).getNextStartedActivityForResult().intent;
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        shadowOf(puzzle).receiveResult(text, -1, new Intent().putExtra("text", "Hello"));
        assertEquals("Hello", ((TextSticker) puzzle.puzzleView.getStickers().get(1)).getText());
    }

    @Test
    public void aTappedPieceTurnsFlipsIsCroppedFilteredAndTakesAPickedPhoto() throws Exception {
        RectF area = puzzle.puzzleView.getPuzzleLayout().getArea(0);
        // The test treats area coordinates as fractions of the view and multiplies them by its
        // width and height to get the tap point in pixels.
        float x = area.centerX() * puzzle.puzzleView.getWidth();
        float y = area.centerY() * puzzle.puzzleView.getHeight();
        long now = SystemClock.uptimeMillis();
        puzzle.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        puzzle.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        PuzzlePiece piece = puzzle.puzzleView.getPuzzlePieces().get(0);
        // A down and an up 50 ms later at the area's centre must make the first piece the handling
        // one.
        assertEquals(piece, puzzle.puzzleView.getHandlingPiece());

        // Piece controls 1 to 3 are clicked in turn; the drawn canvas calls must then include a 90
        // degree turn and a scale by -1 on both axes.
        for (int tool = 1; tool <= 3; tool++) {
            click(R.id.rvPieceControl, tool);
        }
        List<String> drawn = drawn();
        assertTrue(drawn.toString(), drawn.contains("rotate 90.0") && drawn.contains("scale -1.0 -1.0"));

        Drawable before = piece.getDrawable();
        click(R.id.rvPieceControl, 4);
        // The crop dialog's save must give the piece a new drawable object.
        clickInDialog("CropDialogFragment");
        assertNotSame(before, piece.getDrawable());
        before = piece.getDrawable();
        click(R.id.rvPieceControl, 5);
        // The filter dialog's save must also replace the drawable.
        clickInDialog("FilterDialogFragment");
        assertNotSame(before, piece.getDrawable());

        click(R.id.rvPieceControl, 0);
        // Control 0 starts PhotoSelectActivity for a result with flag_college set; result code -4
        // with the 100 px photo's path is fed back as image_uri.
        Intent replace = shadowOf(puzzle).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectActivity.class.getName(), replace.getComponent().getClassName());
        assertTrue(replace.getBooleanExtra("flag_college", false));
        shadowOf(puzzle).receiveResult(replace, -4, new Intent().putExtra("image_uri", photos.get(3)));
        // Once the new photo loads, the piece holds a 100 px wide drawable and is no longer drawn
        // turned by 90 degrees.
        idleUntil(() -> piece.getDrawable().getIntrinsicWidth() == 100);
        assertEquals(100, piece.getDrawable().getIntrinsicWidth());
        assertFalse(drawn().contains("rotate 90.0"));
    }

    /** The turns and flips the puzzle view draws its pieces with. */
    private List<String> drawn() {
        List<String> calls = new ArrayList<>();
        // Only the one-argument rotate and the two-argument scale are overridden, so any turn or
        // flip drawn with a pivot overload would not be logged.
        puzzle.puzzleView.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void rotate(float degrees) {
                calls.add("rotate " + degrees);
            }

            @Override
            public void scale(float sx, float sy) {
                calls.add("scale " + sx + " " + sy);
            }
        });
        return calls;
    }

    @Test
    public void savingWithoutPhotoAccessAsksAndSavesOnceGranted() throws Exception {
        // Access is denied after setup, so the same save must request permission with code 124 and
        // leave the activity open.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        puzzle.findViewById(R.id.include_puzzel).findViewById(R.id.img_header_save).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.layoutUpdate).performClick();
        idle();
        assertEquals(124, shadowOf(puzzle).getLastRequestedPermission().requestCode);
        assertFalse(puzzle.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Granting access and then reporting result 0, PERMISSION_GRANTED, for code 124 must
        // resume the save, finish the activity and start the preview.
        puzzle.onRequestPermissionsResult(124, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        idleUntil(puzzle::isFinishing);
        assertTrue(puzzle.isFinishing());
        assertEquals(ActivityPreview.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backingOutOfTheBorderToolKeepsTheStickers() throws Exception {
        // Adds one sticker through the sticker tool the same way as the sticker test.
        tool(5);
        View page = ((ViewPager) puzzle.findViewById(R.id.sticker_viewpaper)).getChildAt(0);
        page.findViewById(R.id.download_click).performClick();
        idle();
        ((RecyclerView) page.findViewById(R.id.rv)).getChildAt(0).performClick();
        idleUntil(() -> !puzzle.puzzleView.getStickers().isEmpty());
        puzzle.findViewById(R.id.imgSaveSticker).performClick();

        tool(1);
        // Backing out of the border tool must leave the earlier sticker in place.
        puzzle.onBackPressed();
        assertEquals(1, puzzle.puzzleView.getStickers().size());
    }
}
