/*
 * Runs a photo collage editor. The photo paths in the launching intent are decoded with Picasso,
 * placed into a grid layout from PuzzleUtils, and drawn by a PuzzleView that also holds stickers
 * and text. Each tool button sets puzzleCurrentMode and slides its panel up, and touching a piece
 * opens a per-piece tool row. Panel save buttons and onBackPressed slide the panel down and set
 * the mode back to NONE. Before the layout, border, ratio or background panel opens, the current
 * values are copied into snapshot fields: Save overwrites those fields and Back restores from
 * them. Bitmap-heavy steps run in AsyncTask subclasses behind a loading overlay that blocks
 * touches, and saving writes the composed image to a file and opens the preview screen.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.addtext.AddTextProperties;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.addtext.TextEditorDialogFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop.CropDialogFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop.adapter.AspectRatioPreviewAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.PuzzleLayout;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.PuzzleLayoutParser;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.PuzzlePiece;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.PuzzleView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.adapter.PuzzleAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle.adapter.PuzzleBackgroundAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.RecyclerTabLayout;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.StickerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.TopTabAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontColor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontStyle;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterDialogFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterViewAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.BitmapStickerIcon;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.DrawableSticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.Sticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.TextSticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.DeleteIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.FlipHorizontallyEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.ZoomIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.tools.EditingToolsAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.tools.PieceToolsAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.tools.ToolType;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.FileUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.FontUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.PuzzleUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.RecyclerItemClickListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SharePreferenceUtil;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SystemUtil;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import wallpaper2.AnalyticsLogger;
import aspect.AspectRatio;
import androidx.core.content.ContextCompat;
import exif.ExifOrientationReader;
import keyboard.KeyboardHeightProvider;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Implements the listener interfaces of its adapters and dialog fragments, so those components
 * call straight back into this activity: tool rows through onToolSelected and onPieceFuncSelected,
 * pickers through onItemClick, onNewAspectRatioSelected and onBackgroundSelected, filters through
 * onFilterSelected and onSaveFilter, and cropping through finishCrop.
 */
public class ActivityPuzzleView extends AppCompatActivity implements EditingToolsAdapter.OnItemSelected, AspectRatioPreviewAdapter.OnNewSelectedListener, StickerAdapter.OnClickStickerListener, PuzzleBackgroundAdapter.BackgroundChangeListener, FilterListener, CropDialogFragment.OnCropPhoto, FilterDialogFragment.OnFilterSavePhoto, PieceToolsAdapter.OnPieceFuncItemSelected, PuzzleAdapter.OnItemClickListener {
    /**
     * Set to this instance in onCreate. onDestroy clears it only if it still points at this
     * instance, so destroying an older instance cannot clear a newer one.
     */
    public static ActivityPuzzleView puzzle;
    /**
     * Returned by getPuzzleInstance. onDestroy clears it, and unregisters the CGE image callback,
     * only while this instance is still the one stored here.
     */
    private static ActivityPuzzleView puzzleInstance;
    public ImageView puzzleAddNewSticker;
    public ImageView puzzleAddNewText;
    public ConstraintLayout puzzleChangeBackgroundLayout;
    private LinearLayout puzzleChangeBorder;
    public ConstraintLayout puzzleChangeLayoutLayout;
    /**
     * Last committed aspect ratio. It starts at 1:1 and is copied from the view when a
     * layout-group tool opens or its panel is saved. Back from those tools reapplies it.
     */
    public AspectRatio puzzleCurrentAspect;
    /**
     * Snapshot of the background that Back from the background tool replays. It starts as a white
     * colour entry, and both opening the background tool and its save button overwrite it from the
     * view's actual background.
     */
    public PuzzleBackgroundAdapter.SquareView puzzleCurrentBackgroundState;
    /**
     * Selects the branch onBackPressed takes. NONE means the main tool row is showing. The discard
     * paths set it to null, so any later Back falls through to the default activity behaviour.
     */
    public ToolType puzzleCurrentMode;
    CustomListViewDialog puzzleCustomListViewDialogfortextfontandcolor;
    ImageView puzzleExitpieceEditMode;
    public ConstraintLayout puzzleFilterLayout;
    private KeyboardHeightProvider puzzleKeyboardHeightProvider;
    /**
     * Starts as the first layout offered for the photo count. Opening a layout-group tool copies
     * the view's layout here and saving copies it again, so Back can restore the last committed
     * layout.
     */
    public PuzzleLayout puzzleLayout;
    private RecyclerView puzzleList;
    private RelativeLayout puzzleLoadingView;
    /**
     * Paths from the KEY_DATA_RESULT intent extra. Its size chooses both the starting layout and
     * the layouts listed in the picker.
     */
    public List<String> puzzleLstPaths;
    private ConstraintLayout puzzleMainActivity;
    /**
     * Committed radius and padding, captured together with puzzleLayout and restored together with
     * it on Back.
     */
    public float puzzlePieceBorderRadius;
    public float puzzlePiecePadding;
    private RecyclerView puzzleRadiusLayout;
    private RecyclerView puzzleRvBackgroundBlur;
    private RecyclerView puzzleRvBackgroundColor;
    private RecyclerView puzzleRvBackgroundGradient;
    public RecyclerView puzzleRvFilterView;
    public RecyclerView puzzleRvPieceControl;
    public RecyclerView puzzleRvTools;
    private ConstraintLayout puzzleSaveControl;
    private SeekBar puzzleSbChangeBorderRadius;
    private SeekBar puzzleSbChangeBorderSize;
    public SeekBar puzzleStickerAlpha;
    public ConstraintLayout puzzleStickerLayout;
    public TextEditorDialogFragment.TextEditor puzzleTextEditor;
    public TextEditorDialogFragment puzzleTextEditorDialogFragment;
    public ConstraintLayout puzzleTextLayout;
    private TextView puzzleTvChangeBackgroundBlur;
    private TextView puzzleTvChangeBackgroundColor;
    private TextView puzzleTvChangeBackgroundGradient;
    private TextView puzzleTvChangeBorder;
    private TextView puzzleTvChangeLayout;
    private TextView puzzleTvChangeRatio;
    public PuzzleView puzzleView;
    private ConstraintLayout puzzleWrapPuzzleView;
    private View puzzleadsContainer;
    public LinearLayout puzzlwerapStickerList;
    private TextView saveBitmap;
    private int deviceHeight = 0;
    /**
     * Screen width in pixels. loadPhoto uses it as the square size that each photo is decoded
     * into.
     */
    public int deviceWidth = 0;
    /**
     * The 100 x 100 filter previews shown in the filter list. LoadFilterBitmap clears and refills
     * this list on the main thread.
     */
    public List<Bitmap> puzzleLstBitmapWithFilter = new ArrayList();
    /**
     * Unfiltered drawable of each piece, indexed in the same order as
     * puzzleView.getPuzzlePieces(). Filters are always computed from these entries, and Back from
     * the filter tool copies them back onto the pieces.
     */
    public List<Drawable> puzzleLstOriginalDrawable = new ArrayList();
    /**
     * Both tool-row adapters are built during field initialisation with this activity as their
     * listener, so they exist before onCreate attaches them.
     */
    private EditingToolsAdapter puzzleEditingToolsAdapter = new EditingToolsAdapter(this, true);
    private PieceToolsAdapter puzzlePieceToolsAdapter = new PieceToolsAdapter(this);
    /**
     * Picasso keeps only a weak reference to a Target. This list holds a strong reference to each
     * pending target so it is not collected before its bitmap arrives.
     */
    public List<Target> puzzleTargets = new ArrayList();

    ArrayList<String> puzzleReadHeard = new ArrayList<String>();
    ArrayList<String> puzzleReadEmoji = new ArrayList<String>();
    ArrayList<String> puzzleReadtext = new ArrayList<String>();
    ArrayList<String> puzzleReadother = new ArrayList<String>();
    ArrayList<String> puzzleReadgriddy = new ArrayList<String>();
    ArrayList<String> puzzleReadglass = new ArrayList<String>();
    boolean rewardedviewded =false;


    /**
     * The CGE native filter library calls loadImage with an asset path whenever it needs a texture
     * image. The bitmap is decoded from the app's assets, and null is returned if the asset cannot
     * be opened. onCreate registers this callback.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        public Bitmap loadImage(String str, Object obj) {
            try {
                // try-with-resources closes the asset stream whether decoding succeeds or not.
                try (InputStream assetStream = ActivityPuzzleView.this.getAssets().open(str)) {
                    return BitmapFactory.decodeStream(assetStream);
                }
            } catch (IOException unused) {
                return null;
            }
        }

        // The library returns the bitmap once it has finished with it, and recycling frees its
        // pixel memory immediately instead of waiting for garbage collection.
        public void loadImageOK(Bitmap bitmap, Object obj) {
            bitmap.recycle();
        }
    };

    /**
     * One listener serves every panel close and save button and every tab label. onClickMethod
     * tells them apart by view id.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            ActivityPuzzleView.this.onClickMethod(view);
        }
    };

    /**
     * The border-size and radius seekbars share this listener. Progress is passed straight to the
     * view as padding or radius, and invalidate redraws the collage while the thumb is dragged.
     */
    public SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sk_border:
                    ActivityPuzzleView.this.puzzleView.setPiecePadding(progress);
                    break;
                case R.id.sk_border_radius:
                    ActivityPuzzleView.this.puzzleView.setPieceRadian(progress);
                    break;
                default:
                    break;
            }
            ActivityPuzzleView.this.puzzleView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Keeps the alpha slider in step with the sticker being handled, and opens the text editor
     * when a text sticker is double-tapped.
     */
    StickerView.OnStickerOperationListener onStickerOperationListener = new StickerView.OnStickerOperationListener() {
        public void onStickerAdded(Sticker sticker) {
            // The alpha slider is shown, synced to the touched sticker's alpha.
            ActivityPuzzleView.this.puzzleStickerAlpha.setVisibility(View.VISIBLE);
            ActivityPuzzleView.this.puzzleStickerAlpha.setProgress(sticker.getAlpha());
        }

        public void onStickerClicked(Sticker sticker) {
            ActivityPuzzleView.this.puzzleStickerAlpha.setVisibility(View.VISIBLE);
            ActivityPuzzleView.this.puzzleStickerAlpha.setProgress(sticker.getAlpha());
        }

        public void onTouchDragForBeauty(float f, float f2) {
        }

        public void onTouchDownForBeauty(float f, float f2) {
        }

        public void onTouchUpForBeauty(float f, float f2) {
        }

        public void onStickerDeleted(Sticker sticker) {
            // Deleting a sticker or touching outside one removes the alpha slider
            // from the layout.
            ActivityPuzzleView.this.puzzleStickerAlpha.setVisibility(View.GONE);
        }

        public void onStickerDragFinished(Sticker sticker) {
        }

        public void onStickerTouchedDown(Sticker sticker) {
        }

        public void onStickerZoomFinished(Sticker sticker) {
        }

        public void onStickerFlipped(Sticker sticker) {
        }

        // Only text stickers react to a double tap. The sticker is hidden and deselected, the text
        // editor opens with its current properties, Back shows the last handling sticker again,
        // and Done replaces the sticker with one rebuilt from the edited properties.
        public void onStickerDoubleTapped(Sticker sticker) {
            if (sticker instanceof TextSticker) {
                sticker.setShow(false);
                ActivityPuzzleView.this.puzzleView.setHandlingSticker(null);
                ActivityPuzzleView puzzleActivity = ActivityPuzzleView.this;
                puzzleActivity.puzzleTextEditorDialogFragment = TextEditorDialogFragment.show(puzzleActivity, ((TextSticker) sticker).getAddTextProperties());
                puzzleActivity.puzzleTextEditor = new TextEditorDialogFragment.TextEditor() {

                    public void onBackButton() {
                        ActivityPuzzleView.this.puzzleView.showLastHandlingSticker();
                    }

                    public void onDone(AddTextProperties addTextProperties) {
                        // The sticker hidden on double tap is found through getLastHandlingSticker
                        // and removed before the rebuilt sticker is added, so the edit replaces
                        // the sticker and does not duplicate it.
                        ActivityPuzzleView.this.puzzleView.getStickers().remove(ActivityPuzzleView.this.puzzleView.getLastHandlingSticker());
                        ActivityPuzzleView.this.puzzleView.addSticker(new TextSticker(ActivityPuzzleView.this, addTextProperties));
                    }
                };
                // The listener is attached only after show has returned the fragment, so it is in
                // place before the user can press Back or Done.
                puzzleActivity.puzzleTextEditorDialogFragment.setOnTextEditorListener(puzzleActivity.puzzleTextEditor);
            }
        }

        public void onStickerTouchOutside() {
            ActivityPuzzleView.this.puzzleStickerAlpha.setVisibility(View.GONE);
        }
    };

    /**
     * Requests one decode per layout area, up to the number of paths. The bitmaps go into a shared
     * list as they arrive, and the last one to arrive adds all the pieces at once. Bitmaps are
     * added in order of completion, so when decodes finish out of order the pieces do not follow
     * the path order.
     */
    public void loadPhoto() {
        showLoading(true);
        final ArrayList arrayList = new ArrayList();
        int size = 0;
        // Caps the request count at the number of areas. With 5 paths and a 4-area layout, only
        // the first 4 paths are decoded.
        if (this.puzzleLstPaths.size() > this.puzzleLayout.getAreaCount()) {
            size = this.puzzleLayout.getAreaCount();
        } else {
            size = this.puzzleLstPaths.size();
        }
        for (int i = 0; i < size; i++) {
            // Effectively-final copy of the count, needed so the anonymous target can capture it.
            final int pieceCount = size;
            Target target = new Target() {
                // A failed decode only hides the overlay. The shared list then never reaches
                // pieceCount, so this call adds no pieces.
                public void onBitmapFailed(Exception exception, Drawable drawable) {
                    ActivityPuzzleView.this.showLoading(false);
                }

                public void onPrepareLoad(Drawable drawable) {
                }

                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();
                    // Downscales any bitmap larger than deviceWidth in either dimension. On a 1080
                    // px screen, a 2160 x 1620 bitmap gives max = 2, which is scaled to 1080 x
                    // 810. With centerInside already applied, max is normally at most 1 and the
                    // bitmap is kept as is.
                    float max = Math.max(width / ActivityPuzzleView.this.deviceWidth, height / ActivityPuzzleView.this.deviceWidth);
                    if (((double) max) > 1.0d) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
                    }
                    arrayList.add(bitmap);
                    // Only the callback that completes the set fills the view, so pieces are added
                    // once, after every requested photo has loaded.
                    if (arrayList.size() == pieceCount) {
                        if (ActivityPuzzleView.this.puzzleLstPaths.size() < ActivityPuzzleView.this.puzzleLayout.getAreaCount()) {
                            // Fewer photos than areas: reuse the loaded photos in turn
                            for (int i = 0; i < ActivityPuzzleView.this.puzzleLayout.getAreaCount(); i++) {
                                // With 2 photos and 3 areas, i runs 0, 1, 2, and i % 2 picks
                                // photos 0, 1, 0.
                                ActivityPuzzleView.this.puzzleView.addPiece((Bitmap) arrayList.get(i % pieceCount));
                            }
                        } else {
                            // When the paths fill or exceed the areas, the list size equals the
                            // area count, so each area gets exactly one bitmap.
                            ActivityPuzzleView.this.puzzleView.addPieces(arrayList);
                        }
                        ActivityPuzzleView.this.showLoading(false);
                    }
                    // Drops the strong reference once the target is done. On a memory-cache hit
                    // this runs before the add below, so that target stays in the list.
                    ActivityPuzzleView.this.puzzleTargets.remove(this);
                }
            };
            // The paths are local file paths, so the URI is built by prefixing the file scheme.
            // Each photo is requested at most deviceWidth by deviceWidth and scaled to fit inside
            // that square. For a 1080 px wide screen, RGB_565 at 2 bytes per pixel caps each
            // bitmap near 1080 * 1080 * 2 = 2,332,800 bytes. On a memory-cache hit the target is
            // called back synchronously, before it is added to puzzleTargets; on a miss it is
            // called back later, after loadPhoto has returned.
            int targetSize = this.deviceWidth;
            Picasso.get().load("file:///" + this.puzzleLstPaths.get(i)).resize(targetSize, targetSize).centerInside().config(Bitmap.Config.RGB_565).into(target);
            this.puzzleTargets.add(target);
        }
    }

    /**
     * Wires every view and listener, sets a square 1:1 collage as wide as the screen, and posts
     * the photo load and the panel slide-down so that both run after the first layout.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
        // setContentView, otherwise the framework throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_puzzle_view);
        // Below API 26, mode 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard does not resize the
        // layout. The text editor is positioned from the heights reported by
        // KeyboardHeightProvider.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(48);
        }
        this.puzzleadsContainer = findViewById(R.id.adsContainer);
        this.deviceWidth = getResources().getDisplayMetrics().widthPixels;
        this.deviceHeight = getResources().getDisplayMetrics().heightPixels;
        this.puzzleLoadingView = (RelativeLayout) findViewById(R.id.loadingView);
        this.puzzleLoadingView.setVisibility(View.VISIBLE);
        SharePreferenceUtil.isPurchased(getApplicationContext());
        View header = findViewById(R.id.include_puzzel);
        ((TextView) header.findViewById(R.id.txt_header)).setText("College");
        header.findViewById(R.id.img_header_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityPuzzleView.this.onexitmethod(view);
            }
        });
        this.puzzleStickerLayout = (ConstraintLayout) findViewById(R.id.stickerLayout);
        slideDown(this.puzzleStickerLayout);
        this.puzzleView = (PuzzleView) findViewById(R.id.puzzle_view);
        this.puzzleWrapPuzzleView = (ConstraintLayout) findViewById(R.id.wrapPuzzleView);
        this.puzzleFilterLayout = (ConstraintLayout) findViewById(R.id.filterLayout);
        this.puzzleRvFilterView = (RecyclerView) findViewById(R.id.rvFilterView);
        this.puzzleRvTools = (RecyclerView) findViewById(R.id.rvConstraintTools);
        this.puzzleRvTools.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.puzzleRvTools.setAdapter(this.puzzleEditingToolsAdapter);
        this.puzzleRvPieceControl = (RecyclerView) findViewById(R.id.rvPieceControl);
        this.puzzleRvPieceControl.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.puzzleRvPieceControl.setAdapter(this.puzzlePieceToolsAdapter);
        this.puzzleExitpieceEditMode = (ImageView) findViewById(R.id.exitpieceEditMode);
        this.puzzleExitpieceEditMode.setVisibility(View.GONE);
        this.puzzleSbChangeBorderSize = (SeekBar) findViewById(R.id.sk_border);
        this.puzzleSbChangeBorderSize.setOnSeekBarChangeListener(this.onSeekBarChangeListener);
        this.puzzleSbChangeBorderRadius = (SeekBar) findViewById(R.id.sk_border_radius);
        this.puzzleSbChangeBorderRadius.setOnSeekBarChangeListener(this.onSeekBarChangeListener);
        this.puzzleLstPaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        // The first layout offered for this photo count becomes the starting layout. The same list
        // fills the layout picker further down.
        this.puzzleLayout = (PuzzleLayout) PuzzleUtils.getPuzzleLayouts(this.puzzleLstPaths.size()).get(0);
        this.puzzleView.setPuzzleLayout(this.puzzleLayout);
        this.puzzleView.setTouchEnable(true);
        // Starting style: no grid lines, padding 6 and radius 15. These values are what the first
        // snapshot taken by a layout-group tool records.
        this.puzzleView.setNeedDrawLine(false);
        this.puzzleView.setNeedDrawOuterLine(false);
        this.puzzleView.setLineSize(4);
        this.puzzleView.setPiecePadding(6.0f);
        this.puzzleView.setPieceRadian(15.0f);
        this.puzzleView.setLineColor(ContextCompat.getColor(this, R.color.white));
        this.puzzleView.setSelectedLineColor(ContextCompat.getColor(this, R.color.colorAccent));
        this.puzzleView.setHandleBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        this.puzzleView.setAnimateDuration(300);
        // Selecting a piece switches to PIECE mode and shows the per-piece tools. Deselecting
        // returns to the main tool row.
        this.puzzleView.setOnPieceSelectedListener(new PuzzleView.OnPieceSelectedListener() {
            public void onPieceSelected(PuzzlePiece puzzlePiece, int i) {
                ActivityPuzzleView.this.pieceselectedlister(puzzlePiece, i);
            }
        });
        this.puzzleView.setOnPieceUnSelectedListener(new PuzzleView.OnPieceUnSelectedListener() {
            public void onPieceUnSelected() {
                ActivityPuzzleView.this.PieceUnSelectedListener();
            }
        });
        this.puzzleSaveControl = (ConstraintLayout) findViewById(R.id.saveControl);
        // Runs once the view is attached, after onCreate has returned. loadPhoto therefore shows
        // the overlay again after the showLoading(false) at the end of onCreate, and keeps it up
        // while the photos decode.
        this.puzzleView.post(new Runnable() {
            public void run() {
                ActivityPuzzleView.this.puzzleLoadingView.setVisibility(View.VISIBLE);
                ActivityPuzzleView.this.loadPhoto();
            }
        });
        // Every panel close and save button goes through onClickListener to onClickMethod.
        findViewById(R.id.imgCloseLayout).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgSaveLayout).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgCloseSticker).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgCloseFilter).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgCloseBackground).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgSaveSticker).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgCloseText).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgSaveText).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgSaveFilter).setOnClickListener(this.onClickListener);
        findViewById(R.id.imgSaveBackground).setOnClickListener(this.onClickListener);
        this.puzzleChangeLayoutLayout = (ConstraintLayout) findViewById(R.id.changeLayoutLayout);
        this.puzzleChangeBorder = (LinearLayout) findViewById(R.id.change_border);
        this.puzzleTvChangeLayout = (TextView) findViewById(R.id.tv_change_layout);
        this.puzzleTvChangeLayout.setOnClickListener(this.onClickListener);
        this.puzzleTvChangeBorder = (TextView) findViewById(R.id.tv_change_border);
        this.puzzleTvChangeBorder.setOnClickListener(this.onClickListener);
        this.puzzleTvChangeRatio = (TextView) findViewById(R.id.tv_change_ratio);
        this.puzzleTvChangeRatio.setOnClickListener(this.onClickListener);
        this.puzzleTvChangeBackgroundColor = (TextView) findViewById(R.id.tv_color);
        this.puzzleTvChangeBackgroundColor.setOnClickListener(this.onClickListener);
        this.puzzleTvChangeBackgroundGradient = (TextView) findViewById(R.id.tv_radian);
        this.puzzleTvChangeBackgroundGradient.setOnClickListener(this.onClickListener);
        this.puzzleTvChangeBackgroundBlur = (TextView) findViewById(R.id.tv_blur);
        this.puzzleTvChangeBackgroundBlur.setOnClickListener(this.onClickListener);
        PuzzleAdapter puzzleAdapter = new PuzzleAdapter();
        this.puzzleList = (RecyclerView) findViewById(R.id.puzzleList);
        this.puzzleList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.puzzleList.setAdapter(puzzleAdapter);
        // Fills the layout picker with the layouts that match the photo count. A tapped item
        // reaches onItemClick.
        puzzleAdapter.refreshData(PuzzleUtils.getPuzzleLayouts(this.puzzleLstPaths.size()), null);
        puzzleAdapter.setOnItemClickListener(this);
        // Ratio picker. A chosen ratio reaches onNewAspectRatioSelected.
        AspectRatioPreviewAdapter aspectRatioPreviewAdapter = new AspectRatioPreviewAdapter(true);
        aspectRatioPreviewAdapter.setListener(this);
        this.puzzleRadiusLayout = (RecyclerView) findViewById(R.id.radioLayout);
        this.puzzleRadiusLayout.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.puzzleRadiusLayout.setAdapter(aspectRatioPreviewAdapter);
        this.puzzleTextLayout = (ConstraintLayout) findViewById(R.id.textControl);
        this.puzzleAddNewText = (ImageView) findViewById(R.id.addNewText);
        this.puzzleAddNewText.setVisibility(View.GONE);
        this.puzzleAddNewText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityPuzzleView.this.addnewText(view);
            }
        });
        this.puzzlwerapStickerList = (LinearLayout) findViewById(R.id.wrapStickerList);
        ViewPager stickerViewPager = (ViewPager) findViewById(R.id.sticker_viewpaper);
        this.puzzleStickerAlpha = (SeekBar) findViewById(R.id.stickerAlpha);
        this.puzzleStickerAlpha.setVisibility(View.GONE);
        // Applies the slider value to the sticker currently being handled, both while it moves and
        // again on release. With no current sticker, nothing happens.
        this.puzzleStickerAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker currentSticker = ActivityPuzzleView.this.puzzleView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setAlpha(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Sticker currentSticker = ActivityPuzzleView.this.puzzleView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setAlpha(seekBar.getProgress());
                }
            }
        });
        // Confirming the save dialog runs the rewarded-ad flow, and its callback starts the save.
        // Cancelling only dismisses the dialog.
        ImageView saveButton = (ImageView) header.findViewById(R.id.img_header_save);
        saveButton.setPadding(0, 0, 0, 0);
        saveButton.setImageResource(R.drawable.header_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                Dialog dialog = new Dialog(ActivityPuzzleView.this);
                dialog.setContentView(R.layout.dialog_show_reward);
                View cancelLayout = (ConstraintLayout) dialog.findViewById(R.id.layoutCancle);
                View confirmLayout = (ConstraintLayout) dialog.findViewById(R.id.layoutUpdate);
                ((TextView) dialog.findViewById(R.id.txt_watch)).setText(" Yes! Save ");
                cancelLayout.setOnClickListener(view -> dialog.dismiss());
                confirmLayout.setOnClickListener(view -> {
                    // The image is saved once the ad flow reports back
                    AdsManager.getInstance().showRewardedAd(ActivityPuzzleView.this, result -> {
                        // 0 is View.VISIBLE, so no save starts while the loading overlay is up,
                        // for example while photos are still decoding or another task is running.
                        if (ActivityPuzzleView.this.puzzleLoadingView.getVisibility() != 0) {
                            ActivityPuzzleView.this.saveBitmapUsingView(clickedView);
                        }
                    });
                    dialog.dismiss();
                });
                Drawable drawable = ContextCompat.getDrawable(ActivityPuzzleView.this, R.drawable.rounded_dialog_update_background);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(drawable);
                }
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        this.puzzleAddNewSticker = (ImageView) findViewById(R.id.addNewSticker);
        this.puzzleAddNewSticker.setVisibility(View.GONE);
        this.puzzleAddNewSticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityPuzzleView.this.addnewStickeronStickerView(view);
            }
        });
        // Sticker handles for delete, zoom/rotate and horizontal flip, each paired with the event
        // that carries out its action on the puzzle view.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_delete_black_24dp), 0, "REMOVE");
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_crop_rotate_black_24dp), 3, "ZOOM");
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_flip_black_24dp), 1, "FLIP");
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        this.puzzleView.setIcons(Arrays.asList(new BitmapStickerIcon[]{deleteIcon, zoomIcon, flipIcon}));
        this.puzzleView.setConstrained(true);
        this.puzzleView.setOnStickerOperationListener(this.onStickerOperationListener);
        // The tab layout is set up from the same ViewPager, so tapping a tab and swiping a page
        // stay in step.
        stickerViewPager.setAdapter(new PuzzleStickerPagerAdapter(this));
        RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
        recyclerTabLayout.setUpWithAdapter(new TopTabAdapter(stickerViewPager, getApplicationContext()));
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_grey_more));
        this.puzzleChangeBackgroundLayout = (ConstraintLayout) findViewById(R.id.changeBackgroundLayout);
        this.puzzleMainActivity = (ConstraintLayout) findViewById(R.id.puzzle_layout);
        // Panels are made invisible before being moved off screen. The posted slide-down moves
        // them once their heights are known, and lodingMainView makes them opaque again after 1 s
        // so the move is never seen.
        this.puzzleChangeLayoutLayout.setAlpha(0.0f);
        this.puzzleStickerLayout.setAlpha(0.0f);
        this.puzzleTextLayout.setAlpha(0.0f);
        this.puzzleFilterLayout.setAlpha(0.0f);
        this.puzzleChangeBackgroundLayout.setAlpha(0.0f);
        this.puzzleRvPieceControl.setAlpha(0.0f);
        // Posting delays the slide until after layout. Before that, getHeight returns 0 and
        // slideDown would not move the panels.
        this.puzzleMainActivity.post(new Runnable() {
            public void run() {
                ActivityPuzzleView.this.slideDownlayout();
            }
        });
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ActivityPuzzleView.this.lodingMainView();
            }
        }, 1000L);
        // Clears the stored keyboard height on every open. The provider then reports new heights
        // to keeybord_height_set.
        SharePreferenceUtil.setHeightOfKeyboard(getApplicationContext(), 0);
        this.puzzleKeyboardHeightProvider = new KeyboardHeightProvider(this);
        this.puzzleKeyboardHeightProvider.listeners.add(new KeyboardHeightProvider.KeyboardHeightListener() {
            public void onHeightChanged(int height) {
                ActivityPuzzleView.this.keeybord_height_set(height);
            }
        });
        // White colour entry used until the background tool opens, which replaces it with the
        // view's real background.
        this.puzzleCurrentBackgroundState = new PuzzleBackgroundAdapter.SquareView(Color.parseColor("#ffffff"), "", true);
        this.puzzleRvBackgroundColor = (RecyclerView) findViewById(R.id.colorList);
        this.puzzleRvBackgroundColor.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.puzzleRvBackgroundColor.setHasFixedSize(true);
        // Colour list, then gradient list (the extra true argument). The blur list gets its
        // adapter only in selectBackgroundBlur, because it is built from the current piece
        // drawables.
        this.puzzleRvBackgroundColor.setAdapter(new PuzzleBackgroundAdapter(getApplicationContext(), this));
        this.puzzleRvBackgroundGradient = (RecyclerView) findViewById(R.id.radianList);
        this.puzzleRvBackgroundGradient.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.puzzleRvBackgroundGradient.setHasFixedSize(true);
        this.puzzleRvBackgroundGradient.setAdapter(new PuzzleBackgroundAdapter(getApplicationContext(), this, true));
        this.puzzleRvBackgroundBlur = (RecyclerView) findViewById(R.id.backgroundList);
        this.puzzleRvBackgroundBlur.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.puzzleRvBackgroundBlur.setHasFixedSize(true);
        // Makes the collage a square as wide as the screen, matching the 1:1 aspect ratio set just
        // below.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.puzzleView.getLayoutParams();
        layoutParams.width = layoutParams.height = point.x;
        this.puzzleView.setLayoutParams(layoutParams);
        this.puzzleCurrentAspect = new AspectRatio(1, 1);
        this.puzzleView.setAspectRatio(new AspectRatio(1, 1));
        puzzle = this;
        this.puzzleCurrentMode = ToolType.NONE;
        // The CGE callback is registered process-wide. onDestroy unregisters it only if this
        // instance is still the stored one.
        CGENativeLibrary.setLoadImageCallback(this.mLoadImageCallback, null);
        puzzleInstance = this;
        this.puzzleLoadingView.setVisibility(View.GONE);
        showLoading(false);
        // Leaves piece-edit mode with the same steps as the PIECE branch of onBackPressed: swap
        // the rows back, show the save bar, clear the piece selection and set the mode to NONE.
        this.puzzleExitpieceEditMode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityPuzzleView.this.slideDown(ActivityPuzzleView.this.puzzleRvPieceControl);
                ActivityPuzzleView.this.slideUp(ActivityPuzzleView.this.puzzleRvTools);
                ActivityPuzzleView.this.slideDownSaveView();
                ViewGroup.MarginLayoutParams pieceControlParams = (ConstraintLayout.LayoutParams) ActivityPuzzleView.this.puzzleRvPieceControl.getLayoutParams();
                pieceControlParams.bottomMargin = 0;
                ActivityPuzzleView.this.puzzleRvPieceControl.setLayoutParams(pieceControlParams);
                ToolType toolType = ActivityPuzzleView.this.puzzleCurrentMode = ToolType.NONE;
                ActivityPuzzleView.this.puzzleView.setHandlingPiece(null);
                ActivityPuzzleView.this.puzzleView.setPreviousHandlingPiece(null);
                ActivityPuzzleView.this.puzzleView.invalidate();
                ActivityPuzzleView.this.puzzleCurrentMode = toolType;
                ActivityPuzzleView.this.puzzleExitpieceEditMode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fits the ratio into the screen width and the current height of the wrapper, using getRatio()
     * as width over height. With a 1080 px screen and a 1500 px wrapper: 9:16 gives 0.5625 * 1500
     * = 843, which is under 1080, so the result is 843 x 1500. 16:9 gives 1080 / 1.778 = 607, so
     * 1080 x 607. 1:1 in a 900 px wrapper gives 1080 > 900, so 900 x 900.
     */
    private int[] calculateWidthAndHeight(AspectRatio aspectRatio, Point point) {
        int height = this.puzzleWrapPuzzleView.getHeight();
        if (aspectRatio.getHeight() > aspectRatio.getWidth()) {
            int scaledWidth = (int) (aspectRatio.getRatio() * ((float) height));
            if (scaledWidth < point.x) {
                return new int[]{scaledWidth, height};
            }
            return new int[]{point.x, (int) (((float) point.x) / aspectRatio.getRatio())};
        }
        int scaledHeight = (int) (((float) point.x) / aspectRatio.getRatio());
        if (scaledHeight > height) {
            return new int[]{(int) (aspectRatio.getRatio() * ((float) height)), height};
        }
        return new int[]{point.x, scaledHeight};
    }

    /**
     * Static entry point that forwards to the instance's launchPhotoSelect.
     */
    public static void startPieceFuncAction(ActivityPuzzleView activity, String str) {
        activity.launchPhotoSelect(str);
    }

    public static ActivityPuzzleView getPuzzleInstance() {
        return puzzleInstance;
    }

    /**
     * Opens the photo picker with the flag_college extra under request 222. onActivityResult
     * replaces the handling piece when the result code is -4.
     */
    private void launchPhotoSelect(String str) {
        AnalyticsLogger.logEvent(ActivityPuzzleView.this, "ActivityPuzzleView_Intent", "onPieceFuncSelected", "PhotoSelectActivity");
        Intent intent = new Intent(ActivityPuzzleView.this, PhotoSelectActivity.class);
        intent.putExtra("flag_college", true);
        startActivityForResult(intent, 222);
    }

    /**
     * Shows the font and colour dialog centred (gravity 17 is Gravity.CENTER) at full width and
     * wrapped height. Touching outside does not close it.
     */
    private void openTextFragment() {
        this.puzzleCustomListViewDialogfortextfontandcolor = new CustomListViewDialog(this);
        this.puzzleCustomListViewDialogfortextfontandcolor.show();
        Window window = this.puzzleCustomListViewDialogfortextfontandcolor.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = 17;
        window.setAttributes(attributes);
        window.setLayout(-1, -2);
        this.puzzleCustomListViewDialogfortextfontandcolor.setCanceledOnTouchOutside(false);
    }

    /**
     * Confirming clears three keys from the FavouriteData preferences, then finishes the activity.
     * commit writes the keys synchronously, before finish runs.
     */
    private void showDiscardDialog() {
        final Dialog dialog = new Dialog(ActivityPuzzleView.this);
        dialog.setContentView(R.layout.layout_set_wallpaper);
        dialog.setCancelable(true);
        ConstraintLayout cancelLayout = (ConstraintLayout) dialog.findViewById(R.id.layoutCancle);
        ConstraintLayout confirmLayout = (ConstraintLayout) dialog.findViewById(R.id.layoutUpdate);
        ((TextView) dialog.findViewById(R.id.txt_set)).setText("  Changes will not be saved.Do you want to proceed?  ");
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences.Editor edit = ActivityPuzzleView.this.getSharedPreferences("FavouriteData", 0).edit();
                edit.remove("array");
                edit.remove("checking");
                edit.remove("ActivityScrapbook");
                edit.commit();
                // A null mode makes onBackPressed hand any further Back press to the default
                // handler.
                ActivityPuzzleView.this.puzzleCurrentMode = null;
                ActivityPuzzleView.this.finish();
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rounded_dialog_update_background));
        dialog.show();
    }

    /**
     * Reattaches the wrapper's bottom to the top of the given panel, so the collage shrinks to fit
     * above the open panel. showDownFunction reattaches it to the tool row.
     */
    private void showUpFunction(View view) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ActivityPuzzleView.this.puzzleMainActivity);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.TOP, ActivityPuzzleView.this.puzzleadsContainer.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.LEFT, ActivityPuzzleView.this.puzzleMainActivity.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.BOTTOM, view.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.RIGHT, ActivityPuzzleView.this.puzzleMainActivity.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(ActivityPuzzleView.this.puzzleMainActivity);
    }

    /**
     * Has the signature of a dialog button callback. It clears the mode and finishes the activity.
     */
    public void DiscardDialogAndFinish(DialogInterface dialogInterface, int i) {

        ActivityPuzzleView.this.puzzleCurrentMode = null;
        ActivityPuzzleView.this.finish();
    }

    /**
     * Undoes pieceselectedlister: hides the exit button, brings back the main tool row and the
     * save bar, removes the 10 dp bottom margin, and sets the mode to NONE.
     */
    public void PieceUnSelectedListener() {
        this.puzzleExitpieceEditMode.setVisibility(View.GONE);
        slideDown(this.puzzleRvPieceControl);
        slideUp(this.puzzleRvTools);
        slideDownSaveView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.puzzleRvPieceControl.getLayoutParams();
        layoutParams.bottomMargin = 0;
        this.puzzleRvPieceControl.setLayoutParams(layoutParams);
        this.puzzleCurrentMode = ToolType.NONE;
    }

    /**
     * Adds the bitmap as a drawable sticker, then hides the sticker list and shows the add button
     * so the list can be reopened for another sticker.
     */
    public void addSticker(Bitmap bitmap) {
        this.puzzleView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        slideDown(this.puzzlwerapStickerList);
        this.puzzleAddNewSticker.setVisibility(View.VISIBLE);
    }

    public void addnewStickeronStickerView(View view) {
        this.puzzleAddNewSticker.setVisibility(View.GONE);
        slideUp(this.puzzlwerapStickerList);
    }

    /**
     * Clears the current sticker selection before opening the font and colour dialog.
     */
    public void addnewText(View view) {
        this.puzzleView.setHandlingSticker(null);
        openTextFragment();
    }

    /**
     * The replacement is given an empty path. keepFilterOriginal then records the cropped image as
     * the piece's unfiltered source.
     */
    public void finishCrop(Bitmap bitmap) {
        this.puzzleView.replace(bitmap, "");
        keepFilterOriginal();
    }

    /** Makes the handling piece's new drawable its original for the filter tool. */
    private void keepFilterOriginal() {
        // indexOf returns -1 when no piece is being handled. Before the filter tool has first
        // opened, the list is empty, so nothing is recorded, and the first filter capture takes
        // the current drawables instead.
        int index = this.puzzleView.getPuzzlePieces().indexOf(this.puzzleView.getHandlingPiece());
        if (index >= 0 && index < this.puzzleLstOriginalDrawable.size()) {
            this.puzzleLstOriginalDrawable.set(index, this.puzzleView.getHandlingPiece().getDrawable());
        }
    }

    /**
     * Called after the permission request. A grant renders the collage with FileUtils.createBitmap
     * at 1920, where the direct save path passes 4096, and hands both bitmaps to SavePuzzleAsFile.
     * A denial does nothing.
     */
    public void isPermissionGranted(boolean z, String str) {
        if (z) {
            Bitmap puzzleBitmap = FileUtils.createBitmap(this.puzzleView, 1920);
            Bitmap overlayBitmap = this.puzzleView.createBitmap();
            new SavePuzzleAsFile().execute(new Bitmap[]{puzzleBitmap, overlayBitmap});
        }
    }

    /**
     * Negative heights are stored negated as the notch height. Positive heights have the stored
     * notch added, and only while a text editor fragment exists. Example: -80 stores 80, and a
     * later 700 moves the editor toolbar by 780 and stores 780 as the keyboard height.
     */
    public void keeybord_height_set(int i) {
        if (i < 0) {
            SharePreferenceUtil.setHeightOfNotch(getApplicationContext(), -i);
            return;
        }
        if (this.puzzleTextEditorDialogFragment != null) {
            this.puzzleTextEditorDialogFragment.updateAddTextBottomToolbarHeight(i + SharePreferenceUtil.getHeightOfNotch(getApplicationContext()));
            SharePreferenceUtil.setHeightOfKeyboard(getApplicationContext(), i + SharePreferenceUtil.getHeightOfNotch(getApplicationContext()));
        }
    }

    /**
     * Makes the panels opaque again once the posted slide-down has moved them off screen.
     */
    public void lodingMainView() {
        this.puzzleChangeLayoutLayout.setAlpha(1.0f);
        this.puzzleStickerLayout.setAlpha(1.0f);
        this.puzzleTextLayout.setAlpha(1.0f);
        this.puzzleFilterLayout.setAlpha(1.0f);
        this.puzzleChangeBackgroundLayout.setAlpha(1.0f);
        this.puzzleRvPieceControl.setAlpha(1.0f);
    }

    /**
     * Request 222 replaces the handling piece with the picked image. Request 909 turns the text
     * screen's result into a text sticker and opens the text panel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 222) {
            if (resultCode == -4) {
                replaceCurrentPiece(intent.getStringExtra("image_uri"));
            }
        }

        // Request 909 is the text screen. -1 is RESULT_OK. Missing extras fall back to a default
        // colour, a 200 dp box and 17.ttf. An empty font name, which openTextActivity always
        // sends, also maps to 17.ttf.
        if (requestCode == 909 && resultCode == -1) {
            // The whole block is guarded, so a missing intent or malformed extras only print a
            // stack trace, and no sticker or panel change happens.
            try {
                Bundle extras = intent.getExtras();
                int imgW, imgH, textCol;
                String text = extras.getString("text");
                String fontName = extras.getString("fontName", "17.ttf");
                textCol = extras.getInt("tColor", Color.parseColor("#4149b6"));
                imgW = extras.getInt("wi", ActivityImageEditor.dpToPx(this, 200));
                imgH = extras.getInt("he", ActivityImageEditor.dpToPx(this, 200));
                AddTextProperties addTextProperties = new AddTextProperties();
                addTextProperties.setText(text);
                addTextProperties.setTextColor(textCol);
                if (fontName.isEmpty()) {
                    addTextProperties.setFontName("17.ttf");
                } else {
                    addTextProperties.setFontName(fontName);
                }
                // Alignment 3 and size 12 are the same values the font dialog's Done path uses.
                addTextProperties.setTextAlign(3);
                addTextProperties.setTextSize(12);
                addTextProperties.setTextWidth(imgW);
                addTextProperties.setTextHeight(imgH);
                TextSticker textSticker = new TextSticker(this, addTextProperties);
                // The sticker gets a transparent drawable, then resizeText is called on it before
                // it is added.
                textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                textSticker.resizeText();
                this.puzzleView.addSticker(textSticker);
                // Enters text mode: pieces stop taking touches, stickers are unlocked, the save
                // bar is hidden and the text panel replaces the tool row. onToolSelected has
                // already set the mode to TEXT.
                this.puzzleView.setTouchEnable(false);
                slideUpSaveView();
                this.puzzleView.setLocked(false);
                slideDown(this.puzzleRvTools);
                slideUp(this.puzzleTextLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dialog for typing text and choosing a font and colour. Only the three-argument constructor
     * sets stickerView and sticker. openTextFragment uses the one-argument form, so the adapters
     * receive a null sticker.
     */
    public class CustomListViewDialog extends Dialog {
        String[] colorLabels;
        EditText etEnterFont;
        private RecyclerView.LayoutManager mLayoutManager;
        private RecyclerView.LayoutManager mLayoutManager2;
        SharedPreferences.Editor editor;
        RecyclerView recyclerForFontColor;
        RecyclerView recyclerForFontStyle;
        SharedPreferences sharedPreferences;
        StickerView stickerView;
        TextSticker sticker;
        TextView txtFontDone;
        public Activity activity;
        public Dialog dialog = new Dialog(ActivityPuzzleView.this);
        /**
         * Both indices default to 0, so Done without any choice uses the first colour and the
         * first font.
         */
        int selectedcolor = 0;
        int selectedfontpos = 0;
        AssetManager assets = getContext().getAssets();
        /**
         * Font file names. The preview loads them from the fonts/ asset folder, while stickers
         * receive the bare name.
         */
        List<String> assfonts = FontUtils.getListFonts();

        public CustomListViewDialog(Activity acactivity) {
            super(acactivity);
            this.activity = acactivity;
            setupLayout();
        }

        private void setupLayout() {
        }

        public CustomListViewDialog(Activity acactivity, StickerView stickerView, TextSticker textSticker) {
            super(acactivity);
            this.activity = acactivity;
            this.stickerView = stickerView;
            this.sticker = textSticker;
            setupLayout();
        }

        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // No title bar (feature 1). It must be requested before setContentView.
            requestWindowFeature(1);
            setContentView(R.layout.layout_for_dialog_text);
            this.etEnterFont = findViewById(R.id.etEnterFont);
            this.txtFontDone = findViewById(R.id.txtFontDone);
            this.recyclerForFontStyle = findViewById(R.id.recyclerForFontStyle);
            this.recyclerForFontColor = findViewById(R.id.recyclerForFontColor);
            this.colorLabels = this.activity.getResources().getStringArray(R.array.coloros);
            // Span 1 with orientation 0 (HORIZONTAL) gives a single horizontally scrolling row.
            this.mLayoutManager = new GridLayoutManager(this.activity, 1, 0, false);
            this.mLayoutManager2 = new GridLayoutManager(this.activity, 1, 0, false);
            this.recyclerForFontStyle.setLayoutManager(this.mLayoutManager);
            this.recyclerForFontColor.setLayoutManager(this.mLayoutManager2);
            Adapter_DisplayFontStyle adapter_DisplayFontStyle = new Adapter_DisplayFontStyle(this.activity, this.assfonts, this.sticker, this.etEnterFont);
            Adapter_DisplayFontColor adapter_DisplayFontColor = new Adapter_DisplayFontColor(this.activity, this.colorLabels, this.sticker, this.etEnterFont);
            this.recyclerForFontStyle.setAdapter(adapter_DisplayFontStyle);
            this.recyclerForFontColor.setAdapter(adapter_DisplayFontColor);
            RecyclerView fontColorRecycler = this.recyclerForFontColor;
            // A colour tap stores its index and recolours both the hint and the typed text. Each
            // colorLabels entry goes through Color.parseColor, so it must be a colour string such
            // as #RRGGBB, otherwise parseColor throws IllegalArgumentException.
            fontColorRecycler.addOnItemTouchListener(new RecyclerItemClickListener((Context) ActivityPuzzleView.this, fontColorRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                public void onItemClick(View view, int i) {
                    CustomListViewDialog customListViewDialog = CustomListViewDialog.this;
                    customListViewDialog.selectedcolor = i;
                    customListViewDialog.etEnterFont.setHintTextColor(Color.parseColor(CustomListViewDialog.this.colorLabels[i]));
                    customListViewDialog.etEnterFont.setTextColor(Color.parseColor(customListViewDialog.colorLabels[CustomListViewDialog.this.selectedcolor]));
                }

                public void onLongItemClick(View view, int i) {
                }
            }));
            RecyclerView fontStyleRecycler = this.recyclerForFontStyle;
            fontStyleRecycler.addOnItemTouchListener(new RecyclerItemClickListener((Context) ActivityPuzzleView.this, fontStyleRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                // A font tap stores its index and previews the face from fonts/<name>. Empty input
                // is filled with Abcd so the preview has text to show.
                public void onItemClick(View view, int i) {
                    CustomListViewDialog.this.selectedfontpos = i;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("fonts/");
                    stringBuilder.append(CustomListViewDialog.this.assfonts.get(CustomListViewDialog.this.selectedfontpos));
                    String fontPath = stringBuilder.toString();
                    if (CustomListViewDialog.this.etEnterFont.getText().toString().trim().length() == 0) {
                        CustomListViewDialog.this.etEnterFont.setText("Abcd");
                    }
                    CustomListViewDialog customListViewDialog = CustomListViewDialog.this;
                    customListViewDialog.etEnterFont.setTypeface(Typeface.createFromAsset(customListViewDialog.assets, fontPath));
                }

                public void onLongItemClick(View view, int i) {
                }
            }));
            this.txtFontDone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Only non-blank text adds a sticker. Its box takes the edit field's measured
                    // size and its font takes the bare file name. The dialog is dismissed in both
                    // cases.
                    if (CustomListViewDialog.this.etEnterFont.getText().toString().trim().length() != 0) {
                        AddTextProperties addTextProperties = new AddTextProperties();
                        addTextProperties.setText(CustomListViewDialog.this.etEnterFont.getText().toString());
                        addTextProperties.setTextColor(Color.parseColor(CustomListViewDialog.this.colorLabels[CustomListViewDialog.this.selectedcolor]));
                        addTextProperties.setFontName(CustomListViewDialog.this.assfonts.get(CustomListViewDialog.this.selectedfontpos));
                        addTextProperties.setTextAlign(3);
                        addTextProperties.setTextSize(12);
                        addTextProperties.setTextWidth(CustomListViewDialog.this.etEnterFont.getMeasuredWidth());
                        addTextProperties.setTextHeight(CustomListViewDialog.this.etEnterFont.getMeasuredHeight());
                        ActivityPuzzleView.this.puzzleView.addSticker(new TextSticker(ActivityPuzzleView.this, addTextProperties));
                    }
                    CustomListViewDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Each mode closes its panel and, where the tool has a snapshot, restores it, then returns to
     * NONE. In NONE mode the discard dialog is shown. Any exception is caught and printed, so the
     * steps after the failing one do not run.
     */
    public void onBackPressed() {
        ToolType toolType = puzzleCurrentMode;
        if (toolType == null) {
            super.onBackPressed();
            return;
        }
        try {
            switch (toolType) {
                case TEXT:
                    if (!puzzleView.getStickers().isEmpty()) {
                        puzzleView.setHandlingSticker(null);
                    }
                    slideDown(puzzleTextLayout);
                    puzzleAddNewText.setVisibility(View.GONE);
                    puzzleView.setHandlingSticker(null);
                    slideUp(puzzleRvTools);
                    slideDownSaveView();
                    puzzleView.setLocked(true);
                    puzzleCurrentMode = ToolType.NONE;
                    puzzleView.setTouchEnable(true);
                    // Dismissal is the last step, so the exception it raises when the dialog was
                    // never created, caught below, skips nothing.
                    puzzleCustomListViewDialogfortextfontandcolor.dismiss();
                    return;
                case STICKER:
                    // Three cases. With no stickers, the panel closes. With stickers while the
                    // list is open (add button not VISIBLE, 0), the list hides and the add button
                    // appears. Otherwise the panel closes. So with stickers added, it takes two
                    // presses to leave.
                    if (puzzleView.getStickers().size() <= 0) {
                        slideUp(puzzlwerapStickerList);
                        slideDown(puzzleStickerLayout);
                        puzzleAddNewSticker.setVisibility(View.GONE);
                        puzzleView.setHandlingSticker(null);
                        slideUp(puzzleRvTools);
                        puzzleView.setLocked(true);
                        puzzleCurrentMode = ToolType.NONE;
                    } else if (puzzleAddNewSticker.getVisibility() != 0) {
                        slideDown(puzzlwerapStickerList);
                        puzzleAddNewSticker.setVisibility(View.VISIBLE);
                    } else {
                        puzzleAddNewSticker.setVisibility(View.GONE);
                        puzzleView.setHandlingSticker(null);
                        slideUp(puzzlwerapStickerList);
                        slideDown(puzzleStickerLayout);
                        slideUp(puzzleRvTools);
                        puzzleView.setLocked(true);
                        puzzleView.setTouchEnable(true);
                        puzzleCurrentMode = ToolType.NONE;
                    }
                    slideDownSaveView();
                    return;
                case FILTER:
                    slideUp(puzzleRvTools);
                    slideDown(puzzleFilterLayout);
                    puzzleView.setLocked(true);
                    puzzleView.setTouchEnable(true);
                    // Puts the unfiltered drawables back by index, which undoes any filter that
                    // was not saved. Saving a filter leaves this list unchanged, so the next
                    // filter also starts from the originals.
                    for (int i = 0; i < puzzleLstOriginalDrawable.size(); i++) {
                        ((PuzzlePiece) puzzleView.getPuzzlePieces().get(i)).setDrawable(puzzleLstOriginalDrawable.get(i));
                    }
                    puzzleView.invalidate();
                    slideDownSaveView();
                    puzzleCurrentMode = ToolType.NONE;
                    return;
                case BACKGROUND:
                    slideUp(puzzleRvTools);
                    slideDown(puzzleChangeBackgroundLayout);
                    puzzleView.setLocked(true);
                    puzzleView.setTouchEnable(true);
                    // Replays the snapshot through the view's background modes: 0 for a colour, 2
                    // for a bitmap, 1 for a resource id or a stored drawable.
                    if (puzzleCurrentBackgroundState.isColor) {
                        puzzleView.setBackgroundResourceMode(0);
                        puzzleView.setBackgroundColor(puzzleCurrentBackgroundState.drawableId);
                    } else if (puzzleCurrentBackgroundState.isBitmap) {
                        puzzleView.setBackgroundResourceMode(2);
                        puzzleView.setBackground(puzzleCurrentBackgroundState.drawable);
                    } else {
                        puzzleView.setBackgroundResourceMode(1);
                        if (puzzleCurrentBackgroundState.drawable == null) {
                            puzzleView.setBackgroundResource(puzzleCurrentBackgroundState.drawableId);
                        } else {
                            puzzleView.setBackground(puzzleCurrentBackgroundState.drawable);
                        }
                    }
                    slideDownSaveView();
                    showDownFunction();
                    puzzleCurrentMode = ToolType.NONE;
                    return;
                case LAYOUT:
                case BORDER:
                case RATIO:
                    // Restores the snapshot captured by onToolSelected or by the last layout save.
                    slideDown(puzzleChangeLayoutLayout);
                    slideUp(puzzleRvTools);
                    slideDownSaveView();
                    showDownFunction();
                    // Undoes unsaved layout, border and ratio edits from the snapshot taken in
                    // onToolSelected. The stickers are kept across onNewAspectRatioSelected,
                    // which would otherwise clear them.
                    puzzleView.updateLayout(puzzleLayout);
                    puzzleView.setPiecePadding(puzzlePiecePadding);
                    puzzleView.setPieceRadian(puzzlePieceBorderRadius);
                    puzzleCurrentMode = ToolType.NONE;
                    Point point = new Point();
                    getWindowManager().getDefaultDisplay().getSize(point);
                    List<Sticker> keptStickers = new ArrayList<>(puzzleView.getStickers());
                    onNewAspectRatioSelected(puzzleCurrentAspect);
                    puzzleView.getStickers().addAll(keptStickers);
                    puzzleView.setAspectRatio(puzzleCurrentAspect);
                    puzzleView.setLocked(true);
                    puzzleView.setTouchEnable(true);
                    return;
                // On the main tool row, Back asks before discarding the collage.
                case NONE:
                    showDiscardDialog();
                    return;
                // Same steps as PieceUnSelectedListener, plus clearing the current and previous
                // handling pieces so no piece stays highlighted.
                case PIECE:
                    this.puzzleExitpieceEditMode.setVisibility(View.GONE);
                    slideDown(this.puzzleRvPieceControl);
                    slideUp(this.puzzleRvTools);
                    slideDownSaveView();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.puzzleRvPieceControl.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    this.puzzleRvPieceControl.setLayoutParams(layoutParams);
                    this.puzzleCurrentMode = ToolType.NONE;
                    this.puzzleView.setHandlingPiece(null);
                    this.puzzleView.setPreviousHandlingPiece(null);
                    this.puzzleView.invalidate();
                    this.puzzleCurrentMode = ToolType.NONE;
                    return;
                default:
                    super.onBackPressed();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours set mode 0 at once. A drawable is blurred at radius 5 on a worker thread, with mode
     * 2 set before the task runs. Otherwise the resource id is applied with mode 1. The blur casts
     * the drawable to BitmapDrawable.
     */
    public void onBackgroundSelected(PuzzleBackgroundAdapter.SquareView squareView) {
        if (squareView.isColor) {
            this.puzzleView.setBackgroundColor(squareView.drawableId);
            this.puzzleView.setBackgroundResourceMode(0);
        } else if (squareView.drawable != null) {
            this.puzzleView.setBackgroundResourceMode(2);
            new AsyncTask<Void, Bitmap, Bitmap>() {
                public void onPreExecute() {
                    ActivityPuzzleView.this.showLoading(true);
                }

                public Bitmap doInBackground(Void... voidArr) {
                    return FilterUtils.getBlurImageFromBitmap(((BitmapDrawable) squareView.drawable).getBitmap(), 5.0f);
                }

                public void onPostExecute(Bitmap bitmap) {
                    ActivityPuzzleView.this.showLoading(false);
                    ActivityPuzzleView.this.puzzleView.setBackground(new BitmapDrawable(ActivityPuzzleView.this.getResources(), bitmap));
                }
            }.execute(new Void[0]);
        } else {
            this.puzzleView.setBackgroundResource(squareView.drawableId);
            this.puzzleView.setBackgroundResourceMode(1);
        }
    }

    /**
     * Save buttons commit their panel and return. Each close button, including the text one,
     * breaks out of the switch to the shared tail below, which removes the current sticker, shows
     * the save bar and calls onBackPressed so the mode's undo runs. Tab labels only switch tabs.
     */
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.imgCloseBackground:
            case R.id.imgCloseFilter:
            case R.id.imgCloseLayout:
            case R.id.imgCloseSticker:
                if (this.puzzleView.getCurrentSticker() != null) {
                    this.puzzleView.removeCurrentSticker();
                    break;
                }
                break;
            case R.id.imgCloseText:
                break;
            case R.id.imgSaveBackground:
                slideDown(this.puzzleChangeBackgroundLayout);
                slideUp(this.puzzleRvTools);
                slideDownSaveView();
                showDownFunction();
                this.puzzleView.setLocked(true);
                this.puzzleView.setTouchEnable(true);
                // Records the committed background according to the view's mode: 0 reads the
                // colour from its ColorDrawable, 1 keeps the drawable, and anything else is stored
                // as a bitmap background.
                if (this.puzzleView.getBackgroundResourceMode() == 0) {
                    this.puzzleCurrentBackgroundState.isColor = true;
                    this.puzzleCurrentBackgroundState.isBitmap = false;
                    this.puzzleCurrentBackgroundState.drawableId = ((ColorDrawable) this.puzzleView.getBackground()).getColor();
                    this.puzzleCurrentBackgroundState.drawable = null;
                } else if (this.puzzleView.getBackgroundResourceMode() == 1) {
                    this.puzzleCurrentBackgroundState.isColor = false;
                    this.puzzleCurrentBackgroundState.isBitmap = false;
                    this.puzzleCurrentBackgroundState.drawable = this.puzzleView.getBackground();
                } else {
                    this.puzzleCurrentBackgroundState.isColor = false;
                    this.puzzleCurrentBackgroundState.isBitmap = true;
                    this.puzzleCurrentBackgroundState.drawable = this.puzzleView.getBackground();
                }
                this.puzzleCurrentMode = ToolType.NONE;
                return;
            case R.id.imgSaveFilter:
                slideDown(this.puzzleFilterLayout);
                slideUp(this.puzzleRvTools);
                this.puzzleCurrentMode = ToolType.NONE;
                slideDownSaveView();
                this.puzzleView.setLocked(true);
                this.puzzleView.setTouchEnable(true);
                return;
            case R.id.imgSaveLayout:
                slideUp(this.puzzleRvTools);
                slideDown(this.puzzleChangeLayoutLayout);
                slideDownSaveView();
                showDownFunction();
                // Copies the view's current values into the snapshot fields, so a later Back
                // restores these values and not the earlier ones.
                this.puzzleLayout = this.puzzleView.getPuzzleLayout();
                this.puzzlePieceBorderRadius = this.puzzleView.getPieceRadian();
                this.puzzlePiecePadding = this.puzzleView.getPiecePadding();
                this.puzzleView.setLocked(true);
                this.puzzleView.setTouchEnable(true);
                this.puzzleCurrentAspect = this.puzzleView.getAspectRatio();
                this.puzzleCurrentMode = ToolType.NONE;
                return;
            case R.id.imgSaveSticker:
                this.puzzleView.setHandlingSticker(null);
                this.puzzleStickerAlpha.setVisibility(View.GONE);
                this.puzzleAddNewSticker.setVisibility(View.GONE);
                slideUp(this.puzzlwerapStickerList);
                slideDown(this.puzzleStickerLayout);
                slideUp(this.puzzleRvTools);
                slideDownSaveView();
                this.puzzleView.setLocked(true);
                this.puzzleView.setTouchEnable(true);
                this.puzzleCurrentMode = ToolType.NONE;
                return;
            case R.id.imgSaveText:
                this.puzzleView.setHandlingSticker(null);
                this.puzzleView.setLocked(true);
                this.puzzleAddNewText.setVisibility(View.GONE);
                slideDown(this.puzzleTextLayout);
                slideUp(this.puzzleRvTools);
                slideDownSaveView();
                this.puzzleView.setLocked(true);
                this.puzzleView.setTouchEnable(true);
                this.puzzleCurrentMode = ToolType.NONE;
                return;
            case R.id.tv_blur:
                selectBackgroundBlur();
                return;
            case R.id.tv_change_border:
                selectBorderTool();
                return;
            case R.id.tv_change_layout:
                selectLayoutTool();
                return;
            case R.id.tv_change_ratio:
                selectRadiusTool();
                return;
            case R.id.tv_color:
                selectBackgroundColorTab();
                return;
            case R.id.tv_radian:
                selectBackgroundGradientTab();
                return;
            default:
                return;
        }
        // Shared tail for the close buttons. onBackPressed does the undo for whichever mode is
        // open.
        this.puzzleView.removeCurrentSticker();
        slideDownSaveView();
        onBackPressed();
    }

    /**
     * Clears the static references and the native callback only when they still point at this
     * instance, then resets the view. A failing reset only prints its stack trace.
     */
    public void onDestroy() {
        super.onDestroy();
        if (puzzleInstance == this) {
            CGENativeLibrary.setLoadImageCallback(null, null);
            puzzleInstance = null;
        }
        if (puzzle == this) {
            puzzle = null;
        }
        try {
            this.puzzleView.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the named filter to every unfiltered piece drawable on a worker thread.
     * LoadBitmapWithFilter assigns the results by index.
     */
    public void onFilterSelected(String str) {
        new LoadBitmapWithFilter().execute(new String[]{str});
    }

    /**
     * A fresh copy is built through generateInfo and parse, so the view does not share the
     * picker's instance. The parameter hides the puzzleLayout field, so the radius and padding
     * calls change the tapped picker item and not the stored snapshot.
     */
    public void onItemClick(PuzzleLayout puzzleLayout, int i) {
        PuzzleLayout parse = PuzzleLayoutParser.parse(puzzleLayout.generateInfo());
        puzzleLayout.setRadian(this.puzzleView.getPieceRadian());
        puzzleLayout.setPadding(this.puzzleView.getPiecePadding());
        this.puzzleView.updateLayout(parse);
    }

    /**
     * Resizes the puzzle view for the chosen ratio and re-centres it in its wrapper. Every call
     * also removes all stickers. The restore done when backing out of the layout tools adds them
     * back afterwards.
     */
    public void onNewAspectRatioSelected(AspectRatio aspectRatio) {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int[] calculateWidthAndHeight = calculateWidthAndHeight(aspectRatio, point);
        // New LayoutParams replace the old ones, dropping the constraints. The ConstraintSet below
        // reattaches all four sides to the wrapper, which centres the view.
        this.puzzleView.setLayoutParams(new ConstraintLayout.LayoutParams(calculateWidthAndHeight[0], calculateWidthAndHeight[1]));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ActivityPuzzleView.this.puzzleWrapPuzzleView);
        constraintSet.connect(ActivityPuzzleView.this.puzzleView.getId(), ConstraintSet.TOP, ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleView.getId(), ConstraintSet.LEFT, ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleView.getId(), ConstraintSet.BOTTOM, ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleView.getId(), ConstraintSet.RIGHT, ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(ActivityPuzzleView.this.puzzleWrapPuzzleView);
        this.puzzleView.setAspectRatio(aspectRatio);
        this.puzzleView.removeAllStickers();
    }

    /**
     * The keyboard height provider is stopped and started together with the activity.
     */
    public void onPause() {
        super.onPause();
        this.puzzleKeyboardHeightProvider.stop();
    }

    /**
     * Dispatches on ToolType's ordinal, so reordering that enum's constants changes which action
     * runs. 4 builds filter previews for the handling piece, 6 opens cropping, 19 rotates 90
     * degrees, 20 and 21 flip, and 22 shows an interstitial with a MultiCallback tagged 11.
     */
    public void onPieceFuncSelected(ToolType toolType, int i) {
        int ordinal = toolType.ordinal();
        if (ordinal == 4) {
            new LoadFilterBitmapForCurrentPiece().execute(new Void[0]);
        } else if (ordinal == 6) {
            // Cropping needs the handling piece's drawable to be a BitmapDrawable.
            CropDialogFragment.show(this, this, ((BitmapDrawable) this.puzzleView.getHandlingPiece().getDrawable()).getBitmap());
        } else {
            switch (ordinal) {
                case 19:
                    this.puzzleView.rotate(90.0f);
                    return;
                case 20:
                    this.puzzleView.flipHorizontally();
                    return;
                case 21:
                    this.puzzleView.flipVertically();
                    return;
                case 22:
                    AdsManager.getInstance().showInterstitial(this, new MultiCallback(this, 11));
                    return;
            }
        }
    }

    /**
     * Restarts the keyboard height provider that onPause stopped.
     */
    public void onResume() {
        super.onResume();
        this.puzzleKeyboardHeightProvider.start();
    }

    /** Request 124 is the one checkWriteStoragePermission makes when the save finds no access. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED. An empty result array, as for a cancelled
        // request, is ignored.
        if (requestCode == 124 && grantResults.length > 0) {
            isPermissionGranted(grantResults[0] == 0, permissions[0]);
        }
    }

    /**
     * Puts the filtered bitmap on the handling piece, then records it as that piece's unfiltered
     * source, so whole-collage filters and Back start from it.
     */
    public void onSaveFilter(Bitmap bitmap) {
        this.puzzleView.replace(bitmap, "");
        keepFilterOriginal();
    }

    /**
     * The mode is set before the switch, so onBackPressed knows which panel to close. Text opens a
     * separate screen, and its panel appears only in onActivityResult.
     */
    public void onToolSelected(ToolType toolType) {
        this.puzzleCurrentMode = toolType;
        switch (toolType) {
            case TEXT:
                openTextActivity();
                puzzleAddNewText.setVisibility(View.GONE);
                return;
            case STICKER:
                this.puzzleView.setTouchEnable(false);
                slideUpSaveView();
                slideDown(this.puzzleRvTools);
                slideUp(this.puzzleStickerLayout);
                this.puzzleView.setLocked(false);
                this.puzzleView.setTouchEnable(false);
                return;
            case FILTER:
                // The original piece drawables are captured only once, the first time the filter
                // tool opens, and a piece the user replaces, crops or filters later updates its
                // entry. Later filters, and the restore on back, start from these drawables and
                // not from an earlier filtered result.
                if (this.puzzleLstOriginalDrawable.isEmpty()) {
                    for (PuzzlePiece drawable : this.puzzleView.getPuzzlePieces()) {
                        this.puzzleLstOriginalDrawable.add(drawable.getDrawable());
                    }
                }
                new LoadFilterBitmap().execute(new Void[0]);
                slideDown(this.puzzleRvTools);
                slideUp(this.puzzleFilterLayout);
                slideUpSaveView();
                return;
            case LAYOUT:
                // The layout, border and ratio tools take the same snapshot and reset the pickers
                // to no selection, scrolled to the start. They differ only in which tab they show
                // first.
                this.puzzleLayout = this.puzzleView.getPuzzleLayout();
                this.puzzleCurrentAspect = this.puzzleView.getAspectRatio();
                this.puzzlePieceBorderRadius = this.puzzleView.getPieceRadian();
                this.puzzlePiecePadding = this.puzzleView.getPiecePadding();
                this.puzzleList.scrollToPosition(0);
                ((PuzzleAdapter) this.puzzleList.getAdapter()).setSelectedIndex(-1);
                this.puzzleList.getAdapter().notifyDataSetChanged();
                this.puzzleRadiusLayout.scrollToPosition(0);
                this.puzzleRadiusLayout.getAdapter().notifyDataSetChanged();
                selectLayoutTool();
                slideUpSaveView();
                slideUp(this.puzzleChangeLayoutLayout);
                slideDown(this.puzzleRvTools);
                showUpFunction(this.puzzleChangeLayoutLayout);
                this.puzzleView.setLocked(false);
                this.puzzleView.setTouchEnable(false);
                return;
            case BACKGROUND:
                this.puzzleView.setLocked(false);
                this.puzzleView.setTouchEnable(false);
                slideUpSaveView();
                selectBackgroundColorTab();
                slideDown(this.puzzleRvTools);
                slideUp(this.puzzleChangeBackgroundLayout);
                showUpFunction(this.puzzleChangeBackgroundLayout);
                // Snapshots the background before editing. Mode 0 stores the colour. Mode 2, or a
                // ColorDrawable in any other mode, is stored as a bitmap drawable. A
                // GradientDrawable is stored as a plain drawable. Anything else leaves the
                // snapshot as it was.
                if (this.puzzleView.getBackgroundResourceMode() == 0) {
                    this.puzzleCurrentBackgroundState.isColor = true;
                    this.puzzleCurrentBackgroundState.isBitmap = false;
                    this.puzzleCurrentBackgroundState.drawableId = ((ColorDrawable) this.puzzleView.getBackground()).getColor();
                    return;
                }
                if (this.puzzleView.getBackgroundResourceMode() != 2 && !(this.puzzleView.getBackground() instanceof ColorDrawable)) {
                    if (this.puzzleView.getBackground() instanceof GradientDrawable) {
                        this.puzzleCurrentBackgroundState.isBitmap = false;
                        this.puzzleCurrentBackgroundState.isColor = false;
                        this.puzzleCurrentBackgroundState.drawable = this.puzzleView.getBackground();
                    }
                    return;
                }
                this.puzzleCurrentBackgroundState.isBitmap = true;
                this.puzzleCurrentBackgroundState.isColor = false;
                this.puzzleCurrentBackgroundState.drawable = this.puzzleView.getBackground();
                return;
            case BORDER:
                this.puzzleLayout = this.puzzleView.getPuzzleLayout();
                this.puzzleCurrentAspect = this.puzzleView.getAspectRatio();
                this.puzzlePieceBorderRadius = this.puzzleView.getPieceRadian();
                this.puzzlePiecePadding = this.puzzleView.getPiecePadding();
                this.puzzleList.scrollToPosition(0);
                ((PuzzleAdapter) this.puzzleList.getAdapter()).setSelectedIndex(-1);
                this.puzzleList.getAdapter().notifyDataSetChanged();
                this.puzzleRadiusLayout.scrollToPosition(0);
                this.puzzleRadiusLayout.getAdapter().notifyDataSetChanged();
                selectBorderTool();
                slideUpSaveView();
                slideUp(this.puzzleChangeLayoutLayout);
                slideDown(this.puzzleRvTools);
                showUpFunction(this.puzzleChangeLayoutLayout);
                this.puzzleView.setLocked(false);
                this.puzzleView.setTouchEnable(false);
                return;
            case RATIO:
                this.puzzleLayout = this.puzzleView.getPuzzleLayout();
                this.puzzleCurrentAspect = this.puzzleView.getAspectRatio();
                this.puzzlePieceBorderRadius = this.puzzleView.getPieceRadian();
                this.puzzlePiecePadding = this.puzzleView.getPiecePadding();
                this.puzzleList.scrollToPosition(0);
                ((PuzzleAdapter) this.puzzleList.getAdapter()).setSelectedIndex(-1);
                this.puzzleList.getAdapter().notifyDataSetChanged();
                this.puzzleRadiusLayout.scrollToPosition(0);
                this.puzzleRadiusLayout.getAdapter().notifyDataSetChanged();
                selectRadiusTool();
                slideUpSaveView();
                slideUp(this.puzzleChangeLayoutLayout);
                slideDown(this.puzzleRvTools);
                showUpFunction(this.puzzleChangeLayoutLayout);
                this.puzzleView.setLocked(false);
                this.puzzleView.setTouchEnable(false);
                return;
            default:
                return;
        }
    }

    public void onexitmethod(View view) {
        onBackPressed();
    }

    /**
     * Sends a 200 x 200 dp box centred on the collage, with empty text and font, as request 909.
     * With a 1080 px wide view at density 3, 100 dp is 300 px, so X = 540 - 300 = 240. The empty
     * font name comes back mapped to 17.ttf.
     */
    public void openTextActivity() {
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("X", this.puzzleView.getWidth() / 2 - ActivityImageEditor.dpToPx(this, 100));
        bundle.putInt("Y", this.puzzleView.getHeight() / 2 - ActivityImageEditor.dpToPx(this, 100));
        bundle.putInt("wi", ActivityImageEditor.dpToPx(this, 200));
        bundle.putInt("he", ActivityImageEditor.dpToPx(this, 200));
        bundle.putString("text", "");
        bundle.putString("fontName", "");
        bundle.putInt("tAlpha", 100);
        bundle.putInt("shadowColor", ViewCompat.MEASURED_STATE_MASK);
        bundle.putInt("shadowProg", 0);
        bundle.putString("bgDrawable", "0");
        bundle.putInt("bgColor", 0);
        bundle.putInt("bgAlpha", 0);
        bundle.putFloat("rotation", 0.0f);
        bundle.putString("view", "mosaic");
        intent.putExtras(bundle);
        startActivityForResult(intent, 909);
    }

    /**
     * Enters PIECE mode. The 10 dp bottom margin lifts the piece tool row, and every exit path
     * resets it to 0.
     */
    public void pieceselectedlister(PuzzlePiece puzzlePiece, int i) {
        slideDown(this.puzzleRvTools);
        slideUp(this.puzzleRvPieceControl);
        slideUpSaveView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.puzzleRvPieceControl.getLayoutParams();
        layoutParams.bottomMargin = SystemUtil.dpToPx(getApplicationContext(), 10);
        this.puzzleRvPieceControl.setLayoutParams(layoutParams);
        this.puzzleCurrentMode = ToolType.PIECE;
        this.puzzleExitpieceEditMode.setVisibility(View.VISIBLE);
    }

    /**
     * Decodes the picked file on a worker thread, then replaces the handling piece.
     */
    public void replaceCurrentPiece(String str) {
        new OnLoadBitmapFromUri().execute(new String[]{str});
    }

    /**
     * Without write permission nothing happens here, and the save continues through
     * onRequestPermissionsResult and isPermissionGranted. Otherwise the collage is rendered at
     * 4096 and saved in the background.
     */
    public void saveBitmapUsingView(View view) {
        if (CommanApplication.checkWriteStoragePermission(this)) {
            Bitmap puzzleBitmap = FileUtils.createBitmap(this.puzzleView, 4096);
            Bitmap overlayBitmap = this.puzzleView.createBitmap();
            new SavePuzzleAsFile().execute(new Bitmap[]{puzzleBitmap, overlayBitmap});
        }
    }

    /**
     * Builds a new adapter from the current piece drawables on every call, so the blur choices
     * reflect any replaced or filtered pieces. Index -1 means nothing is selected.
     */
    public void selectBackgroundBlur() {
        ArrayList<Drawable> arrayList = new ArrayList<>();
        for (PuzzlePiece drawable : this.puzzleView.getPuzzlePieces()) {
            arrayList.add(drawable.getDrawable());
        }
        PuzzleBackgroundAdapter puzzleBackgroundAdapter = new PuzzleBackgroundAdapter(getApplicationContext(), this, arrayList);
        puzzleBackgroundAdapter.setSelectedSquareIndex(-1);
        this.puzzleRvBackgroundBlur.setAdapter(puzzleBackgroundAdapter);
        this.puzzleRvBackgroundBlur.setVisibility(View.VISIBLE);
        this.puzzleTvChangeBackgroundBlur.setBackgroundResource(R.drawable.border_bottom);
        this.puzzleTvChangeBackgroundBlur.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));

        this.puzzleRvBackgroundGradient.setVisibility(View.GONE);
        this.puzzleTvChangeBackgroundGradient.setBackgroundResource(0);
        this.puzzleTvChangeBackgroundGradient.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

        this.puzzleRvBackgroundColor.setVisibility(View.GONE);
        this.puzzleTvChangeBackgroundColor.setBackgroundResource(0);
        this.puzzleTvChangeBackgroundColor.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

    }

    /**
     * Shows the colour list with no selection, scrolled to the start, and resets the other two
     * tabs' lists and labels.
     */
    public void selectBackgroundColorTab() {
        this.puzzleRvBackgroundColor.setVisibility(View.VISIBLE);
        this.puzzleTvChangeBackgroundColor.setBackgroundResource(R.drawable.border_bottom);
        this.puzzleTvChangeBackgroundColor.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));
        this.puzzleRvBackgroundColor.scrollToPosition(0);
        ((PuzzleBackgroundAdapter) this.puzzleRvBackgroundColor.getAdapter()).setSelectedSquareIndex(-1);
        this.puzzleRvBackgroundColor.getAdapter().notifyDataSetChanged();
        this.puzzleRvBackgroundGradient.setVisibility(View.GONE);
        this.puzzleTvChangeBackgroundGradient.setBackgroundResource(0);
        this.puzzleTvChangeBackgroundGradient.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        this.puzzleRvBackgroundBlur.setVisibility(View.GONE);
        this.puzzleTvChangeBackgroundBlur.setBackgroundResource(0);
        this.puzzleTvChangeBackgroundBlur.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
    }

    public void selectBackgroundGradientTab() {
        this.puzzleRvBackgroundGradient.setVisibility(View.VISIBLE);
        this.puzzleTvChangeBackgroundGradient.setBackgroundResource(R.drawable.border_bottom);
        this.puzzleTvChangeBackgroundGradient.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));

        this.puzzleRvBackgroundGradient.scrollToPosition(0);
        ((PuzzleBackgroundAdapter) this.puzzleRvBackgroundGradient.getAdapter()).setSelectedSquareIndex(-1);
        this.puzzleRvBackgroundGradient.getAdapter().notifyDataSetChanged();

        this.puzzleRvBackgroundColor.setVisibility(View.GONE);
        this.puzzleTvChangeBackgroundColor.setBackgroundResource(0);
        this.puzzleTvChangeBackgroundColor.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

        this.puzzleRvBackgroundBlur.setVisibility(View.GONE);
        this.puzzleTvChangeBackgroundBlur.setBackgroundResource(0);
        this.puzzleTvChangeBackgroundBlur.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

    }

    /**
     * Syncs the seekbars to the view. The int cast truncates, so a padding of 6.5 shows as 6, and
     * setProgress fires onProgressChanged, which writes 6 back to the view.
     */
    public void selectBorderTool() {
        this.puzzleChangeBorder.setVisibility(View.VISIBLE);
        this.puzzleTvChangeBorder.setBackgroundResource(R.drawable.border_bottom);
        this.puzzleTvChangeBorder.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));

        this.puzzleList.setVisibility(View.GONE);
        this.puzzleTvChangeLayout.setBackgroundResource(0);
        this.puzzleTvChangeLayout.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

        this.puzzleRadiusLayout.setVisibility(View.GONE);
        this.puzzleTvChangeRatio.setBackgroundResource(0);
        this.puzzleTvChangeRatio.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

        this.puzzleSbChangeBorderRadius.setProgress((int) this.puzzleView.getPieceRadian());
        this.puzzleSbChangeBorderSize.setProgress((int) this.puzzleView.getPiecePadding());
    }

    public void selectLayoutTool() {
        this.puzzleList.setVisibility(View.VISIBLE);
        this.puzzleTvChangeLayout.setBackgroundResource(R.drawable.border_bottom);
        this.puzzleTvChangeLayout.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));
        this.puzzleChangeBorder.setVisibility(View.GONE);
        this.puzzleTvChangeBorder.setBackgroundResource(0);
        this.puzzleTvChangeBorder.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

        this.puzzleRadiusLayout.setVisibility(View.GONE);
        this.puzzleTvChangeRatio.setBackgroundResource(0);
        this.puzzleTvChangeRatio.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
    }

    public void selectRadiusTool() {
        this.puzzleRadiusLayout.setVisibility(View.VISIBLE);
        this.puzzleTvChangeRatio.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));
        this.puzzleTvChangeRatio.setBackgroundResource(R.drawable.border_bottom);
        this.puzzleList.setVisibility(View.GONE);
        this.puzzleTvChangeLayout.setBackgroundResource(0);
        this.puzzleTvChangeLayout.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));

        this.puzzleChangeBorder.setVisibility(View.GONE);
        this.puzzleTvChangeBorder.setBackgroundResource(0);
        this.puzzleTvChangeBorder.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
    }

    /**
     * Reattaches the wrapper's bottom to the main tool row, undoing showUpFunction once a panel
     * closes.
     */
    public void showDownFunction() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ActivityPuzzleView.this.puzzleMainActivity);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.TOP, ActivityPuzzleView.this.puzzleadsContainer.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.LEFT, ActivityPuzzleView.this.puzzleMainActivity.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.BOTTOM, ActivityPuzzleView.this.puzzleRvTools.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(ActivityPuzzleView.this.puzzleWrapPuzzleView.getId(), ConstraintSet.RIGHT, ActivityPuzzleView.this.puzzleMainActivity.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(ActivityPuzzleView.this.puzzleMainActivity);
    }

    /**
     * Flag 16 is FLAG_NOT_TOUCHABLE, so the window ignores touches while the overlay is shown.
     * Clearing it restores input.
     */
    public void showLoading(boolean z) {
        if (z) {
            getWindow().setFlags(16, 16);
            this.puzzleLoadingView.setVisibility(View.VISIBLE);
            return;
        }
        getWindow().clearFlags(16);
        this.puzzleLoadingView.setVisibility(View.GONE);
    }

    /**
     * Animates translationY from 0 to the view's height, pushing it below its slot while it stays
     * VISIBLE and laid out. The start value is always 0, and a view whose height is still 0 does
     * not move.
     */
    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) view.getHeight()}).start();
    }

    /**
     * Despite the name, this only shows the save bar again when a panel closes.
     */
    public void slideDownSaveView() {
        this.puzzleSaveControl.setVisibility(View.VISIBLE);
    }

    public void slideDownlayout() {
        slideDown(this.puzzleChangeLayoutLayout);
        slideDown(this.puzzleStickerLayout);
        slideDown(this.puzzleTextLayout);
        slideDown(this.puzzleChangeBackgroundLayout);
        slideDown(this.puzzleFilterLayout);
        slideDown(this.puzzleRvPieceControl);
    }

    /**
     * Animates translationY from the view's height back to 0, returning it to its laid-out
     * position.
     */
    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) view.getHeight(), 0.0f}).start();
    }

    /**
     * Despite the name, this only hides the save bar while a tool panel is open.
     */
    public void slideUpSaveView() {
        this.puzzleSaveControl.setVisibility(View.GONE);
    }

    /**
     * Draws the second bitmap over the first, stretched to the first one's size, into a new
     * ARGB_8888 bitmap, then writes it to a file and opens the preview. At 4 bytes per pixel, a
     * 2048 x 2048 result takes 16,777,216 bytes.
     */
    public class SavePuzzleAsFile extends AsyncTask<Bitmap, String, String> {

        public String doInBackground(Bitmap... bitmapArr) {
            Bitmap puzzleBitmap = bitmapArr[0];
            Bitmap overlayBitmap = bitmapArr[1];
            Bitmap resultBitmap = Bitmap.createBitmap(puzzleBitmap.getWidth(), puzzleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(puzzleBitmap, null, new RectF(0.0f, 0.0f, (float) puzzleBitmap.getWidth(), (float) puzzleBitmap.getHeight()), null);
            canvas.drawBitmap(overlayBitmap, null, new RectF(0.0f, 0.0f, (float) puzzleBitmap.getWidth(), (float) puzzleBitmap.getHeight()), null);
            // Both inputs are recycled once drawn. The caller creates them only for this task.
            puzzleBitmap.recycle();
            overlayBitmap.recycle();
            File saveBitmapAsFile = FileUtils.saveBitmapAsFile(resultBitmap);
            // A failed write returns null; onPostExecute then only shows a toast.
            if (saveBitmapAsFile == null) {
                return null;
            }
            try {
                // Registers the new file with the media scanner so it shows up in the device's
                // media collections. The completion callback does nothing.
                MediaScannerConnection.scanFile(ActivityPuzzleView.this.getApplicationContext(), new String[]{saveBitmapAsFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String str, Uri uri) {
                    }
                });
                resultBitmap.recycle();
                return saveBitmapAsFile.getAbsolutePath();
            } catch (Exception unused) {
                resultBitmap.recycle();
                return null;
            } catch (Throwable th) {
                resultBitmap.recycle();
                throw th;
            }
        }

        public void onPostExecute(String str) {
            ActivityPuzzleView.this.showLoading(false);
            if (str == null) {
                Toast.makeText(ActivityPuzzleView.this.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            AnalyticsLogger.logEvent(ActivityPuzzleView.this, "ActivityPuzzleView_Intent", "saveEditImage", "ActivityPreview");
            Intent intent = new Intent(ActivityPuzzleView.this, ActivityPreview.class);
            // 65536 is FLAG_ACTIVITY_NO_ANIMATION. The editor finishes right after starting the
            // preview.
            intent.setFlags(65536);
            intent.putExtra("outpath", str);
            ActivityPuzzleView.this.startActivity(intent);
            ActivityPuzzleView.this.finish();
        }

        public void onPreExecute() {
            ActivityPuzzleView.this.showLoading(true);
        }
    }

    /**
     * Filters are always computed from the unfiltered drawables, never from what the pieces
     * currently show, so choosing filters one after another does not stack them.
     */
    public class LoadBitmapWithFilter extends AsyncTask<String, List<Bitmap>, List<Bitmap>> {

        public void onPreExecute() {
            ActivityPuzzleView.this.showLoading(true);
        }

        public List<Bitmap> doInBackground(String... strArr) {
            ArrayList arrayList = new ArrayList();
            // Each entry must be a BitmapDrawable. The list is read on the worker thread.
            for (Drawable bitmapDrawable : ActivityPuzzleView.this.puzzleLstOriginalDrawable) {
                arrayList.add(FilterUtils.getBitmapWithFilter(((BitmapDrawable) bitmapDrawable).getBitmap(), strArr[0]));
            }
            return arrayList;
        }

        public void onPostExecute(List<Bitmap> list) {
            for (int i = 0; i < list.size(); i++) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(ActivityPuzzleView.this.getResources(), (Bitmap) list.get(i));
                bitmapDrawable.setAntiAlias(true);
                bitmapDrawable.setFilterBitmap(true);
                ((PuzzlePiece) ActivityPuzzleView.this.puzzleView.getPuzzlePieces().get(i)).setDrawable(bitmapDrawable);
            }
            ActivityPuzzleView.this.puzzleView.invalidate();
            ActivityPuzzleView.this.showLoading(false);
        }
    }

    /**
     * Builds the filter preview strip from a 100 x 100 thumbnail of the first piece, then opens
     * the filter panel and hands touches to stickers.
     */
    public class LoadFilterBitmap extends AsyncTask<Void, Void, Void> {
        private List<Bitmap> filterPreviews;

        public void onPreExecute() {
            ActivityPuzzleView.this.showLoading(true);
        }

        public Void doInBackground(Void... voidArr) {
            // The previews are built off the main thread. The shared preview list is cleared and
            // refilled on the main thread in onPostExecute, just before the adapter receives it.
            this.filterPreviews = FilterUtils.getLstBitmapWithFilter(ThumbnailUtils.extractThumbnail(((BitmapDrawable) ((PuzzlePiece) ActivityPuzzleView.this.puzzleView.getPuzzlePieces().get(0)).getDrawable()).getBitmap(), 100, 100));
            return null;
        }

        public void onPostExecute(Void voidR) {
            ActivityPuzzleView.this.puzzleLstBitmapWithFilter.clear();
            ActivityPuzzleView.this.puzzleLstBitmapWithFilter.addAll(this.filterPreviews);
            ActivityPuzzleView.this.puzzleRvFilterView.setAdapter(new FilterViewAdapter(ActivityPuzzleView.this.puzzleLstBitmapWithFilter, (FilterListener) ActivityPuzzleView.this, ActivityPuzzleView.this.getApplicationContext(), Arrays.asList(FilterUtils.EFFECT_CONFIGS)));
            ActivityPuzzleView.this.slideDown(ActivityPuzzleView.this.puzzleRvTools);
            ActivityPuzzleView.this.slideUp(ActivityPuzzleView.this.puzzleFilterLayout);
            ActivityPuzzleView.this.showLoading(false);
            ActivityPuzzleView.this.puzzleView.setLocked(false);
            ActivityPuzzleView.this.puzzleView.setTouchEnable(false);
        }
    }

    /**
     * Builds previews from the handling piece. onPostExecute opens the dialog only if a piece is
     * still being handled when the work ends.
     */
    public class LoadFilterBitmapForCurrentPiece extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {

        public void onPreExecute() {
            ActivityPuzzleView.this.showLoading(true);
        }

        public List<Bitmap> doInBackground(Void... voidArr) {
            return FilterUtils.getLstBitmapWithFilter(ThumbnailUtils.extractThumbnail(((BitmapDrawable) ActivityPuzzleView.this.puzzleView.getHandlingPiece().getDrawable()).getBitmap(), 100, 100));
        }

        public void onPostExecute(List<Bitmap> list) {
            ActivityPuzzleView.this.showLoading(false);
            if (ActivityPuzzleView.this.puzzleView.getHandlingPiece() != null) {
                FilterDialogFragment.show(ActivityPuzzleView.this, ActivityPuzzleView.this, ((BitmapDrawable) ActivityPuzzleView.this.puzzleView.getHandlingPiece().getDrawable()).getBitmap(), list);
            }
        }
    }

    /**
     * Decodes the file, rotates it by its EXIF orientation and caps the longer side at 1280. A
     * 4000 x 3000 photo gives max = 3.125 and is scaled to 1280 x 960. Any failure is printed, and
     * null is passed on to replace.
     */
    public class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {
        String imagePath = "";

        public void onPreExecute() {
            ActivityPuzzleView.this.showLoading(true);
        }

        public Bitmap doInBackground(String... strArr) {
            try {
                Uri fromFile = Uri.fromFile(new File(strArr[0]));
                this.imagePath = strArr[0];
                Bitmap rotateBitmap = SystemUtil.rotateBitmap(MediaStore.Images.Media.getBitmap(ActivityPuzzleView.this.getContentResolver(), fromFile), new ExifOrientationReader(ActivityPuzzleView.this.getContentResolver().openInputStream(fromFile)).getOrientation());
                float width = (float) rotateBitmap.getWidth();
                float height = (float) rotateBitmap.getHeight();
                float max = Math.max(width / 1280.0f, height / 1280.0f);
                if (((double) max) > 1.0d) {
                    rotateBitmap = Bitmap.createScaledBitmap(rotateBitmap, (int) (width / max), (int) (height / max), false);
                }
                return rotateBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(Bitmap bitmap) {
            ActivityPuzzleView.this.showLoading(false);
            // The path is kept with the piece, and keepFilterOriginal makes the new image the
            // piece's unfiltered source.
            ActivityPuzzleView.this.puzzleView.replace(bitmap, this.imagePath);
            ActivityPuzzleView.this.keepFilterOriginal();
        }
    }
}
