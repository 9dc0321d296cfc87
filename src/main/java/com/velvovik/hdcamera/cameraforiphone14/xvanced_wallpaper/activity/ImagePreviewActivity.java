/*
 * Shows a swipeable pager of wallpaper images from one category and lets the user save, share or
 * open a "Set As" chooser for the current image, or set it as home or lock screen wallpaper.
 * onCreate loads the category from the intent or from JSON cached in Constant.preferences, then
 * builds three parallel lists (thumbnails, full-size URLs, file names) indexed by pager position.
 * The save, share and Set As handlers first look for the image under Downloads in an
 * IphoneWallpaper folder. When it is missing, ImageDownloadTask fetches it and its onPostExecute
 * finishes the step chosen by the shared analyze field. Wallpaper setting runs in
 * SetHomeWallpaperTask or SetLockWallpaperTask, and the floating menu's open state lives in
 * menuOpen.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import adapter.PreviewPagerAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DispatchListener;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ResponseHandler;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ViewActionListener;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.DialogDismissClickListener;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.DialogCallback;
import androidx.core.content.ContextCompat;
import listener.PreviewListener;
import util.PathUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePreviewActivity extends AppCompatActivity implements PreviewListener {
    /**
     * Target of the latest download, assigned in ImageDownloadTask.doInBackground before writing
     * and read by its onPostExecute to save, share, set or scan the file; null until a download
     * starts.
     */
    public File savedFile;
    /**
     * Static, so it can outlive the activity; onDestroy clears it only when it still holds this
     * activity's view.
     */
    public static ImageView downloadImageView;

    /**
     * Thumbnail URLs given to PreviewPagerAdapter; entry i matches entry i of original and
     * imageName, since all three are filled from the same images list in the same order.
     */
    public ArrayList<String> thumb;
    /**
     * Full-size image URLs; downOrSetImage downloads the one at the current page.
     */
    public ArrayList<String> original;
    public ViewPager viewPager;
    /**
     * Each entry is the image name plus ".jpg", used both for the existence checks and as the
     * download file name.
     */
    public ArrayList<String> imageName;
    // What to do once the download finishes: 0 = save only, 1 = share, 3 = set as home screen,
    // 4 = open the "Set As" chooser, otherwise set as lock screen
    public int analyze = 0;
    /**
     * Hidden in onCreate; while it is on screen the floating button only shows a wait toast.
     */
    public ProgressBar progressBar;
    /**
     * The floating button opens and closes the four action buttons.
     */
    public ImageView floatingButton, homeButton, lockButton, downloadButton, shareButton;
    /**
     * One interpolator shared by every menu animation, so all buttons move with the same
     * overshoot.
     */
    public final OvershootInterpolator interpolator = new OvershootInterpolator();
    /**
     * True while the action buttons are shown; showMenu and hideMenu flip it rather than set it,
     * so each must be called only from the state it leaves.
     */
    public boolean menuOpen = false;
    public final boolean useStorageDir = true;

    /**
     * Lets code outside the class run the default back handling that onBackPressed replaces with
     * an ad step; it goes through the private superBackPressed because super.onBackPressed cannot
     * be called on another object.
     */
    public static void callSuperBackPressed(ImagePreviewActivity activity) {
        activity.superBackPressed();
    }

    /**
     * Starts a download of the full-size image on the current page, saved under its matching name;
     * the follow-up step is read later from analyze, so callers set analyze before calling.
     */
    public final void downOrSetImage() {
        new ImageDownloadTask().execute(original.get(viewPager.getCurrentItem()), imageName.get(viewPager.getCurrentItem()));
    }

    @SuppressLint({"WrongConstant"})
    public final void hideMenu() {
        // Callers check menuOpen first and call this only when it is true, which keeps the flag
        // and the buttons in step.
        this.menuOpen = !this.menuOpen;
        // The buttons go GONE at once, before the slide-down animation, so they stop taking clicks
        // immediately.
        this.homeButton.setVisibility(View.GONE);
        this.lockButton.setVisibility(View.GONE);
        this.downloadButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.GONE);
        // Turns the floating button back to 0 degrees, undoing showMenu's 45-degree turn, while
        // each button slides 100 pixels down and fades to transparent over 300 ms.
        this.floatingButton.animate().setInterpolator(this.interpolator).rotation(0.0f).setDuration(300).start();
        this.lockButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(this.interpolator).setDuration(300).start();
        this.homeButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(this.interpolator).setDuration(300).start();
        this.downloadButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(this.interpolator).setDuration(300).start();
        this.shareButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(this.interpolator).setDuration(300).start();
    }

    @SuppressLint({"WrongConstant"})
    public final void showMenu() {
        // Must be called while menuOpen is false, as the toggles and the first call in onCreate
        // ensure, so the flip leaves it true.
        this.menuOpen = !this.menuOpen;
        // Buttons become VISIBLE before their animation starts, otherwise the slide-in could not
        // be seen.
        this.homeButton.setVisibility(View.VISIBLE);
        this.lockButton.setVisibility(View.VISIBLE);
        this.downloadButton.setVisibility(View.VISIBLE);
        this.shareButton.setVisibility(View.VISIBLE);
        // The 45-degree turn marks the open state; each button returns to its resting place at
        // full opacity.
        this.floatingButton.animate().setInterpolator(this.interpolator).rotation(45.0f).setDuration(300).start();
        this.lockButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(this.interpolator).setDuration(300).start();
        this.homeButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(this.interpolator).setDuration(300).start();
        this.downloadButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(this.interpolator).setDuration(300).start();
        this.shareButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(this.interpolator).setDuration(300).start();
    }

    @Override
    public final void onBackPressed() {
        // Back presses go to the ad manager first, with DispatchListener and code 14 passed as the
        // follow-up callback.
        AdsManager.getInstance().showBackAd(this, new DispatchListener(this, 14));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id looked up below, or findViewById returns null and the
        // casts or listener calls fail.
        setContentView((int) R.layout.activity_fullwall);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow takes the same ad route as the system back key.
                onBackPressed();
            }
        });
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.floatingButton = (ImageView) findViewById(R.id.floatingActionButton);
        this.homeButton = (ImageView) findViewById(R.id.sethome);
        this.lockButton = (ImageView) findViewById(R.id.setlock);
        this.downloadButton = (ImageView) findViewById(R.id.downimg);
        this.shareButton = (ImageView) findViewById(R.id.shareimg);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        // Puts the four action buttons in the pose hideMenu leaves them in (transparent, 100
        // pixels down) so the showMenu call below animates them in.
        this.lockButton.setAlpha(0.0f);
        this.homeButton.setAlpha(0.0f);
        this.downloadButton.setAlpha(0.0f);
        this.shareButton.setAlpha(0.0f);
        this.lockButton.setTranslationY(100.0f);
        this.homeButton.setTranslationY(100.0f);
        this.downloadButton.setTranslationY(100.0f);
        this.shareButton.setTranslationY(100.0f);
        // Opens the menu on launch, turning menuOpen from false to true.
        showMenu();
        this.floatingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Blocks menu toggling while the progress bar is on screen.
                if (progressBar.isShown()) {
                    Toast.makeText(ImagePreviewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                } else if (ImagePreviewActivity.this.menuOpen) {
                    ImagePreviewActivity.this.hideMenu();
                } else {
                    ImagePreviewActivity.this.showMenu();
                }
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The action buttons can be clicked only while the menu is open, because GONE
                // views take no clicks, so this toggle closes the menu.
                if (ImagePreviewActivity.this.menuOpen) {
                    ImagePreviewActivity.this.hideMenu();
                } else {
                    ImagePreviewActivity.this.showMenu();
                }
                if (useStorageDir) {
                    // analyze 0 means the download only saves the file and reports its path.
                    ImagePreviewActivity.this.analyze = 0;
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    // A file already at this name counts as downloaded and is not fetched again;
                    // the download task deletes a partial file when writing fails, so failed
                    // attempts do not block a retry.
                    if (new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString()).exists()) {
                        Toast.makeText(ImagePreviewActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ImagePreviewActivity.this.downOrSetImage();
                    return;
                }
                ImagePreviewActivity.this.analyze = 0;
                StringBuilder builder = new StringBuilder();
                PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                if (new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString()).exists()) {
                    Toast.makeText(ImagePreviewActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    ImagePreviewActivity.this.downOrSetImage();
                }
            }
        });
        // This share button delegates to ViewActionListener with code 7, unlike the imgshare
        // button below.
        this.shareButton.setOnClickListener(new ViewActionListener(this, 7));
        // The lock screen confirmation dialog is built in MenuClickListener.
        this.lockButton.setOnClickListener(new MenuClickListener());
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A new dialog is built on each click to ask about the home screen; the menu is
                // toggled after the dialog is shown.
                Dialog dialog = new Dialog(ImagePreviewActivity.this);
                dialog.setContentView(R.layout.layout_set_wallpaper);
                dialog.setCancelable(true);
                ConstraintLayout layoutCancle = dialog.findViewById(R.id.layoutCancle);
                ConstraintLayout layoutUpdate = dialog.findViewById(R.id.layoutUpdate);
                ((TextView) dialog.findViewById(R.id.txt_set)).setText("  Do you want to set wallpaper\n as Home screen  ");
                layoutCancle.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                layoutUpdate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Confirming shows an interstitial first and passes the dialog to
                        // DialogCallback with code 5 as the follow-up.
                        AdsManager.getInstance().showInterstitial(ImagePreviewActivity.this, new DialogCallback(5, ImagePreviewActivity.this, dialog));
                    }
                });
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(ImagePreviewActivity.this, R.drawable.rounded_dialog_update_background));
                dialog.show();
                if (ImagePreviewActivity.this.menuOpen) {
                    ImagePreviewActivity.this.hideMenu();
                } else {
                    ImagePreviewActivity.this.showMenu();
                }
            }
        });
        // selectImgPos picks the category entry in the modal's data list, while selectPos below
        // picks the page within it; both default to 0.
        int selectPos = getIntent().getIntExtra("selectImgPos", 0);
        boolean check = getIntent().getBooleanExtra("flag", false);
        CategoryModal categoryModal = null;
        // The intent's "modal" extra is used when there are no preferences, when no walldatas JSON
        // is stored, or when the flag extra is true; otherwise the cached JSON is parsed. In the
        // first case getExtras must be non-null and hold a CategoryModal.
        if (Constant.preferences == null || Constant.preferences.getString("walldatas", "").length() <= 0 || check) {
            categoryModal = (CategoryModal) getIntent().getExtras().getSerializable("modal");
        } else {
            // The anonymous TypeToken subclass carries the target type to Gson.
            categoryModal = new Gson().fromJson(Constant.preferences.getString("walldatas", ""), new TypeToken<CategoryModal>() {
            }.getType());
        }
        this.thumb = new ArrayList<>();
        // A selectImgPos past the end of getData throws IndexOutOfBoundsException here.
        for (int j = 0; j < categoryModal.getData().get(selectPos).getImages().size(); j++) {
            this.thumb.add(categoryModal.getData().get(selectPos).getImages().get(j).getThumbnail());
        }
        this.original = new ArrayList<>();
        for (int j2 = 0; j2 < categoryModal.getData().get(selectPos).getImages().size(); j2++) {
            String original_img = categoryModal.getData().get(selectPos).getImages().get(j2).getOriginal();
            this.original.add(original_img);
        }
        this.imageName = new ArrayList<>();
        for (int j3 = 0; j3 < categoryModal.getData().get(selectPos).getImages().size(); j3++) {
            // For example, an image named sunset gives sunset.jpg, the name the download saves to
            // and the existence checks look for.
            this.imageName.add(categoryModal.getData().get(selectPos).getImages().get(j3).getName() + ".jpg");
        }
        ViewPager viewPager2 = this.viewPager;
        // The adapter gets this activity as its PreviewListener; the current item passed is read
        // before any page has been selected.
        viewPager2.setAdapter(new PreviewPagerAdapter(this, this.thumb, viewPager2.getCurrentItem(), this.imageName, this));
        // Jumps to the image that was tapped before this screen opened.
        this.viewPager.setCurrentItem(getIntent().getIntExtra("selectPos", 0));
        downloadImageView = findViewById(R.id.imgdownload);
        // Same save flow as downloadButton, without the menu toggle.
        downloadImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (useStorageDir) {
                    ImagePreviewActivity.this.analyze = 0;
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    if (new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString()).exists()) {
                        Toast.makeText(ImagePreviewActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ImagePreviewActivity.this.downOrSetImage();
                    return;
                }
                ImagePreviewActivity.this.analyze = 0;
                StringBuilder builder = new StringBuilder();
                PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                if (new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString()).exists()) {
                    Toast.makeText(ImagePreviewActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    ImagePreviewActivity.this.downOrSetImage();
                }
            }
        });
        findViewById(R.id.imgshare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (useStorageDir) {
                    // analyze 1 means that, when a download is needed, ImageDownloadTask opens the
                    // share chooser once the file is saved.
                    ImagePreviewActivity.this.analyze = 1;
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    File f = new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString());
                    if (!f.exists()) {
                        ImagePreviewActivity.this.downOrSetImage();
                        return;
                    }
                    // Sets a permit-all StrictMode policy on the main thread before the content
                    // URI and share intent are built.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    // getUriForFile needs a FileProvider declared with the authority package name
                    // plus ".provider" and a path covering the Downloads folder; otherwise it
                    // throws IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(ImagePreviewActivity.this.getApplicationContext(), ImagePreviewActivity.this.getApplicationContext().getPackageName() + ".provider", f);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                    shareIntent.setType("image/png");
                    // Request code 33 tags the share chooser's result.
                    ImagePreviewActivity.this.startActivityForResult(Intent.createChooser(shareIntent, "Share File"), 33);
                    return;
                }
                ImagePreviewActivity.this.analyze = 1;
                StringBuilder builder = new StringBuilder();
                PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                File f2 = new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString());
                if (!f2.exists()) {
                    ImagePreviewActivity.this.downOrSetImage();
                    return;
                }
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                Uri fileUri2 = FileProvider.getUriForFile(ImagePreviewActivity.this.getApplicationContext(), ImagePreviewActivity.this.getApplicationContext().getPackageName() + ".provider", f2);
                Intent shareIntent2 = new Intent();
                shareIntent2.setAction("android.intent.action.SEND");
                shareIntent2.putExtra("android.intent.extra.STREAM", fileUri2);
                shareIntent2.setType("image/png");
                ImagePreviewActivity.this.startActivityForResult(Intent.createChooser(shareIntent2, "Share File"), 33);
            }
        });
        findViewById(R.id.imgset).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (useStorageDir) {
                    // analyze 4 makes ImageDownloadTask click this button again once the file
                    // exists.
                    ImagePreviewActivity.this.analyze = 4;
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    // With analyze at 4, a missing file is downloaded first. ImageDownloadTask
                    // then opens this chooser.
                    File f = new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString());
                    if (!f.exists()) {
                        ImagePreviewActivity.this.downOrSetImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Uri uri = FileProvider.getUriForFile(ImagePreviewActivity.this.getApplicationContext(), ImagePreviewActivity.this.getApplicationContext().getPackageName() + ".provider", f);
                    // ATTACH_DATA with an image type lets the user choose an app to use the
                    // picture with; flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the chosen app
                    // can read the content URI.
                    Intent in = new Intent("android.intent.action.ATTACH_DATA");
                    in.setDataAndType(uri, "image/jpg");
                    in.putExtra("mimeType", "image/jpg");
                    in.addFlags(1);
                    ImagePreviewActivity.this.startActivity(Intent.createChooser(in, "Set As"));
                    return;
                }
                ImagePreviewActivity.this.analyze = 4;
                StringBuilder builder = new StringBuilder();
                PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                File f2 = new File(builder.append(ImagePreviewActivity.this.imageName.get(ImagePreviewActivity.this.viewPager.getCurrentItem())).toString());
                if (!f2.exists()) {
                    ImagePreviewActivity.this.downOrSetImage();
                    return;
                }
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                Uri uri2 = FileProvider.getUriForFile(ImagePreviewActivity.this.getApplicationContext(), ImagePreviewActivity.this.getApplicationContext().getPackageName() + ".provider", f2);
                Intent in2 = new Intent("android.intent.action.ATTACH_DATA");
                in2.setDataAndType(uri2, "image/jpg");
                in2.putExtra("mimeType", "image/jpg");
                in2.addFlags(1);
                ImagePreviewActivity.this.startActivity(Intent.createChooser(in2, "Set As"));
            }
        });
    }

    /**
     * The lock screen button: toggles the menu and asks for confirmation. ResponseHandler reaches
     * this screen from the confirm button through outer.outer.
     */
    public final class MenuClickListener implements View.OnClickListener {
        public final ImagePreviewActivity outer = ImagePreviewActivity.this;

        public void onClick(View view) {
            // Toggles the menu before the dialog is shown, the reverse of the home button's order.
            if (ImagePreviewActivity.this.menuOpen) {
                ImagePreviewActivity.this.hideMenu();
            } else {
                ImagePreviewActivity.this.showMenu();
            }
            Dialog dialog = new Dialog(ImagePreviewActivity.this);
            dialog.setContentView(R.layout.layout_set_wallpaper);
            dialog.setCancelable(true);
            ConstraintLayout layoutCancle = dialog.findViewById(R.id.layoutCancle);
            ConstraintLayout layoutUpdate = dialog.findViewById(R.id.layoutUpdate);
            ((TextView) dialog.findViewById(R.id.txt_set)).setText("  Do you want to set wallpaper\n as lock screen  ");
            // Cancel dismisses through DialogDismissClickListener with code 2.
            layoutCancle.setOnClickListener(new DialogDismissClickListener(dialog, 2));
            layoutUpdate.setOnClickListener(new OptionClickListener(dialog));
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(ImagePreviewActivity.this, R.drawable.rounded_dialog_update_background));
            dialog.show();
        }

        public final class OptionClickListener implements View.OnClickListener {
            /**
             * Link back to the enclosing MenuClickListener.
             */
            public final MenuClickListener outer = MenuClickListener.this;
            public final Dialog dialog;

            public OptionClickListener(Dialog dialog) {
                this.dialog = dialog;
            }

            public void onClick(View view) {
                // Confirming shows an interstitial and passes this listener and the dialog to
                // ResponseHandler with code 2.
                AdsManager.getInstance().showInterstitial(ImagePreviewActivity.this, new ResponseHandler(2, this, dialog));
            }
        }
    }

    /**
     * Downloads aurl[0] into Downloads/IphoneWallpaper/aurl[1]. When it finishes, it saves, shares
     * or sets the home or lock screen according to analyze.
     */
    public final class ImageDownloadTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            // The progress dialog from Constant stays up until onPostExecute calls hideprogress,
            // on success or failure.
            Constant.getInstance().showprogress(ImagePreviewActivity.this);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... aurl) {
            URLConnection con = null;
            BufferedInputStream bis = null;
            FileOutputStream fos2 = null;
            boolean done = false;
            try {
                // aurl[0] is the full-size URL and aurl[1] the file name from imageName.
                URL url = new URL(aurl[0]);
                con = url.openConnection();
                con.connect();
                // The content length from the response headers is the divisor for the progress
                // percent below.
                int lengthOfFile = con.getContentLength();
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // The bytes are read from a stream opened with url.openStream, not from con.
                bis = new BufferedInputStream(url.openStream());
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                StringBuilder sb = new StringBuilder();
                sb.append(file.getPath());
                sb.append(File.separator);
                sb.append("IphoneWallpaper");
                sb.append(File.separator);
                File newFile = new File(sb.toString());
                // mkdirs creates any missing folders; if it cannot, the FileOutputStream below
                // throws and the catch returns the error.
                newFile.mkdirs();
                // Kept in the activity field so onPostExecute reaches the same file.
                savedFile = new File(newFile, aurl[1]);
                fos2 = new FileOutputStream(savedFile);
                // Copies 1 KB at a time until read returns -1 at the end of the stream.
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = bis.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += (long) count;
                    StringBuilder sb2 = new StringBuilder();
                    // Percent of bytes read so far, e.g. 512 of 2048 bytes gives (100 * 512) /
                    // 2048 = 25. total is a long, so 100 * total cannot overflow int for large
                    // files. A content length of 0 throws ArithmeticException, which the catch
                    // below turns into a failure result.
                    sb2.append((int) ((100 * total) / ((long) lengthOfFile)));
                    sb2.append("");
                    // Each chunk publishes its percent; onProgressUpdate passes it only to super.
                    publishProgress(new String[]{sb2.toString()});
                    fos2.write(data, 0, count);
                }

                fos2.flush();
                fos2.close();
                bis.close();
                // done becomes true only after both streams are closed, so any earlier failure
                // leaves it false.
                done = true;
                return null;
            } catch (Exception e) {
                // Any exception becomes a non-null result, which onPostExecute treats as failure.
                return e.toString();
            } finally {
                // Closing again in finally covers early exits, when a stream may still be open or
                // null.
                LoadImageActivity.closeQuietly(fos2);
                LoadImageActivity.closeQuietly(bis);
                if (con instanceof HttpURLConnection) {
                    ((HttpURLConnection) con).disconnect();
                }
                // A failed write leaves a partial file, which is deleted so later exists checks do
                // not take it for a finished download; a non-null fos2 shows savedFile was set.
                if (!done && fos2 != null) {
                    savedFile.delete();
                }
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        @SuppressLint({"WrongConstant", "ShowToast"})
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            Constant.getInstance().hideprogress();
            // Any error string stops here, so the analyze follow-up and the media scan run only on
            // success.
            if (error != null) {
                Toast.makeText(ImagePreviewActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // This toast is reached only when doInBackground returned
            // null, which it does only after the whole file was written.
            Toast.makeText(ImagePreviewActivity.this, "Download Image Successfully...", Toast.LENGTH_SHORT).show();
            try {
                // Refreshes the pager so its pages can reflect the newly saved file.
                viewPager.getAdapter().notifyDataSetChanged();
                // analyze is read now, not when the task started, so it holds whatever the latest
                // click stored.
                if (analyze == 0) {
                    Toast.makeText(ImagePreviewActivity.this, "Image saved at: " + savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent shareIntent2;
                    if (analyze == 1) {
                        // Same share as the imgshare button, but built from savedFile.
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                        Uri uri = FileProvider.getUriForFile(ImagePreviewActivity.this.getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(savedFile.getAbsolutePath()));
                        shareIntent2 = new Intent();
                        shareIntent2.setAction("android.intent.action.SEND");
                        shareIntent2.putExtra("android.intent.extra.STREAM", uri);
                        shareIntent2.setType("image/png");
                        startActivityForResult(Intent.createChooser(shareIntent2, "Share File"), 33);
                    } else if (analyze == 3) {
                        // Hands the saved path to SetHomeWallpaperTask.
                        new SetHomeWallpaperTask().execute(savedFile.getAbsolutePath());
                    } else if (analyze == 4) {
                        // The file is there now, so the "Set As" button opens its chooser.
                        findViewById(R.id.imgset).performClick();
                    } else {
                        try {
                            // Any value other than 0, 1, 3 and 4 sets the lock screen.
                            new SetLockWallpaperTask().execute(savedFile.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Asks the media scanner to index the saved file so gallery apps can list it,
                // after whichever follow-up ran; ScanLogListener gets the callback.
                MediaScannerConnection.scanFile(ImagePreviewActivity.this, new String[]{savedFile.getAbsolutePath()}, null, new ScanLogListener());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Decodes a saved file and sets it as the home screen wallpaper on a background thread, since
     * decoding and setBitmap can be slow.
     */
    public final class SetHomeWallpaperTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Constant's load indicator opens here and onPostExecute closes it through
            // hideprogress.
            Constant.getInstance().showload(ImagePreviewActivity.this);
        }

        @Override
        public String doInBackground(String... aurl) {
            try {
                getSharedPreferences("IphoneWallpaper", 0);
                // decodeFile returns null for a missing or unreadable file, which becomes an error
                // string for onPostExecute.
                Bitmap bmp = BitmapFactory.decodeFile(aurl[0]);
                if (bmp == null) {
                    return "decode failed";
                }
                try {
                    // A null crop hint uses the whole image, true allows backup, and flag 1
                    // (WallpaperManager.FLAG_SYSTEM) limits the change to the home screen; this
                    // overload needs API 24.
                    WallpaperManager.getInstance(ImagePreviewActivity.this).setBitmap(bmp, null, true, 1);
                    // Toasts need the main thread
                    runOnUiThread(() -> Toast.makeText(ImagePreviewActivity.this, "Set wallpaper successfully", Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    e.printStackTrace();
                    return e.toString();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return e2.toString();
            }
            // Null tells onPostExecute that the wallpaper was set.
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            Constant.getInstance().hideprogress();
            // Any error string, including a decode failure, shows the failure toast instead.
            if (error != null) {
                Toast.makeText(ImagePreviewActivity.this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ImagePreviewActivity.this, "Wallpaper1 set as home successfully...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as SetHomeWallpaperTask, but for the lock screen.
     */
    public final class SetLockWallpaperTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Constant.getInstance().showload(ImagePreviewActivity.this);
        }

        @Override
        public String doInBackground(String... aurl) {
            try {
                getSharedPreferences("IphoneWallpaper", 0);
                Bitmap bmp = BitmapFactory.decodeFile(aurl[0]);
                if (bmp == null) {
                    return "decode failed";
                }
                try {
                    // Flag 2 is WallpaperManager.FLAG_LOCK, so only the lock screen changes.
                    WallpaperManager.getInstance(ImagePreviewActivity.this).setBitmap(bmp, null, true, 2);
                    // Toasts need the main thread
                    runOnUiThread(() -> Toast.makeText(ImagePreviewActivity.this, "Set wallpaper successfully", Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    e.printStackTrace();
                    return e.toString();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return e2.toString();
            }
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            Constant.getInstance().hideprogress();
            if (error != null) {
                Toast.makeText(ImagePreviewActivity.this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ImagePreviewActivity.this, "Wallpaper1 set as lockscreen successfully...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points at this activity's view, so the
        // destroyed screen is not kept reachable through it.
        if (downloadImageView == findViewById(R.id.imgdownload)) {
            downloadImageView = null;
        }
    }

    /**
     * Runs the framework's back handling, skipping the ad step in onBackPressed; reached through
     * callSuperBackPressed.
     */
    private void superBackPressed() {
        super.onBackPressed();
    }
}
