/*
 * Inflates the camera screen's layout and wraps every view the screen's code uses in one object of
 * final fields, so views are looked up once instead of on each use. The static inflate method is
 * the entry point: it inflates the layout, then uses requireView to find each view by ID, checking
 * each one and casting it to its widget type. Views inside included sub-layouts are searched only
 * within their include's subtree. Those views are grouped into smaller binding objects such as
 * HeaderBinding, FourViewBinding and ContainerBinding, which the constructor stores next to the
 * plain views. A missing view stops inflation at once with an exception, so a binding object
 * exists only when every listed view was found.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.HorizontalWheelPicker;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.otaliastudios.cameraview.CameraView;

/**
 * Holds view references only. All fields are final and set once in the constructor, so the object
 * never changes which views it points at, though the views themselves stay mutable.
 */
public final class CameraActivityBinding {
    /**
     * The inflated root itself, cast in inflate. Every other field here is a view or group found
     * below it.
     */
    public final ConstraintLayout rootLayout;
    public final CameraView camera;
    public final LinearLayout capturePicture;
    public final View grayOverlay;
    public final ConstraintLayout gridShotLayout;
    /**
     * Built from the header include's root and four of its image views. The header's spacer and
     * inner layout IDs are only checked for presence, never stored.
     */
    public final HeaderBinding headerLayout;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView imgFaighten;
    public final ImageView imgFirstShot;
    public final View imgFlash;
    public final ImageView imgFront;
    public final ImageView imgLast;
    public final TextView imgMinus;
    public final TextView imgPlus;
    public final ImageView imgPreview;
    /**
     * Groups seven image views and five Space views from the all-items include. The include's own
     * root view is not kept.
     */
    public final IncludeAllItemsBinding includeAllItems;
    /**
     * Shares the ContainerBinding type with includeFilterNew even though the two are built from
     * different widget types: a ConstraintLayout root with two TextViews here, and a LinearLayout
     * root with an ImageView and a RecyclerView there.
     */
    public final ContainerBinding includeBrusht;
    public final HorizontalWheelPicker includeCameraBottom;
    public final ContainerBinding includeFilterNew;
    public final HeaderBinding2 includeFlash;
    /**
     * Holds the group built from the include_grid_pro views, not a layout: four grid option image
     * views.
     */
    public final FourViewBinding layoutGridProFrame;
    public final GridShotBinding includeGridShot;
    /**
     * Holds the group built from the include_pro_layout views: eight image views.
     */
    public final IncludeProBinding layoutProFrame;
    public final FourIconBinding includeRatioCameraNew;
    public final SceWhiteBinding includeSceWhite;
    /**
     * The FourViewBinding type serves three groups: grid options, timer, and zoom. Its constructor
     * therefore takes ImageViews and TextViews alike, and the meaning of each slot depends on the
     * group.
     */
    public final FourViewBinding includeTimerCamera;
    public final FiveIconBinding includeWhite;
    public final FourViewBinding includeZoom;
    public final LinearLayout layoutAllItems;
    public final LinearLayout layoutBrust;
    public final LinearLayout layoutFilter;
    public final LinearLayout layoutFilterIphone;
    public final LinearLayout layoutFirst;
    public final ConstraintLayout layoutFlash;
    public final LinearLayout layoutFlashCapture;
    public final LinearLayout layoutFont;
    public final LinearLayout layoutGridPro;
    public final LinearLayout layoutGridShot;
    public final LinearLayout layoutHd;
    public final LinearLayout layoutPro;
    public final LinearLayout layoutRatioCamera;
    public final LinearLayout layoutSceWhite;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final LinearLayout layoutTime;
    public final LinearLayout layoutTimer;
    public final LinearLayout layoutTimerCamera;
    public final LinearLayout layoutWhite;
    public final LinearLayout layoutZoom;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    /**
     * The seek bar widget itself. vSeekBar below is the LinearLayout container found under a
     * separate ID.
     */
    public final VerticalSeekBar mySeekBar;
    public final TextView textViewShortVideoSecond;
    public final TextureView textureView;
    public final TextView txtHd;
    public final TextView txtRemoveGrid;
    public final TextView txtTime;
    public final TextView txtTimeReverse;
    /**
     * Found under R.id.vSeekBar and cast to LinearLayout, so it is a container, unlike the seek
     * bar in mySeekBar.
     */
    public final LinearLayout vSeekBar;

    /**
     * Assigns each parameter to its field with no checks. The non-null guarantee comes from
     * inflate, which passes only views returned by requireView; a direct caller gets no such
     * check. Many parameters share a type (LinearLayout, ImageView, FourViewBinding), so swapping
     * two arguments still compiles but binds the wrong view.
     */
    public CameraActivityBinding(
            ConstraintLayout rootLayout, CameraView camera, LinearLayout capturePicture, View grayOverlay, ConstraintLayout gridShotLayout, HeaderBinding headerLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imgFaighten, ImageView imgFirstShot, View imgFlash, ImageView imgFront, ImageView imgLast, TextView imgMinus, TextView imgPlus, ImageView imgPreview, IncludeAllItemsBinding includeAllItems, ContainerBinding includeBrusht, HorizontalWheelPicker includeCameraBottom, ContainerBinding includeFilterNew, HeaderBinding2 includeFlash, FourViewBinding layoutGridProFrame, GridShotBinding includeGridShot, IncludeProBinding layoutProFrame, FourIconBinding includeRatioCameraNew, SceWhiteBinding includeSceWhite, FourViewBinding includeTimerCamera, FiveIconBinding includeWhite, FourViewBinding includeZoom, LinearLayout layoutAllItems, LinearLayout layoutBrust, LinearLayout layoutFilter, LinearLayout layoutFilterIphone, LinearLayout layoutFirst, ConstraintLayout layoutFlash, LinearLayout layoutFlashCapture, LinearLayout layoutFont, LinearLayout layoutGridPro, LinearLayout layoutGridShot, LinearLayout layoutHd, LinearLayout layoutPro, LinearLayout layoutRatioCamera, LinearLayout layoutSceWhite, LinearLayout layoutSecond, LinearLayout layoutThird, LinearLayout layoutTime, LinearLayout layoutTimer, LinearLayout layoutTimerCamera, LinearLayout layoutWhite, LinearLayout layoutZoom, LinearLayout linearLayout2, LinearLayout linearLayout3, VerticalSeekBar mySeekBar, TextView textViewShortVideoSecond, TextureView textureView, TextView txtHd, TextView txtRemoveGrid, TextView txtTime, TextView txtTimeReverse, LinearLayout vSeekBar) {
        this.rootLayout = rootLayout;
        this.camera = camera;
        this.capturePicture = capturePicture;
        this.grayOverlay = grayOverlay;
        this.gridShotLayout = gridShotLayout;
        this.headerLayout = headerLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imgFaighten = imgFaighten;
        this.imgFirstShot = imgFirstShot;
        this.imgFlash = imgFlash;
        this.imgFront = imgFront;
        this.imgLast = imgLast;
        this.imgMinus = imgMinus;
        this.imgPlus = imgPlus;
        this.imgPreview = imgPreview;
        this.includeAllItems = includeAllItems;
        this.includeBrusht = includeBrusht;
        this.includeCameraBottom = includeCameraBottom;
        this.includeFilterNew = includeFilterNew;
        this.includeFlash = includeFlash;
        this.layoutGridProFrame = layoutGridProFrame;
        this.includeGridShot = includeGridShot;
        this.layoutProFrame = layoutProFrame;
        this.includeRatioCameraNew = includeRatioCameraNew;
        this.includeSceWhite = includeSceWhite;
        this.includeTimerCamera = includeTimerCamera;
        this.includeWhite = includeWhite;
        this.includeZoom = includeZoom;
        this.layoutAllItems = layoutAllItems;
        this.layoutBrust = layoutBrust;
        this.layoutFilter = layoutFilter;
        this.layoutFilterIphone = layoutFilterIphone;
        this.layoutFirst = layoutFirst;
        this.layoutFlash = layoutFlash;
        this.layoutFlashCapture = layoutFlashCapture;
        this.layoutFont = layoutFont;
        this.layoutGridPro = layoutGridPro;
        this.layoutGridShot = layoutGridShot;
        this.layoutHd = layoutHd;
        this.layoutPro = layoutPro;
        this.layoutRatioCamera = layoutRatioCamera;
        this.layoutSceWhite = layoutSceWhite;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutTime = layoutTime;
        this.layoutTimer = layoutTimer;
        this.layoutTimerCamera = layoutTimerCamera;
        this.layoutWhite = layoutWhite;
        this.layoutZoom = layoutZoom;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.mySeekBar = mySeekBar;
        this.textViewShortVideoSecond = textViewShortVideoSecond;
        this.textureView = textureView;
        this.txtHd = txtHd;
        this.txtRemoveGrid = txtRemoveGrid;
        this.txtTime = txtTime;
        this.txtTimeReverse = txtTimeReverse;
        this.vSeekBar = vSeekBar;
    }

    // Finds a required child of parent, or throws naming the missing ID.
    private static View requireView(View parent, int id) {
        // findViewById also matches parent itself and searches its whole subtree, returning the
        // first match. Passing an include's root limits the search to that include.
        View found = parent.findViewById(id);
        // A null result is the only failure signal here. A found view of the wrong type is not
        // detected until the caller's cast throws ClassCastException.
        if (found == null) {
            // getResourceName gives the full package:type/entry name, so the message names the
            // exact ID that is absent from the inflated layout.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * Inflates activity_camera and resolves every required view before building the object, so
     * either a fully populated binding comes back or an exception is thrown partway and nothing is
     * returned. Lookups run top to bottom; the first missing ID ends the call.
     */
    public static CameraActivityBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view is only created: nothing is attached to
        // a container, and the root's own layout_ attributes have no parent to apply to. The
        // caller must put the root on screen itself.
        View root = inflater.inflate(R.layout.activity_camera, null, false);
        // Presence check only: the result is discarded, but a missing SeekBar ID still makes
        // inflate throw.
        requireView(root, R.id.SeekBar);
        CameraView camera = (CameraView) requireView(root, R.id.camera);
        LinearLayout capturePicture = (LinearLayout) requireView(root, R.id.capturePicture);
        // Root cast. If the layout's top element is not a ConstraintLayout, this throws
        // ClassCastException before any field exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        View grayOverlay = requireView(root, R.id.grayOverlay);
        // Another presence-only check; grid_first_shot is required to exist but not stored.
        requireView(root, R.id.grid_first_shot);
        ConstraintLayout gridShotLayout = (ConstraintLayout) requireView(root, R.id.grid_shot_layout);

        // Header lookups are scoped to this include because IDs such as space1, space3 and
        // linearLayout9 recur in other includes. A root-wide search would return whichever copy
        // comes first.
        View headerLayout = requireView(root, R.id.header_layout);
        ConstraintLayout headerRoot = (ConstraintLayout) headerLayout;
        ImageView imgFilter = (ImageView) requireView(headerLayout, R.id.img_filter);
        ImageView imgFlashCaptureHdr = (ImageView) requireView(headerLayout, R.id.img_flash_capture_hdr);
        ImageView imgSetting = (ImageView) requireView(headerLayout, R.id.img_setting);
        ImageView imgUp = (ImageView) requireView(headerLayout, R.id.img_up);
        // These five header IDs are only checked. Removing one from the header layout still breaks
        // inflation even though nothing here uses it.
        requireView(headerLayout, R.id.linearLayout);
        requireView(headerLayout, R.id.space1);
        requireView(headerLayout, R.id.space3);
        requireView(headerLayout, R.id.space5);
        requireView(headerLayout, R.id.space6);
        // Takes the header root first, then the four image views in that fixed order.
        HeaderBinding header = new HeaderBinding(headerRoot, imgFilter, imgFlashCaptureHdr, imgSetting, imgUp);

        // Nine image views looked up from the root under consecutive IDs, each required and cast
        // to ImageView.
        ImageView imageView1 = (ImageView) requireView(root, R.id.imageView1);
        ImageView imageView2 = (ImageView) requireView(root, R.id.imageView2);
        ImageView imageView3 = (ImageView) requireView(root, R.id.imageView3);
        ImageView imageView4 = (ImageView) requireView(root, R.id.imageView4);
        ImageView imageView5 = (ImageView) requireView(root, R.id.imageView5);
        ImageView imageView6 = (ImageView) requireView(root, R.id.imageView6);
        ImageView imageView7 = (ImageView) requireView(root, R.id.imageView7);
        ImageView imageView8 = (ImageView) requireView(root, R.id.imageView8);
        ImageView imageView9 = (ImageView) requireView(root, R.id.imageView9);
        ImageView imgFaighten = (ImageView) requireView(root, R.id.img_faighten);
        ImageView imgFirstShot = (ImageView) requireView(root, R.id.img_first_shot);
        // Kept as a plain View with no cast, so the layout may use any widget type under
        // img_flash.
        View imgFlash = requireView(root, R.id.img_flash);
        ImageView imgFront = (ImageView) requireView(root, R.id.img_front);
        ImageView imgLast = (ImageView) requireView(root, R.id.imgLast);
        // img_minus and img_plus are cast to TextView, so the layout must declare text-capable
        // widgets under these IDs despite their prefix.
        TextView imgMinus = (TextView) requireView(root, R.id.img_minus);
        TextView imgPlus = (TextView) requireView(root, R.id.img_plus);
        ImageView imgPreview = (ImageView) requireView(root, R.id.img_preview);

        // Lookups here are scoped to the all-items include. Its spacer IDs and linearLayout9 also
        // exist in the pro include, and scoping keeps each check on its own copy.
        View includeAllItems = requireView(root, R.id.include_all_items);
        ImageView imgAllFilter = (ImageView) requireView(includeAllItems, R.id.img_all_filter);
        ImageView imgAllFlash = (ImageView) requireView(includeAllItems, R.id.img_all_flash);
        ImageView imgAllRatio = (ImageView) requireView(includeAllItems, R.id.img_all_ratio);
        ImageView imgAllTimer = (ImageView) requireView(includeAllItems, R.id.img_all_timer);
        ImageView imgHdr = (ImageView) requireView(includeAllItems, R.id.img_hdr);
        ImageView imgNight = (ImageView) requireView(includeAllItems, R.id.img_night);
        ImageView imgPro = (ImageView) requireView(includeAllItems, R.id.img_pro);
        // linearLayout9, scroll_all_item and space1, space2 and space5 are presence-only; only
        // spaces 3, 4, 6, 7 and 9 are cast and passed on.
        requireView(includeAllItems, R.id.linearLayout9);
        requireView(includeAllItems, R.id.scroll_all_item);
        requireView(includeAllItems, R.id.space1);
        requireView(includeAllItems, R.id.space2);
        // Cast to Space. If the layout puts another widget under space3, this throws
        // ClassCastException.
        Space allItemsSpace3 = (Space) requireView(includeAllItems, R.id.space3);
        Space allItemsSpace4 = (Space) requireView(includeAllItems, R.id.space4);
        requireView(includeAllItems, R.id.space5);
        Space allItemsSpace6 = (Space) requireView(includeAllItems, R.id.space6);
        Space allItemsSpace7 = (Space) requireView(includeAllItems, R.id.space7);
        Space allItemsSpace9 = (Space) requireView(includeAllItems, R.id.space9);
        // Seven image views, then five Space views, in this exact order; the constructor tells
        // them apart only by position.
        IncludeAllItemsBinding includeAllItemsBinding = new IncludeAllItemsBinding(imgAllFilter, imgAllFlash, imgAllRatio,
                imgAllTimer, imgHdr, imgNight, imgPro, allItemsSpace3, allItemsSpace4, allItemsSpace6, allItemsSpace7,
                allItemsSpace9);

        // This include's root is itself cast to ConstraintLayout and passed as the first
        // constructor argument along with its two text views.
        View includeBrusht = requireView(root, R.id.include_brusht);
        TextView txtBrustCount = (TextView) requireView(includeBrusht, R.id.txt_brust_count);
        TextView txtTimeBrust1 = (TextView) requireView(includeBrusht, R.id.txt_TimeBrust1);
        ContainerBinding brustBinding = new ContainerBinding((ConstraintLayout) includeBrusht, txtBrustCount, txtTimeBrust1);

        // Stored directly as the custom picker view, with no wrapper group, because only the
        // single view is needed.
        HorizontalWheelPicker includeCameraBottom = (HorizontalWheelPicker) requireView(root, R.id.includeCameraBottom);

        // Unlike the previous include, this root is cast to LinearLayout before being handed to
        // ContainerBinding.
        View includeFilterNew = requireView(root, R.id.include_filter_new);
        ImageView filterNewIcon = (ImageView) requireView(includeFilterNew, R.id.filter_new_icon);
        RecyclerView recycleviewFilter = (RecyclerView) requireView(includeFilterNew, R.id.recycleview_filter);
        ContainerBinding filterBinding = new ContainerBinding((LinearLayout) includeFilterNew, filterNewIcon, recycleviewFilter);

        // Looked up as include_flash_layout; the include root is searched but not passed to
        // HeaderBinding2, which gets the icon and three text views only.
        View includeFlash = requireView(root, R.id.include_flash_layout);
        ImageView flashIcon = (ImageView) requireView(includeFlash, R.id.flash_icon);
        TextView txtAutoFlash = (TextView) requireView(includeFlash, R.id.txt_auto_flash);
        TextView txtOffFlash = (TextView) requireView(includeFlash, R.id.txt_off_flash);
        TextView txtOnFlash = (TextView) requireView(includeFlash, R.id.txt_on_flash);
        HeaderBinding2 flashBinding = new HeaderBinding2(flashIcon, txtAutoFlash, txtOffFlash, txtOnFlash);

        // Four grid option images, all required. The group is stored in the layoutGridProFrame
        // field.
        View includeGridPro = requireView(root, R.id.include_grid_pro);
        ImageView grid3x3 = (ImageView) requireView(includeGridPro, R.id.grid3x3);
        ImageView grid4x4 = (ImageView) requireView(includeGridPro, R.id.grid4x4);
        ImageView gridDrawPie = (ImageView) requireView(includeGridPro, R.id.gridDrawPie);
        ImageView noGird = (ImageView) requireView(includeGridPro, R.id.noGird);
        FourViewBinding gridProBinding = new FourViewBinding(grid3x3, grid4x4, gridDrawPie, noGird);

        // The seven selection images are passed in the order fifth, first, fourth, second, seven,
        // six, third. GridShotBinding receives them by position, so this order has to match its
        // constructor.
        View includeGridShot = requireView(root, R.id.include_grid_shot);
        ImageView gridShotFifth = (ImageView) requireView(includeGridShot, R.id.img_grid_shot_selected_fifth);
        ImageView gridShotFirst = (ImageView) requireView(includeGridShot, R.id.img_grid_shot_selected_first);
        ImageView gridShotFourth = (ImageView) requireView(includeGridShot, R.id.img_grid_shot_selected_fourth);
        ImageView gridShotSecond = (ImageView) requireView(includeGridShot, R.id.img_grid_shot_selected_second);
        ImageView gridShotSeven = (ImageView) requireView(includeGridShot, R.id.img_grid_shot_selected_seven);
        ImageView gridShotSix = (ImageView) requireView(includeGridShot, R.id.img_grid_shot_selected_six);
        ImageView gridShotThird = (ImageView) requireView(includeGridShot, R.id.img_grid_shot_selected_third);
        GridShotBinding gridShotBinding = new GridShotBinding(gridShotFifth, gridShotFirst, gridShotFourth, gridShotSecond,
                gridShotSeven, gridShotSix, gridShotThird);

        // Lookups are scoped to the pro include. It repeats linearLayout9, scroll_all_item and
        // space1 through space7 from the all-items include and adds space8; the ten layout IDs
        // here are checked but not stored.
        View layoutProAll = requireView(root, R.id.include_pro_layout);
        ImageView imgGridShotPro = (ImageView) requireView(layoutProAll, R.id.img_grid_shot_pro);
        ImageView imgPro1 = (ImageView) requireView(layoutProAll, R.id.img_pro1);
        ImageView imgProGrid = (ImageView) requireView(layoutProAll, R.id.img_pro_grid);
        ImageView imgProQrScan = (ImageView) requireView(layoutProAll, R.id.img_pro_qr_scan);
        ImageView imgProSceBalance = (ImageView) requireView(layoutProAll, R.id.img_pro_sce_balance);
        ImageView imgProTouch = (ImageView) requireView(layoutProAll, R.id.img_pro_touch);
        ImageView imgProWhiteBalance = (ImageView) requireView(layoutProAll, R.id.img_pro_white_balance);
        ImageView imgVintagePro = (ImageView) requireView(layoutProAll, R.id.img_vintage_pro);
        requireView(layoutProAll, R.id.linearLayout9);
        requireView(layoutProAll, R.id.scroll_all_item);
        requireView(layoutProAll, R.id.space1);
        requireView(layoutProAll, R.id.space2);
        requireView(layoutProAll, R.id.space3);
        requireView(layoutProAll, R.id.space4);
        requireView(layoutProAll, R.id.space5);
        requireView(layoutProAll, R.id.space6);
        requireView(layoutProAll, R.id.space7);
        requireView(layoutProAll, R.id.space8);
        // Eight image views in the order the constructor expects; the result goes into the
        // layoutProFrame field.
        IncludeProBinding proBinding = new IncludeProBinding(imgGridShotPro, imgPro1, imgProGrid, imgProQrScan,
                imgProSceBalance, imgProTouch, imgProWhiteBalance, imgVintagePro);

        // Four ratio images, all cast to ImageView and wrapped in FourIconBinding in this order.
        View includeRatioCameraNew = requireView(root, R.id.include_ratio_camera_new);
        ImageView ratio = (ImageView) requireView(includeRatioCameraNew, R.id.ratio);
        ImageView ration16x9 = (ImageView) requireView(includeRatioCameraNew, R.id.ration_16_9);
        ImageView ration3x4 = (ImageView) requireView(includeRatioCameraNew, R.id.ration_3_4);
        ImageView rationFull = (ImageView) requireView(includeRatioCameraNew, R.id.ration_full);
        FourIconBinding fourIconBinding = new FourIconBinding(ratio, ration16x9, ration3x4, rationFull);

        // Three image views from the sce_white include, grouped as first, second, third.
        View includeSceWhite = requireView(root, R.id.include_sce_white);
        ImageView sceFirst = (ImageView) requireView(includeSceWhite, R.id.sce_first);
        ImageView sceSecond = (ImageView) requireView(includeSceWhite, R.id.sce_second);
        ImageView sceThird = (ImageView) requireView(includeSceWhite, R.id.sce_third);
        SceWhiteBinding sceWhiteBinding = new SceWhiteBinding(sceFirst, sceSecond, sceThird);

        // Timer group: one ImageView followed by three TextViews, passed as icon, 10s, 3s, off.
        // This matches the slot order FourViewBinding gets from the other two groups only by
        // position.
        View includeTimerCamera = requireView(root, R.id.include_timer_camera_new);
        ImageView timerIcon = (ImageView) requireView(includeTimerCamera, R.id.timer_icon);
        TextView txtTimer10s = (TextView) requireView(includeTimerCamera, R.id.txt_timer_10s);
        TextView txtTimer3s = (TextView) requireView(includeTimerCamera, R.id.txt_timer_3s);
        TextView txtTimerOff = (TextView) requireView(includeTimerCamera, R.id.txt_timer_off);
        FourViewBinding timerBinding = new FourViewBinding(timerIcon, txtTimer10s, txtTimer3s, txtTimerOff);

        // Five image views passed in the order first, five, fourth, second, third. FiveIconBinding
        // sees only positions, so reordering these arguments changes which image each slot holds.
        View includeWhite = requireView(root, R.id.include_white);
        ImageView whiteFirst = (ImageView) requireView(includeWhite, R.id.white_first);
        ImageView whiteFive = (ImageView) requireView(includeWhite, R.id.white_five);
        ImageView whiteFourth = (ImageView) requireView(includeWhite, R.id.white_fourth);
        ImageView whiteSecond = (ImageView) requireView(includeWhite, R.id.white_second);
        ImageView whiteThird = (ImageView) requireView(includeWhite, R.id.white_third);
        FiveIconBinding whiteBinding = new FiveIconBinding(whiteFirst, whiteFive, whiteFourth, whiteSecond, whiteThird);

        // Zoom group of four TextViews, passed in the order one, point five, three, two. Each
        // slot's meaning differs from the grid and timer groups that share this type.
        View includeZoom = requireView(root, R.id.include_zoom);
        TextView zoomOnex = (TextView) requireView(includeZoom, R.id.zoom_onex);
        TextView zoomPointFive = (TextView) requireView(includeZoom, R.id.zoom_ponit_five);
        TextView zoomThreex = (TextView) requireView(includeZoom, R.id.zoom_threex);
        TextView zoomTwox = (TextView) requireView(includeZoom, R.id.zoom_twox);
        FourViewBinding zoomBinding = new FourViewBinding(zoomOnex, zoomPointFive, zoomThreex, zoomTwox);

        // The remaining containers and widgets are searched from the root, so each ID must be
        // unique in the whole tree or the first match in traversal order is taken.
        LinearLayout layoutAllItems = (LinearLayout) requireView(root, R.id.layout_all_items);
        LinearLayout layoutBrust = (LinearLayout) requireView(root, R.id.layout_brust);
        LinearLayout layoutFilter = (LinearLayout) requireView(root, R.id.layout_filter);
        LinearLayout layoutFilterIphone = (LinearLayout) requireView(root, R.id.layout_filter_iphone);
        LinearLayout layoutFirst = (LinearLayout) requireView(root, R.id.layout_first);
        ConstraintLayout layoutFlash = (ConstraintLayout) requireView(root, R.id.layout_flash);
        LinearLayout layoutFlashCapture = (LinearLayout) requireView(root, R.id.layout_flash_capture);
        LinearLayout layoutFont = (LinearLayout) requireView(root, R.id.layout_font);
        LinearLayout layoutGridPro = (LinearLayout) requireView(root, R.id.layout_grid_pro);
        LinearLayout layoutGridShot = (LinearLayout) requireView(root, R.id.layout_grid_shot);
        LinearLayout layoutHd = (LinearLayout) requireView(root, R.id.layout_hd);
        LinearLayout layoutPro = (LinearLayout) requireView(root, R.id.layout_pro);
        LinearLayout layoutRatioCamera = (LinearLayout) requireView(root, R.id.layout_ratio_camera);
        LinearLayout layoutSceWhite = (LinearLayout) requireView(root, R.id.layout_sce_white);
        LinearLayout layoutSecond = (LinearLayout) requireView(root, R.id.layout_second);
        LinearLayout layoutThird = (LinearLayout) requireView(root, R.id.layout_third);
        LinearLayout layoutTime = (LinearLayout) requireView(root, R.id.layout_time);
        LinearLayout layoutTimer = (LinearLayout) requireView(root, R.id.layout_timer);
        LinearLayout layoutTimerCamera = (LinearLayout) requireView(root, R.id.layout_timer_camera);
        LinearLayout layoutWhite = (LinearLayout) requireView(root, R.id.layout_white);
        LinearLayout layoutZoom = (LinearLayout) requireView(root, R.id.layout_zoom);
        LinearLayout linearLayout2 = (LinearLayout) requireView(root, R.id.linearLayout2);
        LinearLayout linearLayout3 = (LinearLayout) requireView(root, R.id.linearLayout3);
        // Presence-only check of the ll container.
        requireView(root, R.id.ll);
        VerticalSeekBar mySeekBar = (VerticalSeekBar) requireView(root, R.id.mySeekBar);
        // Presence-only check from the root. The include_filter_new subtree already holds a view
        // with this ID, and the root-wide search reaches it, so this passes whenever that one
        // exists.
        requireView(root, R.id.recycleview_filter);
        TextView textViewShortVideoSecond = (TextView) requireView(root, R.id.textView_shortVideo_second);
        // Cast to TextureView; the layout must declare this exact widget type under textureView.
        TextureView textureView = (TextureView) requireView(root, R.id.textureView);
        TextView txtHd = (TextView) requireView(root, R.id.txt_hd);
        TextView txtRemoveGrid = (TextView) requireView(root, R.id.txt_remove_grid);
        TextView txtTime = (TextView) requireView(root, R.id.txt_time);
        TextView txtTimeReverse = (TextView) requireView(root, R.id.txt_time_reverse);
        // The container around the seek bar, required as a LinearLayout.
        LinearLayout vSeekBar = (LinearLayout) requireView(root, R.id.vSeekBar);

        // The root goes first, then the arguments follow the constructor's parameter order
        // exactly. Each group binding takes the slot typed for it, and the plain views fill the
        // rest in declaration order.
        return new CameraActivityBinding(constraintLayout, camera, capturePicture, grayOverlay, gridShotLayout, header,
                imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8,
                imageView9, imgFaighten, imgFirstShot, imgFlash, imgFront, imgLast, imgMinus, imgPlus, imgPreview,
                includeAllItemsBinding, brustBinding, includeCameraBottom, filterBinding, flashBinding, gridProBinding,
                gridShotBinding, proBinding, fourIconBinding, sceWhiteBinding, timerBinding, whiteBinding, zoomBinding,
                layoutAllItems, layoutBrust, layoutFilter, layoutFilterIphone, layoutFirst, layoutFlash,
                layoutFlashCapture, layoutFont, layoutGridPro, layoutGridShot, layoutHd, layoutPro, layoutRatioCamera,
                layoutSceWhite, layoutSecond, layoutThird, layoutTime, layoutTimer, layoutTimerCamera, layoutWhite,
                layoutZoom, linearLayout2, linearLayout3, mySeekBar, textViewShortVideoSecond, textureView, txtHd,
                txtRemoveGrid, txtTime, txtTimeReverse, vSeekBar);
    }
}
