/*
 * Shows the media items of one folder in a full-screen pager, newest first, with a title of Today,
 * Yesterday or the day taken, plus an action menu. loadMedia streams items from MediaLoader on an
 * I/O thread to addMediaItem on the main thread, which appends each one, re-sorts and refreshes
 * the pager. mediaItems is the one list that the pager, the slideshow and every action read. Tap
 * handlers are small listener classes whose int kind picks the action. Details and edit wait for
 * an interstitial, details reach IphoneCam_ActivityFileDetails through static fields, and back
 * closes the menu, then the slideshow, then leaves after a back ad.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Utils.MyApp;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import adapter.MediaPagerAdapter;
import cache.MediaCache;
import loader.MediaLoader;
import media.MediaFolder;
import media.MediaItem;
import resolution.ResolutionInfo;
import viewer.MediaFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class IphoneCam_ProGalleryActivity extends AppCompatActivity {

    /**
     * Holds the loader subscription from loadMedia. onDestroy clears it so no further item reaches
     * addMediaItem after the views are gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs the slideshow steps. Calling removeCallbacksAndMessages(null) on it is what stops a
     * slideshow, in showSlideShow, onBackPressed and onDestroy.
     */
    private final Handler slideHandler = new Handler();

    /**
     * Created in onCreate before loadMedia runs, because loadMedia and addMediaItem call
     * notifyDataSetChanged on it.
     */
    public GalleryPagerAdapter pagerAdapter;
    public ViewPager galleryPager;
    public ImageView backButton;
    public ImageView menuButton;
    public CardView menuCard;
    public TextView slideshowText;
    public TextView rotateText;
    public TextView renameText;
    public TextView setAsText;
    public TextView detailText;
    public TextView mapText;

    public LinearLayout editLayout;
    public LinearLayout shareLayout;
    public LinearLayout deleteLayout;
    public LinearLayout detailLayout;
    public RelativeLayout hideShowLayout;

    public RelativeLayout menuListLayout;
    public TextView errorText;
    public TextView titleNameText;
    public TextView titleTimeText;
    public RelativeLayout progressLayout;
    public RelativeLayout slideShowLayout;
    public ViewPager slideShowPager;

    /**
     * Static hand-off to IphoneCam_ActivityFileDetails, which reads both fields in its onCreate.
     */
    public static MediaItem currentMediaItem;
    public static ResolutionInfo currentResolution;

    public File directory;
    /**
     * Backs the gallery pager, whose page count is this list's size, and the slideshow.
     * addMediaItem keeps it sorted newest first, and delete removes entries from it.
     */
    public final ArrayList<MediaItem> mediaItems = new ArrayList();
    /**
     * Maps page position to live fragment. GalleryPagerAdapter.instantiateItem and destroyItem
     * keep it current, and rotateCurrent finds the current page here, so only pages the pager
     * still holds can be found.
     */
    public final SparseArray<Fragment> fragments = new SparseArray();
    /**
     * Filled from the intent's name extra. The delayed search in onCreate matches file base names
     * against it.
     */
    public String targetName = "";
    /**
     * The page to jump to once the targetName search finds a match. It comes from the adp extra
     * and defaults to 0.
     */
    public int targetPosition = 0;


    /**
     * Called once per loaded item. Re-sorting after each append keeps index 0 the newest item
     * loaded so far. The title and action visibility below are set from index 0, not from the page
     * on screen; onPageScrolled takes over once the user scrolls.
     */
    @SuppressLint("WrongConstant")
    public final void addMediaItem(MediaItem mediaItem) {
        mediaItems.add(mediaItem);
        Collections.sort(mediaItems, new MediaItemComparator(0));

        if (mediaItems.size() == 0) {
            errorText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            return;
        }

        // GalleryPagerAdapter reports every page as changed, so this rebuilds the visible pages in
        // the new order.
        pagerAdapter.notifyDataSetChanged();
        errorText.setVisibility(View.GONE);
        mediaItems.size();

        Date today = new Date();

        // "Yesterday" is now minus 86,400,000 ms (24 h). The comparisons below use the
        // "dd MMMM yyyy" text only.
        Date yesterday = new Date(today.getTime() - (1000 * 60 * 60 * 24));
        Date currentDate = new Date(System.currentTimeMillis());
        DateFormat format = new SimpleDateFormat("dd MMMM yyyy");
        // A match with now gives "Today" and a match with 24 h earlier gives "Yesterday"; the
        // comparison ignores case. Any other day shows the day and month with no year, and the
        // time line is "hh:mm a" in every branch.
        if (format.format(currentDate)
                .equalsIgnoreCase(android.text.format.DateFormat.format("dd MMMM yyyy", new Date(mediaItems.get(0).getDateTaken())).toString())) {
            titleNameText.setText("Today");
            titleTimeText.setText(android.text.format.DateFormat.format("hh:mm a", new Date(mediaItems.get(0).getDateTaken())).toString());
        } else if (new SimpleDateFormat("dd MMMM yyyy").format(yesterday).equalsIgnoreCase(android.text.format.DateFormat.format("dd MMMM yyyy", new Date(mediaItems.get(0).getDateTaken())).toString())) {
            titleNameText.setText("Yesterday");
            titleTimeText.setText(android.text.format.DateFormat.format("hh:mm a", new Date(mediaItems.get(0).getDateTaken())).toString());
        } else {
            titleNameText.setText(android.text.format.DateFormat.format("dd MMMM", new Date(mediaItems.get(0).getDateTaken())).toString());
            titleTimeText.setText(android.text.format.DateFormat.format("hh:mm a", new Date(mediaItems.get(0).getDateTaken())).toString());
        }
        // The first item sets the pager to the first page.
        if (mediaItems.size() == 1) {
            galleryPager.setCurrentItem(0);
        }
        // Videos and GIFs hide edit and rotate. mimeType is read directly here, so each loaded
        // item needs one.
        if(mediaItems.get(0).mimeType.startsWith("video") || mediaItems.get(0).mimeType.endsWith("gif")) {
            editLayout.setVisibility(View.GONE);
            rotateText.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.VISIBLE);
            rotateText.setVisibility(View.VISIBLE);
        }
        detailLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        // The map entry needs both coordinates to be nonzero, so an item at latitude 0 with a real
        // longitude also hides it.
        if( mediaItems.get(0).latitude != 0 && mediaItems.get(0).longitude != 0 ){
            mapText.setVisibility(View.VISIBLE);
        } else {
            mapText.setVisibility(View.GONE);
        }

    }

    /**
     * Restarts loading: it shows the spinner, empties the list and pager, then subscribes to
     * MediaLoader for the icamera folder. The folder is chosen here by API level, and this
     * assignment replaces any directory that onCreate took from the intent.
     */
    @SuppressLint("WrongConstant")
    public final void loadMedia() {
        try {
            progressLayout.setVisibility(View.VISIBLE);
            mediaItems.clear();

            pagerAdapter.notifyDataSetChanged();
            // API 30 and later reads Downloads/icamera; older versions read icamera at the
            // external storage root.
            if (Build.VERSION.SDK_INT >= 30) {
                directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                + File.separator + "icamera");
            } else {
                directory = new File(Environment.getExternalStorageDirectory()
                                + File.separator + "icamera");
            }
            // Loading runs on Schedulers.io and items arrive on the main thread, where
            // addMediaItem touches views. An exception from one item is printed and the stream
            // goes on to the next.
            disposables.add(MediaLoader.load(this, new MediaFolder(this.directory.getAbsolutePath(), "icamera"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MediaItem>() {
                        @Override
                        public final void accept(MediaItem mediaItem) {
                            try {
                                addMediaItem(mediaItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, Functions.ON_ERROR_MISSING, () -> {
                        // On completion with nothing loaded, the error text replaces the spinner.
                        // If items did load, addMediaItem has already hidden the spinner.
                        if (mediaItems.isEmpty()) {
                            errorText.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                        }
                    }));

        } catch (Exception e) {
        }

    }

    /**
     * Closes the menu and opens the rename dialog, pre-filled with the current file's name minus
     * its extension. RenameConfirmClickListener performs the rename.
     */
    @SuppressLint("WrongConstant")
    public void showRenameDialog(View view) {
        menuListLayout.setVisibility(View.GONE);
        menuCard.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.image_rename_dialog, (ViewGroup)null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        final EditText renameEdit = (EditText)dialogView.findViewById(R.id.etRename);
        Button cancelButton = (Button)dialogView.findViewById(R.id.btnCancel);
        Button okButton = (Button)dialogView.findViewById(R.id.btnOK);

        // The item is taken by pager position, so the list must not be empty here. For
        // "/x/IMG_01.jpg" the field shows "IMG_01". A name with no dot makes lastIndexOf return
        // -1, and substring then throws.
        MediaItem it = mediaItems.get(galleryPager.getCurrentItem());
        String[] segments = it.path.split("/");
        String fileName = segments[segments.length - 1];
        renameEdit.setText(fileName.substring(0, fileName.lastIndexOf('.')));

        cancelButton.setOnClickListener(new RenameCancelClickListener(dialog));

        okButton.setOnClickListener(new RenameConfirmClickListener(this, renameEdit, dialog));

        dialog.show();

    }

    /**
     * Closes the menu and shows an interstitial. GalleryAdCallback of kind 0 then opens the
     * details screen.
     */
    @SuppressLint("WrongConstant")
    public void onAdsAction(View view) {
        menuListLayout.setVisibility(View.GONE);
        menuCard.setVisibility(View.GONE);
        AdsManager.getInstance().showInterstitial(this, new GalleryAdCallback(this, 0));
    }

    /**
     * Only a MediaFragment page is rotated. The file is decoded whole, turned by the fragment's
     * rotate, and written back over the same path as a JPEG at quality 100; then the page reloads
     * from its Uri. Rotate is hidden for videos and GIFs, so this runs on still images.
     */
    public void rotateCurrent(View view) {
        menuListLayout.setVisibility(View.GONE);
        menuCard.setVisibility(View.GONE);
        Fragment fragment = fragments.get(galleryPager.getCurrentItem());
        if (fragment instanceof MediaFragment) {
            MediaFragment mediaFragment = (MediaFragment) fragment;
            // The Uri's path is used as a file path, so the item's Uri must point at a file on
            // disk.
            String filepath = mediaFragment.mediaItem.getUri().getPath();

            Bitmap originalImage = BitmapFactory.decodeFile(filepath);
            ExifInterface exif = null;

            try {
                File pictureFile = new File(filepath);
                exif = new ExifInterface(pictureFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (exif != null) {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }

            try {
                Bitmap setBitmap;

                setBitmap = mediaFragment.rotate(originalImage);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                setBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The original file is overwritten in place. The finally closes the stream even
                // when compress or flush throws.
                FileOutputStream fo = new FileOutputStream(new File(filepath));
                try {
                    setBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                    fo.flush();
                } finally {
                    fo.close();
                }

                // Resetting the image source from the Uri makes the view load the rewritten file
                // rather than keep the earlier image.
                mediaFragment.imageView.setImage(ImageSource.uri(mediaFragment.mediaItem.getUri()));

                mediaFragment.refresh(mediaFragment.mediaItem.getUri().getPath());

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the slideshow overlay, with its own pager over the same mediaItems list and the
     * cross-fade transformer. Pending steps are cleared first, so reopening never runs two timers
     * at once.
     */
    @SuppressLint("WrongConstant")
    public void showSlideShow(View view) {
        menuListLayout.setVisibility(View.GONE);
        menuCard.setVisibility(View.GONE);
        slideShowLayout.setVisibility(View.VISIBLE);
        slideShowPager.setAdapter(new MediaPagerAdapter(this, mediaItems));
        slideShowPager.setPageTransformer(true, new SlideShowPageTransformer());

        slideHandler.removeCallbacksAndMessages(null);
        scheduleNextSlide();
    }


    /**
     * Binds the views and picks the folder. It builds the pager adapter before loadMedia,
     * schedules the optional jump to a named file and wires every tap handler.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar for this
        // window.
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.activity_pro_gallery);

        FrameLayout bannerLayout = (FrameLayout)this.findViewById(R.id.admobBanner);
        AdsManager.showBanner(this, bannerLayout);
        targetPosition = getIntent().getIntExtra("adp", 0);
        this.galleryPager = (ViewPager)this.findViewById(R.id.gallery_pager);
        this.backButton = (ImageView)this.findViewById(R.id.iv_back);
        this.menuButton = (ImageView)this.findViewById(R.id.iv_menu);
        this.menuCard = (CardView)this.findViewById(R.id.cardMenuList);
        this.menuListLayout = (RelativeLayout)this.findViewById(R.id.rlMenuList);
        this.slideshowText = (TextView)this.findViewById(R.id.tvSlideshow);
        this.rotateText = (TextView)this.findViewById(R.id.tvRotate);
        this.renameText = (TextView)this.findViewById(R.id.tvRename);
        this.setAsText = (TextView)this.findViewById(R.id.tvSetas);
        this.detailText = (TextView)this.findViewById(R.id.tvDetail);
        this.mapText = (TextView)this.findViewById(R.id.tvShowOnMap);
        this.editLayout = (LinearLayout)this.findViewById(R.id.ll_edit);
        this.shareLayout = (LinearLayout)this.findViewById(R.id.ll_share);
        this.deleteLayout = (LinearLayout)this.findViewById(R.id.ll_delete);
        this.detailLayout = (LinearLayout)this.findViewById(R.id.ll_detail);
        this.errorText = (TextView)this.findViewById(R.id.tvError);
        this.slideShowLayout = (RelativeLayout)this.findViewById(R.id.rlSlideShow);
        this.slideShowPager = (ViewPager)this.findViewById(R.id.vpSlideShow);
        this.hideShowLayout = (RelativeLayout)this.findViewById(R.id.rlHideShow);
        this.progressLayout = (RelativeLayout)this.findViewById(R.id.rlProgress);
        this.titleNameText = (TextView)this.findViewById(R.id.tvTitleName);
        this.titleTimeText = (TextView)this.findViewById(R.id.tvTitleTime);

        try {
            // If the cache cannot be created, the error is printed and the screen carries on.
            MediaCache.current = new MediaCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An intent with a path extra supplies the folder through dir and the file to show through
        // name. Otherwise the default icamera folder is used.
        if(getIntent().hasExtra("path")) {
            this.directory = new File(getIntent().getStringExtra("dir"));
            getIntent().getStringExtra("path");
            this.targetName = getIntent().getStringExtra("name");
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                this.directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                + File.separator + "icamera");
            } else {
                this.directory = new File(Environment.getExternalStorageDirectory()
                                + File.separator + "icamera");
            }
        }

        this.directory.getAbsolutePath();
        this.directory.getAbsolutePath();
        // The adapter must exist before loadMedia, which calls notifyDataSetChanged on it.
        this.pagerAdapter =  new GalleryPagerAdapter(this.getSupportFragmentManager());
        this.galleryPager.setAdapter(pagerAdapter);
        this.loadMedia();

        // After a fixed 1 s delay, this looks for a loaded item whose base name appears in
        // targetName; for "IMG_01.jpg", the file "/x/IMG_01.jpg" matches through "IMG_01". A match
        // moves the pager to targetPosition, not to the matched index. No match, or no items
        // loaded within the 1 s, leaves the pager where it is.
        if (targetName != "") {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int i = 0;
                    while(i < mediaItems.size()){
                        String[] segments = mediaItems.get(i).path.split("/");
                        String fileName = segments[segments.length - 1];
                        if (targetName.contains(fileName.substring(0, fileName.lastIndexOf('.')))) {
                            break;
                        }
                        i++;
                    }
                    if (i >= mediaItems.size()) {
                        return;
                    }
                    galleryPager.setCurrentItem(targetPosition);
                }
            }, 1000L);
        }



        // Title and actions follow onPageScrolled, which fires during drags and again as a page
        // settles. The position guard skips calls for positions past the end of the list.
        this.galleryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position >= mediaItems.size()) {
                    return;
                }
                Date today = new Date();

                Date yesterday = new Date(today.getTime() - (1000 * 60 * 60 * 24));
                Date currentDate = new Date(System.currentTimeMillis());
                DateFormat format = new SimpleDateFormat("dd MMMM yyyy");
                if(format.format(currentDate).equalsIgnoreCase(android.text.format.DateFormat.format("dd MMMM yyyy", new Date(mediaItems.get(position).getDateTaken())).toString())) {
                    titleNameText.setText("Today");
                    titleTimeText.setText(android.text.format.DateFormat.format("hh:mm a", new Date(mediaItems.get(position).getDateTaken())).toString());
                }
                else if(new SimpleDateFormat("dd MMMM yyyy").format(yesterday).equalsIgnoreCase(android.text.format.DateFormat.format("dd MMMM yyyy", new Date(mediaItems.get(position).getDateTaken())).toString()))
                {
                    titleNameText.setText("Yesterday");
                    titleTimeText.setText(android.text.format.DateFormat.format("hh:mm a", new Date(mediaItems.get(position).getDateTaken())).toString());

                }
                else {
                    titleNameText.setText(android.text.format.DateFormat.format("dd MMMM", new Date(mediaItems.get(position).getDateTaken())).toString());
                    titleTimeText.setText(android.text.format.DateFormat.format("hh:mm a", new Date(mediaItems.get(position).getDateTaken())).toString());
                }
                // Unlike addMediaItem, this also toggles the Set as entry and keeps details
                // visible for every type.
                if(mediaItems.get(position).mimeType.startsWith("video") || mediaItems.get(position).mimeType.endsWith("gif")) {
                    editLayout.setVisibility(View.GONE);
                    rotateText.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    setAsText.setVisibility(View.GONE);
                } else {
                    editLayout.setVisibility(View.VISIBLE);
                    rotateText.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    setAsText.setVisibility(View.VISIBLE);
                }

                if( mediaItems.get(position).latitude != 0 && mediaItems.get(position).longitude != 0 ){
                    mapText.setVisibility(View.VISIBLE);
                } else {
                    mapText.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageSelected(int position) {
            }
        });
        // Each listener class serves several views, and the int picks the action; the class
        // comments give the mapping.
        this.backButton.setOnClickListener(new GalleryClickListener(this, 0));
        this.menuListLayout.setOnClickListener(new GalleryClickListener(this, 1));
        this.menuButton.setOnClickListener(new MenuClickListener(this, 1));
        this.shareLayout.setOnClickListener(new ActionClickListener(this, 1));
        this.detailText.setOnClickListener(new DetailClickListener(this, 1));
        this.renameText.setOnClickListener(new GalleryClickListener(this, 2));
        this.setAsText.setOnClickListener(new MenuClickListener(this, 2));
        this.rotateText.setOnClickListener(new ActionClickListener(this, 2));
        this.deleteLayout.setOnClickListener(new DetailClickListener(this, 2));
        this.slideshowText.setOnClickListener(new GalleryClickListener(this, 3));

        // Edit waits for an interstitial. GalleryAdCallback of kind 1 then opens the image editor
        // on the current item.
        this.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View editLayout) {
                AdsManager.getInstance().showInterstitial(IphoneCam_ProGalleryActivity.this,
                        new GalleryAdCallback(IphoneCam_ProGalleryActivity.this, 1));
            }
        });
        this.mapText.setOnClickListener(new MenuClickListener(this, 0));
        this.hideShowLayout.setOnClickListener(new ActionClickListener(this, 0));
        this.detailLayout.setOnClickListener(new DetailClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When MyApp flags a resume ad, an interstitial is shown 500 ms later.
        if (MyApp.instance.showAdOnResume) {
            (new Handler()).postDelayed(new ResumeAdRunnable(IphoneCam_ProGalleryActivity.this), 500L);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing the loader and dropping slideshow steps before super stops any later callback
        // from touching this activity's views.
        disposables.clear();
        slideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Lets GalleryBackCallback of kind 0 run the framework back behaviour that onBackPressed here
     * replaces.
     */
    public static void invokeSuperBackPressed(IphoneCam_ProGalleryActivity activity) {
        activity.ground_onBackPressed();
    }

    /**
     * Advances the slideshow by one page every 3.5 s and reschedules itself until the last page.
     * With 4 items it moves at 3.5 s, 7 s and 10.5 s, then stops on index 3. The overlay stays
     * open at the end until back is pressed.
     */
    public final void scheduleNextSlide() {
        if (slideShowPager.getCurrentItem() < mediaItems.size() - 1) {
            slideHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    slideShowPager.setCurrentItem(slideShowPager.getCurrentItem() + 1);
                    scheduleNextSlide();
                }
            },3500L);
        }

    }

    @Override
    public final String toString() {
        return "null, null";
    }

    /**
     * Closes the menu overlay and its card. The View argument is not read.
     */
    @SuppressLint("WrongConstant")
    public void hideMenus(View view) {
        menuListLayout.setVisibility(View.GONE);
        menuCard.setVisibility(View.GONE);
    }

    /**
     * Back works in layers: an open menu closes first, then a running slideshow and its timer
     * stop. Only after that does the back ad run, before GalleryBackCallback of kind 0 leaves the
     * screen.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onBackPressed() {
        if (menuListLayout.getVisibility() == View.VISIBLE) {
            menuCard.setVisibility(View.GONE);
            menuListLayout.setVisibility(View.GONE);
        } else if (slideShowLayout.getVisibility() == View.VISIBLE) {
            slideHandler.removeCallbacksAndMessages(null);
            slideShowLayout.setVisibility(View.GONE);
        } else {
            AdsManager.getInstance().showBackAd(this, new GalleryBackCallback(this, 0));
        }
    }

    /**
     * A private bridge to super.onBackPressed, used by invokeSuperBackPressed.
     */
    private void ground_onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds pages straight from mediaItems, one MediaFragment per position, and mirrors live
     * fragments into fragments.
     */
    public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is dropped together with the fragment's destruction, so fragments never
            // holds a removed page.
            IphoneCam_ProGalleryActivity.this.fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public final int getCount() {
            return IphoneCam_ProGalleryActivity.this.mediaItems.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            IphoneCam_ProGalleryActivity.this.fragments.put(position, (Fragment)item);
            return item;
        }

        public GalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            return MediaFragment.newInstance(IphoneCam_ProGalleryActivity.this.mediaItems.get(position));
        }

        @Override
        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. Every notifyDataSetChanged therefore recreates all
            // pages, so re-sorts, deletes and renames show up, at the cost of rebuilding the
            // visible fragments each time.
            return -2;
        }
    }

    /** The current page's item, or null before any has loaded. */
    private MediaItem currentItem() {
        // The bounds check returns null when the list is empty or has shrunk after a delete.
        int position = galleryPager.getCurrentItem();
        return position < mediaItems.size() ? mediaItems.get(position) : null;
    }

    /** Opens IphoneCam_ActivityFileDetails on the current item, handing it over in the static fields. */
    private void openDetails() {
        MediaItem item = currentItem();
        if (item == null) {
            return;
        }
        // inJustDecodeBounds reads only the width and height, no pixels. A file the decoder can't
        // read, such as a video, leaves both at -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        // The details screen reads these fields in its onCreate, so they are assigned before
        // startActivity.
        currentMediaItem = item;
        currentResolution = new ResolutionInfo(options.outWidth, options.outHeight);
        startActivity(new android.content.Intent(this, IphoneCam_ActivityFileDetails.class));
    }

    private android.net.Uri shareUri(MediaItem item) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app. getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        return androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(item.path));
    }

    /** Back (0), the dim area behind the menu (1), rename (2) and slideshow (3). */
    public static final class GalleryClickListener implements View.OnClickListener {
        private final IphoneCam_ProGalleryActivity activity;
        private final int kind;

        public GalleryClickListener(IphoneCam_ProGalleryActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View v) {
            // Any kind other than 0, 1 or 2 falls through to the slideshow.
            switch (kind) {
                case 0: activity.onBackPressed(); break;
                case 1: activity.hideMenus(v); break;
                case 2: activity.showRenameDialog(v); break;
                default: activity.showSlideShow(v); break;
            }
        }
    }

    /** Show on map (0), open the menu (1) and "Set as" (2). */
    public static final class MenuClickListener implements View.OnClickListener {
        private final IphoneCam_ProGalleryActivity activity;
        private final int kind;

        public MenuClickListener(IphoneCam_ProGalleryActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            // Kind 1 only opens the menu. The other kinds close it first and act on the current
            // item, doing nothing when there is none.
            if (kind == 1) {
                activity.menuListLayout.setVisibility(View.VISIBLE);
                activity.menuCard.setVisibility(View.VISIBLE);
                return;
            }
            activity.hideMenus(v);
            MediaItem item = activity.currentItem();
            if (item == null) {
                return;
            }
            android.content.Intent intent;
            if (kind == 0) {
                // A geo URI centred on the item, with a query pin at the same point. Latitude 12.5
                // and longitude 3.25 give "geo:12.5,3.25?q=12.5,3.25".
                intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("geo:" + item.latitude + "," + item.longitude + "?q=" + item.latitude + "," + item.longitude));
            } else {
                // ATTACH_DATA carries a FileProvider content URI with a read grant, so the chosen
                // app can open the file. The chooser is titled Set as.
                intent = new android.content.Intent(android.content.Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(activity.shareUri(item), item.mimeType);
                intent.putExtra("mimeType", item.mimeType);
                intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = android.content.Intent.createChooser(intent, "Set as");
            }
            // When no app handles the intent, a toast is shown instead of the
            // ActivityNotFoundException.
            try {
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                android.widget.Toast.makeText(activity, "No app can do this", android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** A tap on the title bar closes the menu (0), share (1) and rotate (2). */
    public static final class ActionClickListener implements View.OnClickListener {
        private final IphoneCam_ProGalleryActivity activity;
        private final int kind;

        public ActionClickListener(IphoneCam_ProGalleryActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View v) {
            // Rotate returns before hideMenus because rotateCurrent closes the menu itself.
            if (kind == 2) {
                activity.rotateCurrent(v);
                return;
            }
            activity.hideMenus(v);
            MediaItem item = activity.currentItem();
            // Kind 0 stops after closing the menu. Kind 1 shares the current item as a content URI
            // with a read grant.
            if (kind == 1 && item != null) {
                android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND);
                share.setType(item.mimeType);
                share.putExtra(android.content.Intent.EXTRA_STREAM, activity.shareUri(item));
                share.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(android.content.Intent.createChooser(share, "Share via"));
            }
        }
    }

    /** Details after an ad (0), details from the menu (1) and delete (2). */
    public static final class DetailClickListener implements View.OnClickListener {
        private final IphoneCam_ProGalleryActivity activity;
        private final int kind;

        public DetailClickListener(IphoneCam_ProGalleryActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View v) {
            // Kind 0 shows the ad first, kind 1 opens details at once, and any other kind deletes
            // after a confirmation.
            if (kind == 0) {
                activity.onAdsAction(v);
            } else if (kind == 1) {
                activity.hideMenus(v);
                activity.openDetails();
            } else {
                MediaItem item = activity.currentItem();
                if (item == null) {
                    return;
                }
                // The dialog keeps the item captured at tap time, so changing page while it is
                // open does not change which file is deleted.
                new AlertDialog.Builder(activity)
                        .setTitle("Delete")
                        .setMessage("Delete this file?")
                        .setPositiveButton("Delete", (dialog, which) -> {
                            // The list and pager change only when File.delete returns true; a
                            // failed delete changes nothing. The scan asks the media scanner to
                            // revisit the removed path.
                            if (new File(item.path).delete()) {
                                activity.mediaItems.remove(item);
                                activity.pagerAdapter.notifyDataSetChanged();
                                android.media.MediaScannerConnection.scanFile(activity, new String[]{item.path}, null, null);
                                // An emptied list shows the error text, the same as a load that
                                // found nothing.
                                if (activity.mediaItems.isEmpty()) {
                                    activity.errorText.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        }
    }

    /** After the interstitial: the details (0) or the editor on the current photo (1); 2 goes on with nothing. */
    public static final class GalleryAdCallback implements AdsManager.AdCallback {
        private final IphoneCam_ProGalleryActivity activity;
        private final int kind;

        public GalleryAdCallback(IphoneCam_ProGalleryActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onStatus(String status) {
            // The status string is not read. The item is looked up when the ad finishes, so it is
            // whichever page is shown at that moment.
            MediaItem item = activity.currentItem();
            if (kind == 0) {
                activity.openDetails();
            } else if (kind == 1 && item != null) {
                android.content.Intent intent = new android.content.Intent(activity,
                        com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor.class);
                intent.putExtra("imagepath", item.path);
                activity.startActivity(intent);
            }
        }
    }

    /** Leaves the pro gallery (kind 0) or the details screen (1) once the back-press ad is done. */
    public static final class GalleryBackCallback implements AdsManager.AdCallback {
        /**
         * Typed as Object because it holds either activity. kind decides the cast, so pairing kind
         * 0 with the details screen, or 1 with the gallery, throws ClassCastException.
         */
        private final Object target;
        private final int kind;

        public GalleryBackCallback(Object target, int kind) {
            this.target = target;
            this.kind = kind;
        }

        @Override
        public void onStatus(String status) {
            if (kind == 0) {
                invokeSuperBackPressed((IphoneCam_ProGalleryActivity) target);
            } else {
                IphoneCam_ActivityFileDetails.invokeSuperBackPressed((IphoneCam_ActivityFileDetails) target);
            }
        }
    }

    /** Shows the interstitial owed when the app comes back to this screen. */
    public static final class ResumeAdRunnable implements Runnable {
        private final IphoneCam_ProGalleryActivity activity;

        public ResumeAdRunnable(IphoneCam_ProGalleryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            AdsManager.getInstance().showInterstitial(activity, new GalleryAdCallback(activity, 2));
        }
    }

    /**
     * Closes the rename dialog without changing anything.
     */
    public static final class RenameCancelClickListener implements View.OnClickListener {
        private final AlertDialog dialog;

        public RenameCancelClickListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /** Renames the current file in its folder, keeping its extension. */
    public static final class RenameConfirmClickListener implements View.OnClickListener {
        private final IphoneCam_ProGalleryActivity activity;
        private final EditText nameEdit;
        private final AlertDialog dialog;

        public RenameConfirmClickListener(IphoneCam_ProGalleryActivity activity, EditText nameEdit, AlertDialog dialog) {
            this.activity = activity;
            this.nameEdit = nameEdit;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            MediaItem item = activity.currentItem();
            String newName = nameEdit.getText().toString().trim();
            // An empty or all-space name, or no current item, changes nothing and leaves the
            // dialog open.
            if (item == null || newName.isEmpty()) {
                return;
            }
            File oldFile = new File(item.path);
            String name = oldFile.getName();
            int dot = name.lastIndexOf('.');
            // The old extension is kept, so renaming "/x/IMG_01.jpg" to "Trip" gives
            // "/x/Trip.jpg". An old name without a dot yields a new name with no extension.
            File newFile = new File(oldFile.getParentFile(), newName + (dot >= 0 ? name.substring(dot) : ""));
            // An existing target is refused before renameTo, so no other file is replaced. On
            // refusal or a failed rename a toast shows and the dialog stays open.
            if (newFile.exists() || !oldFile.renameTo(newFile)) {
                android.widget.Toast.makeText(activity, "This name can't be used", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            // The item is updated in place. Its position does not change, because sorting is by
            // date taken.
            item.path = newFile.getAbsolutePath();
            // Both paths are scanned so the media index can drop the old path and add the new
            // file.
            android.media.MediaScannerConnection.scanFile(activity,
                    new String[]{oldFile.getAbsolutePath(), item.path}, null, null);
            // Rebuilds the pages so the current fragment is recreated with the new path.
            activity.pagerAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    /** The slideshow cross-fades: the page stays in place and fades as it leaves. */
    public static final class SlideShowPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // position runs from -1 to 1 across a swipe, and the translation cancels the pager's
            // slide so the pages stack. At position 0.5 the page is shifted back by half its width
            // and drawn at 50% opacity; at 1 it is invisible.
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }

    /** Newest first (kind 0). */
    public static final class MediaItemComparator implements java.util.Comparator<MediaItem> {
        private final int kind;

        public MediaItemComparator(int kind) {
            this.kind = kind;
        }

        @Override
        public int compare(MediaItem a, MediaItem b) {
            // Putting b before a reverses the natural order, and Long.compare avoids the overflow
            // a subtraction of two longs could hit. With dates 100 and 200, compare(item100,
            // item200) returns 1, so item200 sorts first.
            return Long.compare(b.getDateTaken(), a.getDateTaken());
        }
    }
}
