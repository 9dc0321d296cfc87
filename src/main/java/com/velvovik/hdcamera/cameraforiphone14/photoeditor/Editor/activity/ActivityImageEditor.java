/*
 * Runs the photo editing screen. onCreate starts a background load of the "imagepath" file, which
 * is scaled to at most 1280 px on its longer side, turned upright by its EXIF orientation and
 * shown in a PhotoEditorView. Picking a tool calls onToolSelected, which stores the tool in
 * editorCurrentMode and then slides that tool's panel into view, starts a background task, or
 * opens a dialog. The panel save buttons and the dialog callbacks write the result into the image
 * source and set the mode back to NONE, and onBackPressed reads the same mode to undo or close the
 * active panel. Saving to storage goes through a confirmation dialog, a rewarded ad and a
 * permission check, then writes the current bitmap and opens the preview screen.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.addtext.AddTextProperties;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.adjust.AdjustAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.adjust.AdjustListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.beauty.BeautyDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.crop.CropDialogFragment;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw.BrushColorListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw.BrushMagicListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw.ColorAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.draw.MagicBrushAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.insta.InstaDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.mosaic.MosaicDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.splash.SplashDialog;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.RecyclerTabLayout;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.StickerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.TopTabEditAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontColor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontStyle;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterViewAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.DrawBitmapModel;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.OnPhotoEditorListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.OnSaveBitmap;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.PhotoEditor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.PhotoEditorView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor.ViewType;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.BitmapStickerIcon;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.DrawableSticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.Sticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.TextSticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.DeleteIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.FlipHorizontallyEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.event.ZoomIconEvent;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.tools.EditingToolsAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.tools.ToolType;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.Constants;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.FileUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.FontUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.RecyclerItemClickListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SharePreferenceUtil;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SystemUtil;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview.ActivityPreview;

import androidx.core.content.ContextCompat;
import wallpaper2.AnalyticsLogger;
import exif.ExifOrientationReader;
import keyboard.KeyboardHeightProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The activity is the callback target for the tool list, the filter and adjust lists, the brush
 * palettes, the sticker picker and every editing dialog, so each result comes back through one of
 * the interface methods below.
 */
public class ActivityImageEditor extends AppCompatActivity implements OnPhotoEditorListener, View.OnClickListener, StickerAdapter.OnClickStickerListener, CropDialogFragment.OnCropPhoto, BrushColorListener,
        BrushMagicListener, InstaDialog.InstaSaveListener, SplashDialog.SplashDialogListener, BeautyDialog.OnBeautySave, MosaicDialog.MosaicDialogListener, EditingToolsAdapter.OnItemSelected, FilterListener, AdjustListener {

    /**
     * Used only as the log tag in the PhotoEditor listener callbacks.
     */
    private static final String TAG = "EditImageActivity";
    /**
     * openTextActivity starts TextActivity with this request code. onActivityResult builds a text
     * sticker when this code comes back with RESULT_OK, and treats any other successful result as
     * a picked image Uri.
     */
    public static final int TEXT_ACTIVITY = 909;


    /**
     * A second sticker view. It gets the same delete, zoom and flip icons as editorPhotoEditorView
     * and is locked when stickers or text are saved.
     */
    StickerView editor_cos_sticker_imgv;
    /**
     * Holds the text entry dialog. openTextFragment assigns a new instance each time it runs.
     */
    CustomListViewDialog editor_customListViewDialogfortextfontandcolor;
    /**
     * Built when the field is initialised, with this activity as the selection listener. onCreate
     * attaches it to editorRvTools.
     */
    private final EditingToolsAdapter editorEditingToolsAdapter = new EditingToolsAdapter(this, 0);
    private ConstraintLayout editorRootView;
    private ImageView editorUndo, editorRedo;
    private ImageView editorErase;
    private TextView editorBrush, editorBrushBlur, editorMagicBrushNew;
    public PhotoEditorView editorPhotoEditorView;
    public RecyclerView editorRvTools, editorRvFilters, editorRvOverlays;
    public ConstraintLayout filterLayout;
    public ConstraintLayout editorOverlayLayout;
    private ConstraintLayout editorStickerLayout;
    private ConstraintLayout editorTextLayout;
    public ImageView addSticker;
    private ImageView addText;
    public PhotoEditor editorPhotoEditor;
    private ConstraintLayout editorSaveControl;
    /**
     * Holds the active tool. onToolSelected sets it, and the save actions, the dialog callbacks
     * and onBackPressed set it back to NONE. DiscardDialogAndFinish sets it to null, after which
     * onBackPressed returns at once.
     */
    public ToolType editorCurrentMode = ToolType.NONE;
    /**
     * The filter and overlay bars are read as progress / 100, giving 0.0 to 1.0. The sticker alpha
     * bar passes its raw progress to the selected sticker.
     */
    public SeekBar editorFilterIntensity, editorOverlayIntensity, editorStickerAlpha;
    private ConstraintLayout editorBrushLayout;
    private ConstraintLayout editorAdjustLayout;
    private RecyclerView editorRvAdjust,editorColorBush,editorMagicBrush;
    /**
     * Filtered thumbnails for the filter list. LoadFilterBitmap refills it in the background, and
     * a back press in FILTER mode empties it again.
     */
    public ArrayList<Bitmap> editorLstBitmapWithFilter = new ArrayList<>();
    public List<Bitmap> editorLstBitmapWithOverlay = new ArrayList<>();
    /**
     * Container of the photo view. Its height is set in a post in initViews, and
     * photoediterViewLoadingmethod fits the image into that height.
     */
    public RelativeLayout editorWrapPhotoView;
    private SeekBar editorBrushSize, editorEraseSize, adjustSeekBar;
    /**
     * Loading overlay. It is made visible in initViews and hidden by showLoading(false). The save
     * dialog refuses to save while it is visible.
     */
    private RelativeLayout editorLoadingView;
    public LinearLayout editorWrapStickerList;
    private RecyclerView recyclerViewMultifit;
    public AdjustAdapter editorAdjustAdapter;
    public ImageView editorCompareFilter;
    public ImageView editorCompareOverlay;
    private ImageView editorCompareAdjust;
    /**
     * Static, so it keeps its value across editor instances. onCreate uses it as the default for
     * the "position1" extra, so a missing extra keeps the previous position.
     */
    public static int get_position = 0;
    ArrayList<String> readHeardList = new ArrayList<>();
    ArrayList<String> readEmojiList = new ArrayList<>();
    ArrayList<String> readtextList = new ArrayList<>();
    ArrayList<String> readotherList = new ArrayList<>();
    ArrayList<String> readgriddyList = new ArrayList<>();
    ArrayList<String> readglassList = new ArrayList<>();
    ArrayList<String> readcatList = new ArrayList<>();
    ArrayList<String> readdimesList = new ArrayList<>();
    /**
     * Only looks inside the ".camera" folder under the app's private files directory. Returns true
     * only when the file existed and was deleted, and false when it was missing. Callers in this
     * class pass the FILE_NAME extra and call it only when FLAG_DELETE was set.
     */
    public static boolean deleteFileFromInternalStorage(Context context, String fileName) {
        File cameraFolder = new File(context.getFilesDir(), ".camera");
        File fileToDelete = new File(cameraFolder, fileName);

        if (fileToDelete.exists()) {
            return fileToDelete.delete();
        } else {
            return false;
        }
    }

    /**
     * Static entry into the text flow for code that holds only a reference to the activity: it
     * opens TextActivity and hides the add-text button.
     */
    public static void continueAfterAd(ActivityImageEditor activity, String name) {
        activity.openTextAndHideAdd(name);
    }

    /**
     * Set from the "camera" extra. When it is 1, SaveBitmapAsFile deletes the temporary photo
     * folder after a successful save.
     */
    int editorImagefromcamerafordeleteflag=0;


    /**
     * File name from the FILE_NAME extra. It is deleted through deleteFileFromInternalStorage only
     * when flag_delete is true, which happens on save, on a confirmed discard, or on a back press
     * in an unlisted mode.
     */
    String filename;
    boolean flag_delete;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full screen flag is set before setContentView, so the first layout pass already has
        // the status bar area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image_new);
        // When ads are turned off in Constants, the ad container is removed from the layout
        // instead of being left empty.
        if (!Constants.SHOW_ADS) {
            findViewById(R.id.adsContainer).setVisibility(View.GONE);
        }
        // initViews must run first, because the adapter setup below uses the RecyclerViews and
        // seek bars it looks up.
        initViews();
        // Registers the asset loader that the native filter library calls when a filter
        // configuration refers to an image by name.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        // Below Android O the keyboard is set not to resize or pan the window, so the photo area
        // keeps its size while text is typed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        flag_delete = getIntent().getBooleanExtra("FLAG_DELETE", false);
        filename = getIntent().getStringExtra("FILE_NAME");

        editorRvTools.setLayoutManager(new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.HORIZONTAL, false));
        editorRvTools.setAdapter(editorEditingToolsAdapter);

        editorRvFilters.setLayoutManager(new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.HORIZONTAL, false));
        editorRvFilters.setHasFixedSize(true);

        editorRvOverlays.setLayoutManager(new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.HORIZONTAL, false));
        editorRvOverlays.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.HORIZONTAL, false);
        // Adjust options are laid out in a grid four columns wide.
        editorRvAdjust.setLayoutManager(new GridLayoutManager(ActivityImageEditor.this,4));
        editorRvAdjust.setHasFixedSize(true);
        // The adapter is kept in a field because the adjust seek bar listener reads its current
        // model. onToolSelected replaces it each time ADJUST is chosen.
        AdjustAdapter adaptermain = new AdjustAdapter(getApplicationContext(), this);
        editorAdjustAdapter= adaptermain;
        editorRvAdjust.setAdapter(adaptermain);

        editorColorBush.setLayoutManager(new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.HORIZONTAL, false));
        editorColorBush.setHasFixedSize(true);
        ColorAdapter colorAdapter = new ColorAdapter(getApplicationContext(), this);
        editorColorBush.setAdapter(colorAdapter);

        editorMagicBrush.setLayoutManager(new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.HORIZONTAL, false));
        editorMagicBrush.setHasFixedSize(true);
        MagicBrushAdapter magicBrushAdapter = new MagicBrushAdapter(getApplicationContext(), this);
        editorMagicBrush.setAdapter(magicBrushAdapter);
        // PhotoEditor wraps the view and reports add, remove and change events to this activity's
        // OnPhotoEditorListener methods.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(ActivityImageEditor.this, editorPhotoEditorView).setPinchTextScalable(true);
        editorPhotoEditor = builder.build();

        editorPhotoEditor.setOnPhotoEditorListener(ActivityImageEditor.this);

        // Brush, magic, blur, erase, undo and redo controls stay hidden until BRUSH mode calls
        // toogleDrawBottomToolbar(true).
        toogleDrawBottomToolbar(false);
        // The six tool panels start fully transparent. They become opaque only in
        // onstartSetTheAllAlpha one second later, by which time the posted slide-down has moved
        // them off screen.
        editorBrushLayout.setAlpha(0);
        editorAdjustLayout.setAlpha(0);
        filterLayout.setAlpha(0);
        editorStickerLayout.setAlpha(0);
       editorTextLayout.setAlpha(0);
        editorOverlayLayout.setAlpha(0);

        // Posting waits until layout has run, so slideDown reads real panel heights and moves each
        // panel down by its full height. Before layout, getHeight() is 0 and nothing would move.
        findViewById(R.id.activitylayout).post(new Runnable() {

            @Override
            public void run() {
                onstartSlideDownLayoutAndView();
            }
        });

        // After 1000 ms the panels, now moved down, are made opaque again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onstartSetTheAllAlpha();
            }
        },1000);
        // The stored keyboard height is reset to 0 for this session. The provider reports changes
        // to onKeyBoardHeightChangeListner between onResume (start) and onPause (stop).
        SharePreferenceUtil.setHeightOfKeyboard(getApplicationContext(), 0);
        editorKeyboardHeightProvider = new KeyboardHeightProvider(this);
        editorKeyboardHeightProvider.listeners.add(new KeyboardHeightProvider.KeyboardHeightListener() {
            @Override
            public  void onHeightChanged(int height) {
                onKeyBoardHeightChangeListner(height);
            }
        });
        // Purchased users get a 5 dp top margin on the photo container. Unpurchased users keep the
        // layout value.
        if (SharePreferenceUtil.isPurchased(getApplicationContext())) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) editorWrapPhotoView.getLayoutParams();
            lp.topMargin = SystemUtil.dpToPx(getApplicationContext(), 5);
        }

        // When "imagepath" is absent, nothing is loaded here and the loading overlay stays on
        // until some other path calls showLoading(false), for example an image result in
        // onActivityResult.
        String from_path = getIntent().getStringExtra("imagepath");
        int pos = getIntent().getIntExtra("position1", get_position);
        get_position= pos;
        if (from_path != null) {
            OnLoadBitmapFromUri onLoadBitmapFromUri = new OnLoadBitmapFromUri();
            onLoadBitmapFromUri.execute(from_path);
        }

        // Read after the load has started. SaveBitmapAsFile reads the value only later, when the
        // user saves.
        editorImagefromcamerafordeleteflag = getIntent().getIntExtra("camera",0);
    }

    private KeyboardHeightProvider editorKeyboardHeightProvider;

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        // Logging only. No editor state depends on the count of added views.
        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * Looks up the views in the content view set in onCreate and wires their listeners. It also
     * sets up the sticker icons and the sticker pager, so it must run after setContentView and
     * before any adapter or editor setup.
     */
    private void initViews() {
        editorWrapStickerList = (LinearLayout) findViewById(R.id.wrapStickerList);
        editorPhotoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        // Stays invisible until photoediterViewLoadingmethod has sized it to the image, so the
        // image is never shown at the wrong aspect ratio.
        editorPhotoEditorView.setVisibility(View.INVISIBLE);
        editorPhotoEditorView.setConstrained(true);

        editor_cos_sticker_imgv = (StickerView)findViewById(R.id.cos_sticker_img);

        editorRvTools = (RecyclerView) findViewById(R.id.rvConstraintTools);
        editorRvFilters = (RecyclerView) findViewById(R.id.rvFilterView);
        editorRvOverlays = (RecyclerView) findViewById(R.id.rvOverlayView);
        editorRvAdjust = (RecyclerView) findViewById(R.id.rvAdjustView);
        editorRootView = (ConstraintLayout) findViewById(R.id.rootView);
        filterLayout = (ConstraintLayout) findViewById(R.id.filterLayout);
        editorOverlayLayout = (ConstraintLayout) findViewById(R.id.overlayLayout);
        editorAdjustLayout = (ConstraintLayout) findViewById(R.id.adjustLayout);
        editorStickerLayout = (ConstraintLayout) findViewById(R.id.stickerLayout);
        editorTextLayout = (ConstraintLayout) findViewById(R.id.textControl);
        ViewPager pager = (ViewPager) findViewById(R.id.sticker_viewpaper);
        editorFilterIntensity = (SeekBar) findViewById(R.id.filterIntensity);
        editorOverlayIntensity = (SeekBar) findViewById(R.id.overlayIntensity);
        editorStickerAlpha = (SeekBar) findViewById(R.id.stickerAlpha);
        editorStickerAlpha.setVisibility(View.GONE);

        editorBrushLayout = (ConstraintLayout) findViewById(R.id.brushLayout);
        editorColorBush = (RecyclerView) findViewById(R.id.rvColorBush);
        editorMagicBrush = (RecyclerView) findViewById(R.id.rvMagicBush);

        editorWrapPhotoView = (RelativeLayout) findViewById(R.id.wrap_photo_view);
        WindowManager windowManager = (WindowManager) ActivityImageEditor.this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        // Runs after layout, so the tool list and the save bar report their measured heights.
        editorWrapPhotoView.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics1);

                int sCreenHeight = metrics1.heightPixels;

                // The photo area takes the screen height minus the save bar and the bottom tools
                int bottomToolsViewHeight = (int) editorRvTools.getHeight();
                editorSaveControl = (ConstraintLayout) findViewById(R.id.saveControl);
                int saveControlViewHeight = (int) editorSaveControl.getHeight();
                ViewGroup.LayoutParams layoutParams = editorWrapPhotoView.getLayoutParams();
                // Example: a 2000 px tall display, a 150 px save bar and a 200 px tool list give
                // the photo container 2000 - 150 - 200 = 1650 px.
                layoutParams.height = sCreenHeight - saveControlViewHeight - bottomToolsViewHeight;
                editorWrapPhotoView.setLayoutParams(layoutParams);

            }
        });

        // Pins the container to the parent on the top, left and right, and on the bottom to both
        // the guideline and the parent, before any tool changes the constraints through a
        // ConstraintSet.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) editorWrapPhotoView.getLayoutParams();
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToTop = R.id.guideline;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        editorWrapPhotoView.setLayoutParams(params);

        editorBrush = (TextView) findViewById(R.id.draw);
        editorMagicBrushNew = (TextView) findViewById(R.id.brush_magic);
        editorErase = (ImageView) findViewById(R.id.erase);
        editorUndo = (ImageView) findViewById(R.id.undo);
        // Undo and redo are hidden here and shown only by toogleDrawBottomToolbar(true) in BRUSH
        // mode.
        editorUndo.setVisibility(View.GONE);
        editorRedo = (ImageView) findViewById(R.id.redo);
        editorRedo.setVisibility(View.GONE);
        editorBrushBlur = (TextView) findViewById(R.id.brush_blur);


        editorBrushSize = (SeekBar) findViewById(R.id.brushSize);
        editorEraseSize = (SeekBar) findViewById(R.id.eraseSize);

        editorLoadingView = (RelativeLayout) findViewById(R.id.loadingView);
        recyclerViewMultifit = (RecyclerView) findViewById(R.id.RecycleViewMultiFit_Editor);
        editorLoadingView.setVisibility(View.VISIBLE);


        View header_for_search=(View)findViewById(R.id.include_editor);
        TextView searchtile = (TextView) header_for_search.findViewById(R.id.txt_header);
        ImageView save = (ImageView) header_for_search.findViewById(R.id.img_header_save);
        save.setPadding(0,0,0,0);
        save.setImageResource(R.drawable.header_save);

        editorSaveControl = (ConstraintLayout) findViewById(R.id.saveControl);
        // Tapping save asks for confirmation first. Confirming shows a rewarded ad, and the save
        // runs in the ad's callback.
        save.setOnClickListener(new View.OnClickListener() {

            // The ad status is not checked. The save is skipped while the loading overlay is
            // visible, so nothing is written while an image is loading or a background task is
            // running. The temporary source file is deleted before the save when flag_delete is
            // set.
            private void saveAfterReward(@NonNull View view, String status) {
                if (editorLoadingView.getVisibility() != View.VISIBLE) {
                    if (flag_delete)
                        deleteFileFromInternalStorage(ActivityImageEditor.this,filename);
                    saveeditedbitmap(view);
                }
            }

            // The dialog is closed as soon as the ad is requested. The header view v is kept so
            // saveAfterReward can pass it on to saveeditedbitmap.
            private void onRewardConfirmed(@NonNull View v, Dialog dialog, View v1) {
                AdsManager.getInstance().showRewardedAd(ActivityImageEditor.this, status -> saveAfterReward(v, status));
                dialog.dismiss();
            }

            private void dismissDialog(Dialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public final void onClick(@NonNull View vvv) {
                // A new dialog is built on every tap. Cancel closes it, and tapping outside also
                // closes it because it is cancelable.
                Dialog dialog = new Dialog(ActivityImageEditor.this);
                dialog.setContentView(R.layout.dialog_show_reward);
                ConstraintLayout view_btn_cancle = dialog.findViewById(R.id.layoutCancle);
                ConstraintLayout view_btn_ok_update = dialog.findViewById(R.id.layoutUpdate);
                TextView txt_watch = dialog.findViewById(R.id.txt_watch);
                txt_watch.setText(" Yes! Save ");
                view_btn_cancle.setOnClickListener(v -> dismissDialog(dialog, v));
                view_btn_ok_update.setOnClickListener(v1 -> onRewardConfirmed(vvv,dialog,v1));
                Drawable drawable = ContextCompat.getDrawable(ActivityImageEditor.this, R.drawable.rounded_dialog_update_background);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(drawable);
                }
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        // The three compare buttons share one touch listener, which hides the GL render while
        // pressed. Each button stays hidden until its tool shows it.
        editorCompareAdjust = (ImageView) findViewById(R.id.compareAdjust);
        editorCompareAdjust.setOnTouchListener(onCompareTouchListener);
        editorCompareAdjust.setVisibility(View.GONE);

        editorCompareFilter = (ImageView) findViewById(R.id.compareFilter);
        editorCompareFilter.setOnTouchListener(onCompareTouchListener);
        editorCompareFilter.setVisibility(View.GONE);

        editorCompareOverlay = (ImageView) findViewById(R.id.compareOverlay);
        editorCompareOverlay.setOnTouchListener(onCompareTouchListener);
        editorCompareOverlay.setVisibility(View.GONE);


        View header = (View) findViewById(R.id.include_editor);
        TextView txt_header = (TextView) header.findViewById(R.id.txt_header);
        ImageView img_header_save = (ImageView) header.findViewById(R.id.img_header_save);
        ImageView img_header_back = (ImageView) header.findViewById(R.id.img_header_back);

        // The same header include supplies the title, the save button used above, and the back
        // button below.
        txt_header.setText("Edit Image");

        img_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                // The header back arrow behaves like the system back key, so it follows the
                // per-mode handling in onBackPressed.
                onexitaction(v);
            }
        });
        editorErase.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                erasebrushshow(v);
            }
        });
        editorBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                colorbrushshow(v);
            }
        });
        editorMagicBrushNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                magicbrushshow(v);
            }
        });
        editorBrushBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                colorblurbrushshow(v);
            }
        });
        // Dragging sets the eraser size to the raw progress. Releasing the bar calls brushEraser()
        // again so the editor is in erase mode at the new size.
        editorEraseSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editorPhotoEditor.setBrushEraserSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                editorPhotoEditor.brushEraser();
            }
        });
        editorBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brush size is progress plus 10, so 0 gives 10, and the 20 set by the show*Brush
                // methods gives 30.
                editorPhotoEditor.setBrushSize(10 + progress);
            }
        });
        editorStickerAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            // Applies only to the selected sticker. With nothing selected the change is ignored.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                StickerView stickerView = editorPhotoEditorView;
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null)
                    sticker.setAlpha(progress);
            }
        });

        addSticker = (ImageView) findViewById(R.id.addNewSticker);
        addSticker.setVisibility(View.GONE);

        addSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                newstickerAddMethod(v);
            }
        });

        addText = (ImageView) findViewById(R.id.addNewText);
        addText.setVisibility(View.GONE);

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                newtextstickerAddMethod(v);
            }
        });



        adjustSeekBar = (SeekBar) findViewById(R.id.adjustLevel);
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is turned into a fraction of the bar's maximum before it reaches
                // the selected adjust model. Example: a maximum of 100 and a progress of 25 give
                // 0.25.
                AdjustAdapter.AdjustModel adjustModel = editorAdjustAdapter.getCurrentAdjustModel();
                adjustModel.setIntensity(editorPhotoEditor, progress / ((float) seekBar.getMax()), true);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Delete, zoom and flip handles drawn on a selected sticker. The same three icon objects
        // are given to both sticker views below.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_delete_black_24dp),
                0, "REMOVE");
        deleteIcon.setIconEvent(new DeleteIconEvent());


        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_crop_rotate_black_24dp),
                3, "ZOOM");
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_flip_black_24dp),
                1, "FLIP");
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // Both sticker views start black, unlocked and constrained. The photo view is locked again
        // when stickers or text are saved, or when their panels are closed with back.
        editorPhotoEditorView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        editorPhotoEditorView.setBackgroundColor(Color.BLACK);
        editorPhotoEditorView.setLocked(false);
        editorPhotoEditorView.setConstrained(true);

        editor_cos_sticker_imgv.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        editor_cos_sticker_imgv.setBackgroundColor(Color.BLACK);
        editor_cos_sticker_imgv.setLocked(false);
        editor_cos_sticker_imgv.setConstrained(true);


        // Keeps the alpha bar in step with sticker selection: it is shown at the sticker's alpha
        // when a sticker is added or clicked, and hidden when a sticker is deleted or a touch
        // lands outside every sticker.
        editorPhotoEditorView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {

            @Override
            public  void onTouchDownForBeauty(float x, float y) {

            }

            @Override
            public  void onTouchDragForBeauty(float x, float y) {

            }

            @Override
            public  void onTouchUpForBeauty(float x, float y) {

            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                editorStickerAlpha.setVisibility(View.VISIBLE);
                editorStickerAlpha.setProgress(sticker.getAlpha());
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // A clicked text sticker is recoloured red and replaced in the view so the change
                // is redrawn.
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(Color.RED);
                    editorPhotoEditorView.replace(textSticker);
                    editorPhotoEditorView.invalidate();
                }
                editorStickerAlpha.setVisibility(View.VISIBLE);
                editorStickerAlpha.setProgress(sticker.getAlpha());
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                editorStickerAlpha.setVisibility(View.GONE);
            }

            @Override
            public  void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public  void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public  void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public  void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchOutside() {
                editorStickerAlpha.setVisibility(View.GONE);
            }

            @Override
            public  void onStickerTouchedDown(@NonNull Sticker sticker) {

            }
        });

        editorFilterIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: a progress of 70 sets the filter intensity to 0.7.
                editorPhotoEditorView.setFilterIntensity(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        editorOverlayIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same conversion and the same view method as the filter bar, so
                // whichever bar moved last sets the intensity.
                editorPhotoEditorView.setFilterIntensity(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Point size = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // Eight sticker categories, each listed from its cached download or downloaded on demand.
        pager.setAdapter(new ImageEditorStickerPagerAdapter(this));
        // The tab strip follows the sticker pager through TopTabEditAdapter.
        RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);


        recyclerTabLayout.setUpWithAdapter(new TopTabEditAdapter(pager,getApplicationContext()));
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_grey_more));
    }

    /**
     * Private. Other code reaches it through the static continueAfterAd.
     */
    private void openTextAndHideAdd(String name) {
        openTextActivity();
        addText.setVisibility(View.GONE);
    }
    /**
     * Uses the system density from Resources.getSystem(), so the context argument does not change
     * the result. The cast drops the fraction. Example: at density 2.75, 200 dp gives 550 px, and
     * 100 dp gives 275 px.
     */
    public static int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        float scale = resources.getSystem().getDisplayMetrics().density;
        return (int)(dp * scale);
    }

    /**
     * Confirms leaving the editor without saving. Cancel only closes the dialog. Proceed clears
     * three keys in the "FavouriteData" preferences, deletes the temporary source file when
     * flag_delete is set, may reopen SecondActivity, and then finishes the activity.
     */
    private void showDiscardDialog() {
        Dialog dialog = new Dialog(ActivityImageEditor.this);
        dialog.setContentView(R.layout.layout_set_wallpaper);
        dialog.setCancelable(true);
        ConstraintLayout view_btn_cancle = dialog.findViewById(R.id.layoutCancle);
        ConstraintLayout view_btn_ok_update = dialog.findViewById(R.id.layoutUpdate);
        TextView txt_set = dialog.findViewById(R.id.txt_set);
        String dialogueString = "  Changes will not be saved.Do you want to proceed?  ";
        txt_set.setText(dialogueString);
        view_btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view_btn_ok_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences saveArray = getSharedPreferences("FavouriteData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = saveArray.edit();
                editor.remove("array");
                editor.remove("checking");
                editor.remove("ActivityScrapbook");
                // commit() writes synchronously, so the keys are already gone when finish() runs.
                editor.commit();
                if (flag_delete)
                    deleteFileFromInternalStorage(ActivityImageEditor.this,filename);
                Boolean flagLast = getIntent().getBooleanExtra("flagfc_gallery", false);
                // Only when opened with flagfc_gallery does discarding reopen SecondActivity with
                // FLAG_LAST.
                if (flagLast) {

                    Intent intent = new Intent(ActivityImageEditor.this, SecondActivity.class);
                    intent.putExtra("FLAG_LAST", true);
                    startActivity(intent);
                }

                finish();
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(ActivityImageEditor.this, R.drawable.rounded_dialog_update_background));
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    private void toogleDrawBottomToolbar(boolean status) {
        int visibility;
        if (!status) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        editorBrush.setVisibility(visibility);
        editorMagicBrushNew.setVisibility(visibility);
        editorBrushBlur.setVisibility(visibility);
        editorErase.setVisibility(visibility);
        editorUndo.setVisibility(visibility);
        editorRedo.setVisibility(visibility);

    }


    /**
     * Matches the DialogInterface.OnClickListener signature. Setting the mode to null makes any
     * further onBackPressed call return immediately while the activity finishes.
     */
    public void DiscardDialogAndFinish(DialogInterface dialog, int which) {
        editorCurrentMode = null;
        finish();
    }

    @Override
    public void addSticker(Bitmap bitmap) {
        editorPhotoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        addSticker.setVisibility(View.VISIBLE);

        slideDown(editorWrapStickerList);
    }


    @Override
    public void instaSavedBitmap(Bitmap bitmap) {
        editorPhotoEditorView.setImageSource(bitmap);
        editorCurrentMode = ToolType.NONE;
        updateLayout();
    }

    /**
     * Called from onRequestPermissionsResult. A grant starts the file save, and a denial does
     * nothing.
     */
    public  void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            SaveBitmapAsFile saveBitmapAsFile = new SaveBitmapAsFile();
            saveBitmapAsFile.execute();
        }
    }


    /**
     * Commits brush work. It leaves drawing mode, hides the brush controls, swaps the brush panel
     * for the tool list, and constrains the photo container above the tool list again. Then it
     * draws the strokes onto the current bitmap, makes that the new image source, and only after
     * that clears the strokes, because clearing first would lose them.
     */
    public void brushEditedImageSave() {
        editorPhotoEditor.setBrushDrawingMode(false);
        editorUndo.setVisibility(ImageView.GONE);
        editorRedo.setVisibility(ImageView.GONE);
        editorErase.setVisibility(ImageView.GONE);

        slideDown(editorBrushLayout);
        slideUp(editorRvTools);


        // The connect calls use ConstraintSet's side values: 1 left, 2 right, 3 top, 4 bottom. The
        // top gap is 50 dp unless the app is purchased, in which case it is 0.
        ConstraintSet cs = new ConstraintSet();
        cs.clone(editorRootView);
        if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
            cs.connect(editorWrapPhotoView.getId(), 3, editorRootView.getId(), 3, SystemUtil.dpToPx(getApplicationContext(), 50));
        } else {
            cs.connect(editorWrapPhotoView.getId(), 3, editorRootView.getId(), 3, 0);
        }
        cs.connect(editorWrapPhotoView.getId(), 1, editorRootView.getId(), 1, 0);
        cs.connect(editorWrapPhotoView.getId(), 4, editorRvTools.getId(), 3, 0);
        cs.connect(editorWrapPhotoView.getId(), 2, editorRootView.getId(), 2, 0);
        cs.applyTo(editorRootView);

        editorPhotoEditorView.setImageSource(editorPhotoEditor.getBrushDrawingView().getDrawBitmap(editorPhotoEditorView.getCurrentBitmap()));
        editorPhotoEditor.clearBrushAllViews();


        showLoading(false);


        updateLayout();

    }
    /**
     * Click wrappers. Each forwards to the matching show*Brush method, which switches the brush
     * panel's controls and the editor's brush mode.
     */
    public void colorblurbrushshow(View view) {
        showColorBlurBrush();

    }
    public void colorbrushshow(View view) {
        showColorBrush();

    }
    public void erasebrushshow(View view) {
        showEraseBrush();

    }
    @Override
    public void finishCrop(Bitmap bitmap) {
        editorPhotoEditorView.setImageSource(bitmap);
        editorCurrentMode = ToolType.NONE;
        updateLayout();
    }


    public void magicbrushshow(View view) {
        showMagicBrush();

    }

    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener onCompareTouchListener = new View.OnTouchListener() {

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            return ActivityImageEditor.this.motionEventForGLSurfaceimageView(view, event);
        }
    };
    /**
     * Action 0 is ACTION_DOWN: the GL surface is hidden for as long as the button is pressed.
     * Action 1 is ACTION_UP: the surface is shown again and false is returned. Every other action,
     * including moves, returns true and leaves the alpha unchanged.
     */
    public boolean motionEventForGLSurfaceimageView(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                return true;
            }
            editorPhotoEditorView.getGLSurfaceView().setAlpha(1.0f);
            return false;
        }
        editorPhotoEditorView.getGLSurfaceView().setAlpha(0.0f);
        return true;
    }
    /**
     * Hides the add button and slides the sticker list back up so another sticker can be picked.
     */
    public void newstickerAddMethod(View view) {
        addSticker.setVisibility(View.GONE);

        slideUp(editorWrapStickerList);



    }
    /**
     * Deselects the current sticker first, so its handles are not active while the text dialog is
     * open.
     */
    public void newtextstickerAddMethod(View view) {
        // clear the handling sticker

        editorPhotoEditorView.setHandlingSticker(null);
        openTextFragment();


    }
    /**
     * Two result paths: TEXT_ACTIVITY with RESULT_OK adds a text sticker, and any other RESULT_OK
     * result is read as an image Uri that replaces the photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TEXT_ACTIVITY && resultCode == RESULT_OK) {
            try {
                // A null intent or missing extras throws inside this try. The exception is printed
                // and no sticker is added.
                Bundle bundle = data.getExtras();
                String str = bundle.getString("text");
                String fontName = bundle.getString("fontName", "17.ttf");
                int tColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                // These defaults apply when TextActivity leaves a value out: a 200 dp square box
                // and 17.ttf.
                int wi = bundle.getInt("wi", dpToPx(this, 200));
                int he = bundle.getInt("he", dpToPx(this, 200));
                AddTextProperties textProperties = new AddTextProperties();
                textProperties.setText(str);
                textProperties.setTextColor(tColor);
                // openTextActivity sends an empty font name, so an empty value that comes back
                // also falls back to 17.ttf.
                if (fontName.isEmpty())
                    textProperties.setFontName("17.ttf");
                else
                    textProperties.setFontName(fontName);
                textProperties.setTextAlign(3);
                textProperties.setTextSize(12);
                textProperties.setTextWidth(wi);
                textProperties.setTextHeight(he);

                TextSticker textSticker = new TextSticker(this, textProperties);
                textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                textSticker.resizeText();
                // After the sticker is added, the tool list slides down, the text panel slides up,
                // the save bar is hidden and the view is unlocked for dragging.
                editorPhotoEditorView.addSticker(textSticker);
                addText.setVisibility(View.VISIBLE);
                slideDown(editorRvTools);
                slideUp(editorTextLayout);
                slideUpSaveView();
                editorPhotoEditorView.setLocked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The Uri is opened twice: once to decode the pixels and once more for
            // ExifOrientationReader, because the first stream has already been read through.
            if (resultCode == RESULT_OK) {
                try {
                    Bitmap bitmap;
                    try (InputStream is = getContentResolver().openInputStream(data.getData())) {
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                    float originalWidth = bitmap.getWidth();
                    float originalHeight = bitmap.getHeight();
                    // Scales so the longer side is at most 1280. Example: 4000x3000 gives ratio
                    // max(3.125, 2.34) = 3.125 and a 1280x960 bitmap. An 800x600 image gives ratio
                    // 0.625 and is left as it is.
                    float ratio = Math.max(originalWidth / 1280.0f, originalHeight / 1280.0f);
                    if (ratio > 1) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (originalWidth / ratio), (int) (originalHeight / ratio), false);
                    }
                    Bitmap newbitmap = SystemUtil.rotateBitmap(bitmap, new ExifOrientationReader(getContentResolver().openInputStream(data.getData())).getOrientation());
                    // rotateBitmap may return the same object. The old bitmap is recycled only
                    // when a new one was produced.
                    if (newbitmap != bitmap) {
                        bitmap.recycle();
                        bitmap = newbitmap;
                    }
                    editorPhotoEditorView.setImageSource(bitmap);
                    updateLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                    MsgUtil.toastMsg(this, "Error: Can not open image");
                }
            }
        }
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");

    }

    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustModel rAdjustFilter) {
        Log.d("XXXXXXXX","onAdjustSelected "+rAdjustFilter.slierIntensity+" 100");
        adjustSeekBar.setProgress((int)(rAdjustFilter.slierIntensity*adjustSeekBar.getMax()));

    }

    /**
     * Undoes or closes the panel of the current mode. Any exception is printed and ignored, so a
     * failed step leaves the mode as it was.
     */
    @Override
    public void onBackPressed() {
        // A null mode means DiscardDialogAndFinish is already finishing the activity.
        if (editorCurrentMode == null)
            return;

        try{
        switch (editorCurrentMode) {
            // Clearing the filter effect drops the unsaved adjustment. Only imgSaveAdjust writes
            // it into the bitmap.
            case ADJUST:
                editorPhotoEditor.setFilterEffect("");
                editorCompareAdjust.setVisibility(View.GONE);
                slideDown(editorAdjustLayout);
                slideUp(editorRvTools);
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                break;

            // Unlike brushEditedImageSave, this path clears the strokes without drawing them onto
            // the bitmap, then moves the photo container back above the tool list.
            case BRUSH:
                slideDown(editorBrushLayout);
                slideUp(editorRvTools);
                slideDownSaveControl();
                editorUndo.setVisibility(ImageView.GONE);
                editorRedo.setVisibility(ImageView.GONE);
                editorErase.setVisibility(ImageView.GONE);
                editorPhotoEditor.setBrushDrawingMode(false);

                ConstraintSet cs = new ConstraintSet();
                cs.clone(editorRootView);
                if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
                    cs.connect(editorWrapPhotoView.getId(), 3, editorRootView.getId(), 3, SystemUtil.dpToPx(getApplicationContext(), 50));
                } else {
                    cs.connect(editorWrapPhotoView.getId(), 3, editorRootView.getId(), 3, 0);
                }
                cs.connect(editorWrapPhotoView.getId(), 1, editorRootView.getId(), 1, 0);
                cs.connect(editorWrapPhotoView.getId(), 4, editorRvTools.getId(), 3, 0);
                cs.connect(editorWrapPhotoView.getId(), 2, editorRootView.getId(), 2, 0);
                cs.applyTo(editorRootView);

                editorPhotoEditor.clearBrushAllViews();
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                updateLayout();
                break;
            case TEXT:

                // All stickers are removed, not only text, because text stickers share the same
                // sticker list as picture stickers.
                if (!editorPhotoEditorView.getStickers().isEmpty()) {
                      editorPhotoEditorView.getStickers().clear();
                    editorPhotoEditorView.setHandlingSticker(null);
                }

                slideDown(editorTextLayout);
                addText.setVisibility(View.GONE);
                editorPhotoEditorView.setHandlingSticker(null);
                slideUp(editorRvTools);
                editorPhotoEditorView.setLocked(true);
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                break;

            // Drops the preview filter and empties the thumbnail list. The adapter is told about
            // the change so it does not draw removed thumbnails.
            case FILTER:
                slideDown(filterLayout);
                slideUp(editorRvTools);
                slideDownSaveView();
                editorPhotoEditor.setFilterEffect("");
                editorCompareFilter.setVisibility(View.GONE);
                editorLstBitmapWithFilter.clear();
                if (editorRvFilters.getAdapter() != null)
                    editorRvFilters.getAdapter().notifyDataSetChanged();
                editorCurrentMode = ToolType.NONE;
                break;

            // Same as FILTER for the overlay preview and its thumbnail list.
            case OVERLAY:
                editorPhotoEditor.setFilterEffect("");
                editorCompareOverlay.setVisibility(View.GONE);
                editorLstBitmapWithOverlay.clear();

                slideUp(editorRvTools);
                slideDown(editorOverlayLayout);
                slideDownSaveView();
                editorRvOverlays.getAdapter().notifyDataSetChanged();
                editorCurrentMode = ToolType.NONE;
                break;

            case STICKER:
                // A two-step exit when stickers exist. If the picker is showing (add button
                // hidden), back only slides the picker away and shows the add button. Once the add
                // button is visible, back removes every sticker and leaves sticker mode. With no
                // stickers, back leaves at once.
                if (editorPhotoEditorView.getStickers().size() > 0) {
                    if (addSticker.getVisibility() != View.VISIBLE) {
                        slideDown(editorWrapStickerList);
                        addSticker.setVisibility(View.VISIBLE);
                        
                    }
                    else {
                        editorPhotoEditorView.getStickers().clear();
                        addSticker.setVisibility(View.GONE);
                        

                        editorPhotoEditorView.setHandlingSticker(null);
                        slideUp(editorWrapStickerList);
                        slideDown(editorStickerLayout);
                        slideUp(editorRvTools);

                        editorCurrentMode = ToolType.NONE;
                    }
                }
                else {
                    slideUp(editorWrapStickerList);
                    slideDown(editorStickerLayout);
                    addSticker.setVisibility(View.GONE);
                    editorPhotoEditorView.setHandlingSticker(null);
                    slideUp(editorRvTools);
                    editorPhotoEditorView.setLocked(true);
                    editorCurrentMode = ToolType.NONE;
                }
                slideDownSaveView();
                break;

            // BLUR, the dialog tools and NONE all ask before leaving. A dialog tool's mode stays
            // set until its save callback, so a back press after cancelling such a dialog leads
            // here.
            case BLUR:
                showDiscardDialog();
                break;

            case CROP:
            case SPLASH:
            case BEAUTY:
            case MOSAIC:
                showDiscardDialog();
                break;

            case NONE:
                showDiscardDialog();
                break;

            // Covers modes with no case of their own, such as INSTA: the temporary file is deleted
            // and the activity goes back without asking.
            default:
                if (flag_delete)
                    deleteFileFromInternalStorage(ActivityImageEditor.this,filename);
                super.onBackPressed();
                break;

        }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public  void onBeautySave(Bitmap bitmap) {
        editorPhotoEditorView.setImageSource(bitmap);
        editorCurrentMode = ToolType.NONE;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCloseAdjust:
            case R.id.imgCloseFilter:
            case R.id.imgCloseOverlay:
            case R.id.imgCloseSticker:
            case R.id.imgCloseText:
            case R.id.imgCloseBrush:
                slideDownSaveView();
                onBackPressed();
                break;

            // The three GL-based panels share SaveFilterAsBitmap, which captures the rendered
            // image in the background. The panel closes right away while the loading overlay
            // covers the capture.
            case R.id.imgSaveAdjust:
                new SaveFilterAsBitmap().execute();
                editorCompareAdjust.setVisibility(View.GONE);
                slideDown(editorAdjustLayout);
                slideUp(editorRvTools);
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                break;

            case R.id.imgSaveFilter:
                new SaveFilterAsBitmap().execute();
                editorCompareFilter.setVisibility(View.GONE);
                slideDown(filterLayout);
                slideUp(editorRvTools);
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                break;


            case R.id.imgSaveOverlay:
                new SaveFilterAsBitmap().execute();
                slideDown(editorOverlayLayout);
                slideUp(editorRvTools);

                editorCompareOverlay.setVisibility(View.GONE);
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                break;

            case R.id.imgSaveBrush:
                // runOnUiThread runs the runnable at once when called on the UI thread, so the
                // merge, and its showLoading(false), finish before this case continues.
                showLoading(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public  void run() {
                        brushEditedImageSave();
                    }
                });
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                break;

            case R.id.imgSaveSticker:
                // Both views are locked and the selection is cleared so no handles appear in the
                // capture. The capture runs only when at least one sticker exists.
                editor_cos_sticker_imgv.setLocked(true);
                editorPhotoEditorView.setLocked(true);
                editorPhotoEditorView.setHandlingSticker(null);
                editorStickerAlpha.setVisibility(View.GONE);
                addSticker.setVisibility(View.GONE);
                if (!editorPhotoEditorView.getStickers().isEmpty())
                     new SaveStickerAsBitmap().execute();
                slideUp(editorWrapStickerList);
                slideDown(editorStickerLayout);
                slideUp(editorRvTools);
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
               break;

            // Text stickers use the same capture as picture stickers, so text is merged into the
            // bitmap in the same way.
            case R.id.imgSaveText:
                editor_cos_sticker_imgv.setLocked(true);
                editorPhotoEditorView.setLocked(true);
                editorPhotoEditorView.setHandlingSticker(null);
                addText.setVisibility(View.GONE);
                if (!editorPhotoEditorView.getStickers().isEmpty())
                    new SaveStickerAsBitmap().execute();

                slideDown(editorTextLayout);
                slideUp(editorRvTools);
                slideDownSaveView();
                editorCurrentMode = ToolType.NONE;
                break;

            // Undo and redo apply only to brush strokes.
            case R.id.undo:
                editorPhotoEditor.undoBrush();
                break;

            case R.id.redo:
                editorPhotoEditor.redoBrush();
                break;

        }
    }

    @Override
    public void onColorChanged(String colorCode) {
        editorPhotoEditor.setBrushColor(Color.parseColor(colorCode));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onFilterSelected(String filterName) {
        editorPhotoEditor.setFilterEffect(filterName);
        editorFilterIntensity.setProgress(100);
        editorOverlayIntensity.setProgress(70);
        if (editorCurrentMode == ToolType.OVERLAY) {
            editorPhotoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        } else {
            editorPhotoEditorView.setFilterIntensity(editorFilterIntensity.getProgress() / 100.0f);
        }

    }

    /**
     * Only values of zero or below are stored, negated, as the notch height. Example: -48 stores
     * 48. Positive heights are ignored.
     */
    public  void onKeyBoardHeightChangeListner(int height){
        if (height > 0) {

        } else {
            SharePreferenceUtil.setHeightOfNotch(getApplicationContext(), -height);

        }

    }

    @Override
    public  void onMagicChanged(DrawBitmapModel magicItem) {
        editorPhotoEditor.setBrushMagic(magicItem);
    }

    @Override
    public  void onPause() {
        super.onPause();
        editorKeyboardHeightProvider.stop();

    }

    @Override
    public  void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 124 is the storage request of saveeditedbitmap: the save goes on once it is granted.
        if (requestCode == 124 && grantResults.length > 0)
            isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
    }

    @Override
    public  void onResume() {
        super.onResume();
        editorKeyboardHeightProvider.start();


    }

    @Override
    public  void onSaveMosaic(Bitmap bitmap) {
        editorPhotoEditorView.setImageSource(bitmap);
        editorCurrentMode = ToolType.NONE;

    }

    @Override
    public  void onSaveSplash(Bitmap bitmap) {
        editorPhotoEditorView.setImageSource(bitmap);
        editorCurrentMode = ToolType.NONE;

    }

    @Override
    public  void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");

    }

    @Override
    public  void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");

    }

    @Override
    public  void onToolSelected(ToolType toolType) {
        editorCurrentMode = toolType;
        switch (editorCurrentMode) {

            // Drawing mode shrinks the photo container so its bottom meets the brush panel.
            // brushEditedImageSave and the BRUSH back case connect it back to the tool list.
            case BRUSH:
                showColorBrush();
                editorPhotoEditor.setBrushDrawingMode(true);
                slideDown(editorRvTools);
                slideUp(editorBrushLayout);
                slideUpSaveControl();
                toogleDrawBottomToolbar(true);

                ConstraintSet cs = new ConstraintSet();
                cs.clone(editorRootView);
                if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
                    cs.connect(editorWrapPhotoView.getId(), 3, editorRootView.getId(), 3, SystemUtil.dpToPx(getApplicationContext(), 50));
                } else {
                    cs.connect(editorWrapPhotoView.getId(), 3, editorRootView.getId(), 3, 0);
                }
                cs.connect(editorWrapPhotoView.getId(), 1, editorRootView.getId(), 1, 0);
                cs.connect(editorWrapPhotoView.getId(), 4, editorBrushLayout.getId(), 3, 0);
                cs.connect(editorWrapPhotoView.getId(), 2, editorRootView.getId(), 2, 0);
                cs.applyTo(editorRootView);


                // Brush mode 1 is the one showColorBrush uses. The blur and magic brushes use 2
                // and 3.
                editorPhotoEditor.setBrushMode(1);
                updateLayout();
                break;

            // This case opens no text editor directly. It only asks AdsManager for an interstitial
            // with a MultiCallback.
            case TEXT:
                AdsManager.getInstance().showInterstitial(this, new MultiCallback(this, 10));
                break;

            // A new adapter each time resets the previous adjust selection. Item 0 is selected and
            // its filter config is applied so the preview starts from that item.
            case ADJUST:
                slideUpSaveView();
                editorCompareAdjust.setVisibility(View.VISIBLE);
                AdjustAdapter adaptermain = new AdjustAdapter(getApplicationContext(), this);
                editorAdjustAdapter= adaptermain;
                editorRvAdjust.setAdapter(adaptermain);
                editorAdjustAdapter.setSelectedAdjust(0);
                editorPhotoEditor.setAdjustFilter(editorAdjustAdapter.getFilterConfig());

                slideUp(editorAdjustLayout);
                slideDown(editorRvTools);
                break;

            case FILTER:
                // The save bar is hidden now. The filter panel appears only after LoadFilterBitmap
                // has built the thumbnails.
                slideUpSaveView();
                LoadFilterBitmap loadFilterBitmap = new LoadFilterBitmap();
                loadFilterBitmap.execute();

                break;

            // SPLASH and BLUR share ShowSplashDialog. The flag chooses a black-and-white second
            // image or a blurred one.
            case SPLASH:
                ShowSplashDialog showSplashDialog = new ShowSplashDialog(true);
                showSplashDialog.execute();
                break;

            case INSTA:
                ShowInstaDialog showInstaDialog = new ShowInstaDialog();
                showInstaDialog.execute();
                break;

            case BLUR:
                ShowSplashDialog showSplashDialog1 = new ShowSplashDialog(false);
                showSplashDialog1.execute();
                break;

            case CROP:
                // The crop dialog gets the current bitmap and returns its result through
                // finishCrop.
                CropDialogFragment.show(this, this, editorPhotoEditorView.getCurrentBitmap());
                break;

            case STICKER:
                slideUpSaveView();
                editorPhotoEditorView.setLocked(false);
                slideDown(editorRvTools);
                slideUp(editorStickerLayout);
                break;

            case OVERLAY:
                slideUpSaveView();
                LoadOverlayBitmap loadOverlayBitmap = new LoadOverlayBitmap();
                loadOverlayBitmap.execute();
                break;

            case BEAUTY:
                // Any exception from opening the beauty dialog is ignored, and the mode stays
                // BEAUTY.
                try{
                    BeautyDialog.show(this, editorPhotoEditorView.getCurrentBitmap(), this);
                } catch (Exception e) {
                }
                break;

            case MOSAIC:
                ShowMosaicDialog showMosaicDialog = new ShowMosaicDialog();
                showMosaicDialog.execute();
                break;

            default:
                break;
        }

        // Every tool change drops the sticker selection so no sticker handles stay active in
        // another mode.
        editorPhotoEditorView.setHandlingSticker(null);
    }


    public  void onexitaction(View view){
        onBackPressed();
    }

    /**
     * Timed by onCreate to run after the posted slide-down, so panels reappear only once they are
     * off screen.
     */
    public  void onstartSetTheAllAlpha(){
        editorBrushLayout.setAlpha(1);
        editorAdjustLayout.setAlpha(1);
        filterLayout.setAlpha(1);
        editorStickerLayout.setAlpha(1);
        editorTextLayout.setAlpha(1);
        editorOverlayLayout.setAlpha(1);


    }


    /**
     * Moves every panel down by its own height. Panels are never removed from the layout; they are
     * only moved out of view.
     */
    public void onstartSlideDownLayoutAndView(){
        slideDown(editorBrushLayout);
        slideDown(editorAdjustLayout);
        slideDown(filterLayout);
        slideDown(editorStickerLayout);
        slideDown(editorTextLayout);
        slideDown(editorOverlayLayout);

    }


    /**
     * Sends TextActivity a blank 200 dp square centred in the photo container. Example: a 1080 px
     * wide container at density 2.75 gives X = 540 - 275 = 265. The remaining extras are starting
     * values for a new, empty text.
     */
    public void openTextActivity() {
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("X", editorWrapPhotoView.getWidth() / 2 - dpToPx(this, 100));
        bundle.putInt("Y", editorWrapPhotoView.getHeight() / 2 - dpToPx(this, 100));
        bundle.putInt("wi", dpToPx(this, 200));
        bundle.putInt("he", dpToPx(this, 200));
        bundle.putString("text", "");
        bundle.putString("fontName", "");
        bundle.putInt("tAlpha", 100);
        bundle.putInt("shadowColor", Color.BLACK);
        bundle.putInt("shadowProg", 0);
        bundle.putString("bgDrawable", "0");
        bundle.putInt("bgColor", Color.TRANSPARENT);
        bundle.putInt("bgAlpha", 0);
        bundle.putFloat("rotation", 0.0f);
        bundle.putString("view", "mosaic");
        intent.putExtras(bundle);
        startActivityForResult(intent, TEXT_ACTIVITY);
    }

    /**
     * The dialog is shown first, then its window is centred, stretched to the screen width with
     * its height wrapping the content, and kept open when the user taps outside it.
     */
    public  void openTextFragment(){
        editor_customListViewDialogfortextfontandcolor = new CustomListViewDialog(ActivityImageEditor.this);
        editor_customListViewDialogfortextfontandcolor.show();
        Window window = editor_customListViewDialogfortextfontandcolor.getWindow();
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        editor_customListViewDialogfortextfontandcolor.setCanceledOnTouchOutside(false);





    }

    /**
     * Animates translationY from the view's height back to 0, using ObjectAnimator's default
     * duration. A view that has not been laid out reports 0 height and does not move.
     */
    public  void slideUp(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animator.start();



    }
    /**
     * The reverse of slideUp. It moves the view down by its height while it stays in the layout.
     */
    public  void slideDown(View view) {



        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animator.start();



    }

    /**
     * The two "Up" methods hide the save bar and the two "Down" methods show it. Each pair does
     * the same thing.
     */
    public void slideUpSaveView() {
        editorSaveControl.setVisibility(View.GONE);
    }

    public void slideUpSaveControl() {
        editorSaveControl.setVisibility(View.GONE);
    }

    public void slideDownSaveView() {
        editorSaveControl.setVisibility(View.VISIBLE);
    }

    public void slideDownSaveControl() {
        editorSaveControl.setVisibility(View.VISIBLE);
    }


    /**
     * When the check returns true the file is saved at once. Otherwise nothing happens here, and
     * onRequestPermissionsResult starts the save when request 124 is granted.
     */
    public void saveeditedbitmap(View view) {
        if (CommanApplication.checkWriteStoragePermission((Activity) this)) {
            new SaveBitmapAsFile().execute();
        }

    }
    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while work runs. Every
     * showLoading(true) needs a matching false, or the screen stays unresponsive.
     */
    public  void showLoading(boolean status) {
        if (status) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            editorLoadingView.setVisibility(View.VISIBLE);
        } else {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            editorLoadingView.setVisibility(View.GONE);

        }
    }

    /**
     * Deselects the three brush tabs, highlights the eraser and puts the editor in erase mode.
     * Setting the size bar to 20 fires its listener, which sets the eraser size to 20.
     */
    public void showEraseBrush() {
        editorBrushSize.setVisibility(View.GONE);
        editorColorBush.setVisibility(View.GONE);
        editorEraseSize.setVisibility(View.VISIBLE);
        editorMagicBrush.setVisibility(View.GONE);
        editorBrush.setBackgroundResource(0);
        editorBrush.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorMagicBrushNew.setBackgroundResource(0);
        editorMagicBrushNew.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorBrushBlur.setBackgroundResource(0);
        editorBrushBlur.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorErase.setImageResource(R.drawable.erase_selected);
        editorPhotoEditor.brushEraser();
        editorEraseSize.setProgress(20);
    }

    /**
     * Resets the palette to its first colour and scrolls back to it, selects brush mode 1, and
     * sets the size bar to 20, which gives a brush size of 30.
     */
    public void showColorBrush() {
        editorBrushSize.setVisibility(View.VISIBLE);
        editorColorBush.setVisibility(View.VISIBLE);
        editorColorBush.scrollToPosition(0);
        ColorAdapter adt = (ColorAdapter) editorColorBush.getAdapter();
        if (adt != null)
            adt.setSelectedColorIndex(0);
        if (adt != null) {
            adt.notifyDataSetChanged();
        }
        editorEraseSize.setVisibility(View.GONE);
        editorMagicBrush.setVisibility(View.GONE);
        editorErase.setImageResource(R.drawable.erase);
        editorMagicBrushNew.setBackgroundResource(0);
        editorMagicBrushNew.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorBrush.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        editorBrush.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));
        editorBrushBlur.setBackgroundResource(0);
        editorBrushBlur.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorPhotoEditor.setBrushMode(1);
        editorPhotoEditor.setBrushDrawingMode(true);
        editorBrushSize.setProgress(20);
    }

    /**
     * Same reset as showColorBrush, but highlights the blur tab and uses brush mode 2.
     */
    public void showColorBlurBrush() {
        editorBrushSize.setVisibility(View.VISIBLE);
        editorColorBush.setVisibility(View.VISIBLE);
        ColorAdapter adt = (ColorAdapter) editorColorBush.getAdapter();
        if (adt != null)
            adt.setSelectedColorIndex(0);
        editorColorBush.scrollToPosition(0);
        if (adt != null) {
            adt.notifyDataSetChanged();
        }
        editorEraseSize.setVisibility(View.GONE);
        editorMagicBrush.setVisibility(View.GONE);
        editorErase.setImageResource(R.drawable.erase);
        editorMagicBrushNew.setBackgroundResource(0);
        editorMagicBrushNew.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorBrush.setBackgroundResource(0);
        editorBrush.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorBrushBlur.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        editorBrushBlur.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));
        editorPhotoEditor.setBrushMode(2);
        editorPhotoEditor.setBrushDrawingMode(true);
        editorBrushSize.setProgress(20);
    }


    /**
     * Selects the first magic pattern and brush mode 3. The size bar is shown but its value is not
     * reset.
     */
    public void showMagicBrush() {
        editorBrushSize.setVisibility(View.VISIBLE);
        editorColorBush.setVisibility(View.GONE);
        editorEraseSize.setVisibility(View.GONE);
        editorMagicBrush.setVisibility(View.VISIBLE);
        editorErase.setImageResource(R.drawable.erase);
        editorMagicBrushNew.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        editorMagicBrushNew.setTextColor(ContextCompat.getColor(this, R.color.iphone_color_code));
        editorBrush.setBackgroundResource(0);
        editorBrush.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorBrushBlur.setBackgroundResource(0);
        editorBrushBlur.setTextColor(ContextCompat.getColor(this, R.color.iphone_bg));
        editorPhotoEditor.setBrushMagic((DrawBitmapModel) MagicBrushAdapter.lstDrawBitmapModel(getApplicationContext()).get(0));
        editorPhotoEditor.setBrushMode(3);
        editorPhotoEditor.setBrushDrawingMode(true);

        MagicBrushAdapter adt = (MagicBrushAdapter) editorMagicBrush.getAdapter();
        if (adt != null)
            adt.setSelectedColorIndex(0);
        editorMagicBrush.scrollToPosition(0);
        if (adt != null) {
            adt.notifyDataSetChanged();
        }
    }


    /**
     * The native filter library calls loadImage with an image name, which is opened from the app's
     * assets. An IOException returns null. loadImageOK is called with the bitmap once the library
     * has used it, and recycling it there frees its memory.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            try (InputStream is = getAssets().open(name)) {
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };

    /**
     * Waits 300 ms before measuring, so the new image source has been applied to the GL view whose
     * render viewport the fit reads.
     */
    public void updateLayout() {
        editorPhotoEditorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                photoediterViewLoadingmethod();


            }
        }, 300);
    }


    /**
     * Fits the image inside the container. First it tries the full screen width: newHeight =
     * screenWidth * h / w. Example: a 1080 px screen and a 1000x750 viewport give 810, which fits
     * a 1650 px container, so the view is full width and centred. A 1000x2000 viewport gives 2160,
     * which is too tall, so the width becomes 1650 * 1000 / 2000 = 825 at full height.
     */
    public void photoediterViewLoadingmethod() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = editorWrapPhotoView.getHeight();

            float imgHeight = editorPhotoEditorView.getGLSurfaceView().getRenderViewport().height;
            float imgWidth = editorPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
            int newHeight = (int) ((screenWidth * imgHeight) / imgWidth);
            RelativeLayout.LayoutParams param;
            if (newHeight <= screenHeight) {
                param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                editorPhotoEditorView.setLayoutParams(param);
                editorPhotoEditorView.setVisibility(View.VISIBLE);
            } else {
                int newWidth = (int) ((screenHeight * imgWidth) / imgHeight);
                param = new RelativeLayout.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                editorPhotoEditorView.setLayoutParams(param);
                editorPhotoEditorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the fit throws, so the loading overlay is always removed after an image
        // change.
        showLoading(false);
    }




    /**
     * Text entry dialog. The user types text, picks a font and a colour, and Done adds the result
     * as a TextSticker to editorPhotoEditorView.
     */
    public class CustomListViewDialog extends Dialog {
        public Activity activity;
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        public Dialog dialog;
        EditText etEnterFont;
        TextView txtFontDone;
        RecyclerView recyclerForFontStyle, recyclerForFontColor;
        String[] colorLabels;
        List<String> assfonts;
        int selectedcolor = 0, selectedfontpos = 0;
        private RecyclerView.LayoutManager mLayoutManager, mLayoutManager2;
        com.xiaopo.flying.sticker.StickerView stickerView;
        /**
         * Field initialisers run after super(a), so getContext() already returns the activity
         * here.
         */
        AssetManager assets = getContext().getAssets();
        TextSticker sticker;

        public CustomListViewDialog(Activity a) {
            super(a);
            dialog = new Dialog(ActivityImageEditor.this);
            assfonts = FontUtils.getListFonts();
            this.activity = a;
            setupLayout();

        }

        /**
         * Keeps the given sticker so the font and colour adapters can work on it. The one-argument
         * constructor leaves it null.
         */
        public CustomListViewDialog(Activity a, com.xiaopo.flying.sticker.StickerView stickerView, TextSticker sticker) {
            super(a);
            dialog = new Dialog(ActivityImageEditor.this);
            assfonts = FontUtils.getListFonts();
            this.activity = a;
            this.stickerView = stickerView;
            this.sticker = sticker;
            setupLayout();
        }

        private void setupLayout() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The title feature must be requested before setContentView, so this comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.layout_for_dialog_text);
            etEnterFont = (EditText) findViewById(R.id.etEnterFont);
            txtFontDone = (TextView) findViewById(R.id.txtFontDone);
            recyclerForFontStyle = (RecyclerView) findViewById(R.id.recyclerForFontStyle);
            recyclerForFontColor = (RecyclerView) findViewById(R.id.recyclerForFontColor);
            // Every entry in this array goes through Color.parseColor, so each must be a valid
            // colour string.
            colorLabels = activity.getResources().getStringArray(R.array.coloros);
            mLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            mLayoutManager2 = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            recyclerForFontStyle.setLayoutManager(mLayoutManager);
            recyclerForFontColor.setLayoutManager(mLayoutManager2);

            Adapter_DisplayFontStyle adapter_displayFontStyle = new Adapter_DisplayFontStyle(activity, assfonts, sticker, etEnterFont);
            Adapter_DisplayFontColor adapter_displayFontColor = new Adapter_DisplayFontColor(activity, colorLabels, sticker, etEnterFont);
            recyclerForFontStyle.setAdapter(adapter_displayFontStyle);

            recyclerForFontColor.setAdapter(adapter_displayFontColor);
            recyclerForFontColor.addOnItemTouchListener(
                    new RecyclerItemClickListener(ActivityImageEditor.this, recyclerForFontColor, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public  void onItemClick(View view, int colorPosition) {
                            selectedcolor = colorPosition;
                            etEnterFont.setHintTextColor(Color.parseColor(colorLabels[selectedcolor]));
                            etEnterFont.setTextColor(Color.parseColor(colorLabels[selectedcolor]));
                        }

                        @Override
                        public  void onLongItemClick(View view, int position) {
                        }
                    })
            );
            recyclerForFontStyle.addOnItemTouchListener(
                    new RecyclerItemClickListener(ActivityImageEditor.this, recyclerForFontStyle, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public  void onItemClick(View view, int position) {
                            selectedfontpos = position;
                            String s = "fonts/" + assfonts.get(selectedfontpos);
                            if (etEnterFont.getText().toString().trim().length() == 0)
                                etEnterFont.setText("Abcd");
                            etEnterFont.setTypeface(Typeface.createFromAsset(assets, s));
                        }

                        @Override
                        public  void onLongItemClick(View view, int position) {

                        }
                    })
            );
            txtFontDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public  void onClick(View v) {

                    // Empty or whitespace-only text just closes the dialog. Otherwise the sticker
                    // takes the EditText's measured size and the chosen colour. The font name is
                    // stored without the "fonts/" prefix.
                    if (etEnterFont.getText().toString().trim().length() == 0) {
                        CustomListViewDialog.this.dismiss();
                    } else {
                        AddTextProperties textProperties = new AddTextProperties();
                        textProperties.setText(etEnterFont.getText().toString());
                        textProperties.setTextColor(Color.parseColor(colorLabels[selectedcolor]));
                        textProperties.setFontName(assfonts.get(selectedfontpos));
                        textProperties.setTextAlign(3);
                        textProperties.setTextSize(12);
                        textProperties.setTextWidth(etEnterFont.getMeasuredWidth());
                        textProperties.setTextHeight(etEnterFont.getMeasuredHeight());
                        TextSticker textSticker = new TextSticker(ActivityImageEditor.this, textProperties);
                        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                        textSticker.setText(etEnterFont.getText().toString());
                        textSticker.resizeText();
                        editorPhotoEditorView.addSticker(textSticker);
                        CustomListViewDialog.this.dismiss();
                    }
                }
            });

        }
    }


    /**
     * Builds one filtered preview per filter from a 100x100 centre-cropped thumbnail of the
     * current image in the background. The list is attached and the panel slid up on the UI
     * thread.
     */
    public class LoadFilterBitmap extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            editorLstBitmapWithFilter.clear();
            editorLstBitmapWithFilter.addAll(FilterUtils.getLstBitmapWithFilter(ThumbnailUtils.extractThumbnail(editorPhotoEditorView.getCurrentBitmap(), 100, 100)));
            Log.d("XXXXXXXX", "LoadFilterBitmap " + editorLstBitmapWithFilter.size());
            return null;
        }

        @Override
        public void onPostExecute(Void nothing) {
            editorRvFilters.setAdapter(new FilterViewAdapter(editorLstBitmapWithFilter, ActivityImageEditor.this, getApplicationContext(), Arrays.asList(FilterUtils.EFFECT_CONFIGS)));
            slideDown(editorRvTools);
            slideUp(filterLayout);
            editorCompareFilter.setVisibility(View.INVISIBLE);
            editorFilterIntensity.setProgress(100);
            showLoading(false);

        }

    }

    /**
     * Same flow as LoadFilterBitmap, using the overlay configurations and the overlay panel.
     */
    public class LoadOverlayBitmap extends AsyncTask<Void, Void, Void> {

        @Override
        public  void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            editorLstBitmapWithOverlay.clear();
            editorLstBitmapWithOverlay.addAll(FilterUtils.getLstBitmapWithOverlay(ThumbnailUtils.extractThumbnail(editorPhotoEditorView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void nothing) {
            editorRvOverlays.setAdapter(new FilterViewAdapter(editorLstBitmapWithOverlay, ActivityImageEditor.this, getApplicationContext(), Arrays.asList(FilterUtils.OVERLAY_CONFIG)));
            slideDown(editorRvTools);
            slideUp(editorOverlayLayout);
            editorCompareOverlay.setVisibility(View.GONE);
            editorOverlayIntensity.setProgress(100);
            showLoading(false);

        }

    }


    /**
     * Receives the "imagepath" file path. It decodes the file through its file Uri, caps the
     * longer side at 1280 px, and rotates the bitmap by its EXIF orientation before returning it.
     */
    public class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            try {
                File file = new File(strings[0]);
                final Uri imagePath = Uri.fromFile(file);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(ActivityImageEditor.this.getContentResolver(), imagePath);
                float originalWidth = (float) bitmap.getWidth();
                float originalHeight = (float) bitmap.getHeight();
                float ratio = Math.max(originalWidth / 1280.0f, originalHeight / 1280.0f);
                if (ratio > 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (originalWidth / ratio), (int) (originalHeight / ratio), false);
                }
                // A second stream is opened for the EXIF reader. If the rotation gives a new
                // bitmap, the scaled one is recycled.
                Bitmap newbitmap = SystemUtil.rotateBitmap(bitmap, new ExifOrientationReader(getContentResolver().openInputStream(imagePath)).getOrientation());
                if (newbitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = newbitmap;
                }
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure while loading ends here with null, and onPostExecute then reports the
            // error and closes the editor.
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A failed load closes the editor instead of leaving it without an image.
            if (bitmap == null) {
                MsgUtil.toastMsg(ActivityImageEditor.this, "Error: Can not open image");
                finish();
                return;
            }
            editorPhotoEditorView.setImageSource(bitmap);
            updateLayout();
        }

    }

    // For Saving and Apply Filters
    public class SaveFilterAsBitmap extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Captures what the GL view currently renders, with the adjust, filter or overlay effect,
         * and makes that capture the new image source.
         */
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // A one-element array lets the anonymous callback write the result from inside its
            // method.
            final Bitmap[] mBitmap = {null};
            editorPhotoEditorView.saveGLSurfaceViewAsBitmap(new OnSaveBitmap() {

                @Override
                public  void onBitmapReady(Bitmap saveBitmap) {
                    storeBitmapinbitmap(mBitmap, saveBitmap);
                }
            });
            // Polls every 100 ms and returns only after the callback has stored a bitmap.
            while (mBitmap[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return mBitmap[0];
        }

        public  void storeBitmapinbitmap(Bitmap[] mBitmap, Bitmap saveBitmap) {

            mBitmap[0] = saveBitmap;

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            editorPhotoEditorView.setImageSource(bitmap);
            // The effect is now in the pixels, so the preview effect is cleared to keep it from
            // being applied a second time.
            editorPhotoEditorView.setFilterEffect("");
            showLoading(false);
        }

    }

    /**
     * Prepares a copy of the current image and a copy blurred with strength 8 in the background,
     * then opens MosaicDialog with both.
     */
    public class ShowMosaicDialog extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        @Override
        public  void onPreExecute() {
            showLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            List<Bitmap> lstBitmap = new ArrayList<>();
            lstBitmap.add(FilterUtils.cloneBitmap(editorPhotoEditorView.getCurrentBitmap()));
            lstBitmap.add(FilterUtils.getBlurImageFromBitmap(editorPhotoEditorView.getCurrentBitmap(), 8));
            return lstBitmap;
        }

        @Override
        public void onPostExecute(List<Bitmap> lstBitmap) {
            showLoading(false);
            MosaicDialog.show(ActivityImageEditor.this, lstBitmap.get(0), lstBitmap.get(1), ActivityImageEditor.this);

        }
    }

    /**
     * The first bitmap is always the current image. For splash the second is black and white and
     * goes into the third slot of SplashDialog.show. For blur it is blurred with strength 3 and
     * goes into the second slot.
     */
    public class ShowSplashDialog extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {

        boolean isSplash;

        public ShowSplashDialog(boolean isSplash) {
            this.isSplash = isSplash;
        }

        @Override
        public  void onPreExecute() {
            showLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            Bitmap bitmap = editorPhotoEditorView.getCurrentBitmap();
            List<Bitmap> lstBitmap = new ArrayList<>();
            lstBitmap.add(bitmap);
            lstBitmap.add(isSplash ? FilterUtils.getBlackAndWhiteImageFromBitmap(bitmap) : FilterUtils.getBlurImageFromBitmap(bitmap, 3));
            return lstBitmap;

        }

        @Override
        public void onPostExecute(List<Bitmap> lstBitmap) {
            if (isSplash)
                SplashDialog.show(ActivityImageEditor.this, lstBitmap.get(0), null, lstBitmap.get(1), ActivityImageEditor.this, true);
            else
                SplashDialog.show(ActivityImageEditor.this, lstBitmap.get(0), lstBitmap.get(1), null, ActivityImageEditor.this, false);
            showLoading(false);
        }


    }

    /**
     * The background bitmap for InstaDialog is the current image blurred with strength 5. The
     * dialog also gets the unblurred current bitmap.
     */
    public class ShowInstaDialog extends AsyncTask<Void, Bitmap, Bitmap> {

        @Override
        public  void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return FilterUtils.getBlurImageFromBitmap(editorPhotoEditorView.getCurrentBitmap(), 5);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            showLoading(false);
            InstaDialog.show(ActivityImageEditor.this, ActivityImageEditor.this, editorPhotoEditorView.getCurrentBitmap(), bitmap);
        }

    }

    // For Saving Stickers
    public class SaveStickerAsBitmap extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The GL surface is hidden while the stickers are captured, and onPostExecute makes it
         * visible again.
         */
        @Override
        public void onPreExecute() {
            editorPhotoEditorView.getGLSurfaceView().setAlpha(0.0f);
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            final Bitmap[] mBitmap = {null};
            // If saveStickerAsBitmap throws, the exception is ignored and the capture is requested
            // again. Otherwise the loop waits, polling every 100 ms, until a bitmap arrives.
            while (mBitmap[0] == null) {
                try {
                    editorPhotoEditor.saveStickerAsBitmap(new OnSaveBitmap() {
                        @Override
                        public  void onBitmapReady(Bitmap saveBitmap) {
                            storeBitmapinbitmap(mBitmap, saveBitmap);
                        }

                    });
                    while (mBitmap[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
            return mBitmap[0];
        }

        public  void storeBitmapinbitmap(Bitmap[] mBitmap, Bitmap saveBitmap) {

            mBitmap[0] = saveBitmap;

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The stickers are now part of the bitmap, so they are removed to avoid drawing them
            // twice. The view is then re-fitted.
            editorPhotoEditorView.setImageSource(bitmap);
            editorPhotoEditorView.getStickers().clear();
            editorPhotoEditorView.getGLSurfaceView().setAlpha(1.0f);
            showLoading(false);
            updateLayout();
        }




    }

    /**
     * Writes the current bitmap to a file and asks the media scanner to index it. When the camera
     * flag is 1 it removes the temporary photo folder. It returns the file path, or null if an
     * exception is thrown. The UI thread then opens the preview or shows an error toast.
     */
    public class SaveBitmapAsFile extends AsyncTask<Void, String, String> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public String doInBackground(Void... voids) {
            File file = FileUtils.saveBitmapAsFilephoto(editorPhotoEditorView.getCurrentBitmap());
            try {
                Context context = getApplicationContext();
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public  void onMediaScannerConnected() {
                            }

                            @Override
                            public  void onScanCompleted(String path, Uri uri) {
                            }
                        });
                // delete temp files
                if (editorImagefromcamerafordeleteflag == 1) {
                    // Files are deleted before the folder, because File.delete removes only an
                    // empty directory. listFiles returns null when the path cannot be listed,
                    // which the check below handles.
                    File dir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "CollageMakerPhoto" + File.separator + ".tempphoto");
                    if (dir.exists()) {
                        File hiddenFiles[] = dir.listFiles();
                        if (hiddenFiles != null && hiddenFiles.length > 0) {
                            for (int i = 0; i < hiddenFiles.length; i++) {
                                hiddenFiles[i].delete();
                            }
                        }
                        dir.delete();
                    }

                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            showLoading(false);

            if (result == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();

            } else {
                // On success the event is logged, the preview opens with "outpath" and "editor"
                // set to true, and the editor finishes.
                AnalyticsLogger.logEvent(ActivityImageEditor.this, "ActivityImageEditor_Intent", "saveEditImage", "ActivityPreview");


                Intent intent = new Intent(ActivityImageEditor.this, ActivityPreview.class);
                intent.putExtra("outpath", result);
                intent.putExtra("editor", true);
                startActivity(intent);
                finish();
            }
        }

    }

}
