/*
 * Shows a swipeable pager of wallpapers built from the static imageList and lets the user save,
 * share, pass to a "Set As" chooser, or apply the current image to the home or lock screen. Each
 * action first checks for the image file; when it is missing, the action sets actionType and calls
 * downloadCurrentImage. DownloadImageTask saves the file into Downloads/IphoneWallpaper, and its
 * onPostExecute reads actionType to finish the pending action. LockWallpaperTask and
 * HomeWallpaperTask decode the saved file off the main thread and hand it to WallpaperManager. A
 * floating menu button shows and hides four action buttons, with menuOpen tracking their state;
 * the confirm dialogs live in separate listener classes that read this activity's public fields.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import adapter.ImagePagerAdapter;
import util.AnimHelper;
import util.PathUtils;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePreviewActivity2 extends AppCompatActivity {
    /**
     * Index-aligned with originalUrls and thumbnailUrls: entry i is the name of imageList item i
     * plus ".jpg", and it serves as both the saved file name and the name used in the existence
     * checks.
     */
    public ArrayList<String> fileNames;
    /**
     * Set on the worker thread by DownloadImageTask just before the output file is opened, then
     * read by its finally block and onPostExecute; it keeps the last target path even after a
     * failed download.
     */
    public File savedFile;
    /**
     * Read by DownloadImageTask.onPostExecute once the file is saved. 0 shows the saved path, 1
     * opens the share chooser, 3 starts HomeWallpaperTask, 4 opens the "Set As" chooser and any other value starts
     * LockWallpaperTask. Set it before calling
     * downloadCurrentImage.
     */
    public int actionType = 0;
    /**
     * True while the four action buttons are shown. expandFabMenu and collapseFabMenu both flip
     * it, so callers pick one of the two by its current value.
     */
    public boolean menuOpen = false;
    public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    public final boolean modernStorage = true;
    public ImageView fabMenuButton, setHomeButton, setLockButton, downloadView, shareButton;
    public ProgressBar progressBar;
    /**
     * Downloads the page now shown, passing its full-size URL and file name. Both lists exist only
     * when onCreate found items in imageList.
     */
    public final void downloadCurrentImage() {
        new DownloadImageTask().execute(originalUrls.get(viewPager.getCurrentItem()), fileNames.get(viewPager.getCurrentItem()));
    }

    /**
     * Builds folder/name and rejects any name whose canonical path leaves the folder. Example:
     * "a.jpg" in /x/IphoneWallpaper gives /x/IphoneWallpaper/a.jpg, which starts with
     * "/x/IphoneWallpaper/" and passes; "../a.jpg" canonicalizes to /x/a.jpg and throws
     * IOException.
     */
    private static File resolveInFolder(File folder, String name) throws IOException {
        File target = new File(folder, name);
        // The trailing separator keeps a sibling folder such as IphoneWallpaper2 from passing the
        // prefix test.
        String folderPath = folder.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(folderPath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }


    /**
     * Takes [url, file name] and returns null on success or the exception text on failure;
     * onPreExecute and onPostExecute run on the main thread around the worker.
     */
    public final class DownloadImageTask extends AsyncTask<String, String, String> {

        /**
         * Only forwards to super, so the percentages published in doInBackground are not displayed
         * anywhere.
         */
        public void onProgressUpdate(String[] strArr) {
            super.onProgressUpdate(strArr);
        }

        @SuppressLint({"WrongConstant", "ShowToast"})
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            // Runs after every attempt. doInBackground returns null only after the whole file was
            // written, and the error text when it catches an exception.
            Constant.getInstance().hideprogress();
            if (error != null) {
                Toast.makeText(ImagePreviewActivity2.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ImagePreviewActivity2.this, "Download Image Successfully...", Toast.LENGTH_SHORT).show();
            try {
                // Refreshes the pager's pages after the save.
                ImagePreviewActivity2.this.viewPager.getAdapter().notifyDataSetChanged();
                // Asks the media scanner to index the new file so gallery apps can list it; the
                // scan result goes to NoOpScanListener.
                MediaScannerConnection.scanFile(ImagePreviewActivity2.this, new String[]{ImagePreviewActivity2.this.savedFile.getAbsolutePath()}, null, new NoOpScanListener());

                    if (actionType == 0) {
                        Toast.makeText(ImagePreviewActivity2.this, "Image save at:" + ImagePreviewActivity2.this.savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }
                    else if (actionType == 1) {
                        // Lifts StrictMode checks on the main thread before the content URI is
                        // built; the policy stays in force on that thread afterwards.
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

                        File newFile = new File(ImagePreviewActivity2.this.savedFile.getAbsolutePath());
                        Context applicationContext = ImagePreviewActivity2.this.getApplicationContext();
                        // The authority must match a FileProvider declared for package +
                        // ".provider", and the file must lie inside one of its configured paths;
                        // otherwise getUriForFile throws and the outer catch only prints the
                        // trace.
                        Uri  uriFile = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", newFile);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", uriFile);
                        intent.setType("image/png");
                        ImagePreviewActivity2.this.startActivityForResult(Intent.createChooser(intent, "Share File"), 33);
                    }
                    else if (actionType == 3) {
                        // Set by the home-screen confirm listener.
                        new HomeWallpaperTask().execute(ImagePreviewActivity2.this.savedFile.getAbsolutePath());
                    }
                    else if (actionType == 4) {
                        // The file is there now, so the "Set As" button opens its chooser.
                        findViewById(R.id.imgset).performClick();
                    }
                    else {
                        try {
                            // Reached for every other actionType, including 2, which the
                            // lock-screen confirm listener sets.
                            new LockWallpaperTask().execute(ImagePreviewActivity2.this.savedFile.getAbsolutePath());

                        } catch (Exception unused) {
                            unused.printStackTrace();
                        }
                    }


            } catch (Exception unused2) {
                // A failure in the follow-up action, such as the URI lookup, is printed but not
                // reported to the user, since the success toast has already been shown.
                unused2.printStackTrace();
            }
        }

        /**
         * Shows the shared indicator from Constant before the worker starts; onPostExecute hides
         * it on success and on failure.
         */
        public void onPreExecute() {
            Constant.getInstance().showprogress(ImagePreviewActivity2.this);
            super.onPreExecute();
        }

        /**
         * Streams the response body into Downloads/IphoneWallpaper/<name> in 1 KB chunks. Every
         * exception, including a rejected file name, becomes the returned error string, and the
         * finally block closes both streams, disconnects an HTTP connection and removes a partly
         * written file.
         */
        public String doInBackground(String... strArr) {
            int lengthOfFile;
            ImagePreviewActivity2 ma=ImagePreviewActivity2.this;
            URLConnection openConnection = null;
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            // Set only after the copy completes, so the finally block can tell a finished file
            // from a partial one.
            boolean done = false;
            try {
                URL url = new URL(strArr[0]);
                openConnection = url.openConnection();
                // This connection is used only for the content length; the body is read through
                // url.openStream below, and this one is disconnected in finally.
                openConnection.connect();
                // getContentLength returns -1 when the length is unknown; the value only feeds the
                // progress percentage.
                lengthOfFile = openConnection.getContentLength();
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                bufferedInputStream = new BufferedInputStream(url.openStream());
                // The lock-screen confirm listener looks for files in this same public Downloads
                // folder.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "IphoneWallpaper" + File.separator);
                // The result is ignored. If the folder cannot be made, FileOutputStream throws and
                // the outer catch returns the error.
                file.mkdirs();
                File target;
                try {
                    // A name that escapes the folder makes resolveInFolder throw; the input stream
                    // is closed and the IOException reaches the outer catch before any file is
                    // created.
                    target = resolveInFolder(file, strArr[1]);
                } catch (IOException e) {
                    bufferedInputStream.close();
                    throw e;
                }
                // Stored before the stream is opened so the finally block can delete a partial
                // file and onPostExecute can use the path.
                ma.savedFile = target;
                fileOutputStream = new FileOutputStream(ma.savedFile);
                byte[] bArr = new byte[1024];
                long j = 0;
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read != -1) {
                        j += read;
                        // Percent of bytes read so far, computed in long to avoid int overflow on
                        // large files. Example: 3072 of 4096 bytes gives 307200 / 4096 = 75.
                        publishProgress(new String[]{"" + ((int) ((100 * j) / ((long) lengthOfFile)))});
                        fileOutputStream.write(bArr, 0, read);
                    } else {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        // Marked before returning so the finally block keeps the finished file.
                        done = true;
                        return null;
                    }
                }
            } catch (Exception e) {
                // onPostExecute only tests this for null; the text itself is never shown to the
                // user.
                return e.toString();
            } finally {
                LoadImageActivity.closeQuietly(fileOutputStream);
                LoadImageActivity.closeQuietly(bufferedInputStream);
                if (openConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) openConnection).disconnect();
                }
                // A partial file can exist only once the output stream was opened; if
                // resolveInFolder or the FileOutputStream constructor failed, fileOutputStream is
                // null and nothing is deleted.
                if (!done && fileOutputStream != null) {
                    ma.savedFile.delete();
                }
            }

        }
    }

    /**
     * Sets the lock-screen wallpaper from the image file whose absolute path is the only argument,
     * returning null on success or an error string.
     */
    public final class LockWallpaperTask extends AsyncTask<String, String, String> {

        @SuppressLint("WrongConstant")
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            Constant.getInstance().hideprogress();
            // A non-null error covers both a failed decode and any exception thrown while setting
            // the wallpaper.
            if (error != null) {
                Toast.makeText(ImagePreviewActivity2.this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ImagePreviewActivity2.this, "Wallpaper1 set as lockscreen successfully...", Toast.LENGTH_SHORT).show();
        }

        public void onPreExecute() {
            super.onPreExecute();
            Constant.getInstance().showload(ImagePreviewActivity2.this);
        }

        public String doInBackground(String[] strArr) {
            ImagePreviewActivity2 mainActivity = ImagePreviewActivity2.this;
            try {
                mainActivity.getSharedPreferences("IphoneWallpaper", 0);
                // decodeFile returns null for a missing or undecodable file; that case is reported
                // through the return value rather than thrown.
                Bitmap decodeFile = BitmapFactory.decodeFile(strArr[0]);
                if (decodeFile == null) {
                    return "decode failed";
                }
                try {
                    // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK
                    // leaves the home screen unchanged. Failures are logged and returned, so
                    // onPostExecute reports them.
                    WallpaperManager.getInstance(mainActivity).setBitmap(decodeFile, null, true, WallpaperManager.FLAG_LOCK);
                    // Toasts need the main thread
                    mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity,"Set wallpaper successfully", Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    e.printStackTrace();
                    return e.toString();
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
        }
    }
    /**
     * Same flow as LockWallpaperTask, but it targets the home screen.
     */
    public final class HomeWallpaperTask extends AsyncTask<String, String, String> {

        @SuppressLint("WrongConstant")
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            Constant.getInstance().hideprogress();
            if (error != null) {
                Toast.makeText(ImagePreviewActivity2.this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ImagePreviewActivity2.this, "Wallpaper1 set as home successfully...", Toast.LENGTH_SHORT).show();
        }

        public void onPreExecute() {
            super.onPreExecute();
            Constant.getInstance().showload(ImagePreviewActivity2.this);
        }

        public String doInBackground(String[] strArr) {
            ImagePreviewActivity2 mainActivity = ImagePreviewActivity2.this;
            try {
                mainActivity.getSharedPreferences("IphoneWallpaper", 0);
                Bitmap decodeFile = BitmapFactory.decodeFile(strArr[0]);
                if (decodeFile == null) {
                    return "decode failed";
                }
                try {
                    // FLAG_SYSTEM changes only the home-screen wallpaper. On success the user sees
                    // the toast below and then the one from onPostExecute.
                    WallpaperManager.getInstance(mainActivity).setBitmap(decodeFile, null, true, WallpaperManager.FLAG_SYSTEM);
                    // Toasts need the main thread
                    mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity,"Set wallpaper successfully", Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    e.printStackTrace();
                    return e.toString();
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
        }
    }



    /**
     * Back presses go to the ad manager together with a MultiCallback for this activity; the
     * activity is not finished here.
     */
    @Override
    public final void onBackPressed() {
        com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager.getInstance().showInterstitial(this, new MultiCallback(this, 13));
    }

    // Runs the default back handling of the activity.
    public static void performBackPressed(ImagePreviewActivity2 activity) {
        activity.superOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadButton is static, so it is cleared only while it still holds this instance's
        // view, and a button from a newer instance stays in place.
        if (downloadButton == findViewById(R.id.imgdownload)) {
            downloadButton = null;
        }
    }

    /**
     * Lets the static performBackPressed reach the framework's back handling, which onBackPressed
     * itself overrides.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Must be filled before the activity is created; onCreate reads it once to build the three
     * lists.
     */
    public static ArrayList<ImageModal> imageList;

    /**
     * Shown by the pager adapter; originalUrls holds the full-size images that DownloadImageTask
     * fetches.
     */
    public ArrayList<String> thumbnailUrls;
    public ArrayList<String> originalUrls;
    public ViewPager viewPager;


    /**
     * Static, so the reference outlives the activity until onDestroy clears it.
     */
    public static ImageView downloadButton;
    /**
     * Flips menuOpen and hides the four action buttons at once. The menu button
     * turns back to 0° over 300 ms.
     */
    public static void collapseFabMenu(ImagePreviewActivity2 imagePreviewActivity2) {
        // Every caller collapses only when menuOpen is true, so the flip leaves it false.
        imagePreviewActivity2.menuOpen = !imagePreviewActivity2.menuOpen;
        imagePreviewActivity2.setHomeButton.setVisibility(View.GONE);
        imagePreviewActivity2.setLockButton.setVisibility(View.GONE);
        imagePreviewActivity2.downloadView.setVisibility(View.GONE);
        imagePreviewActivity2.shareButton.setVisibility(View.GONE);
        imagePreviewActivity2.fabMenuButton.animate().setInterpolator(imagePreviewActivity2.overshootInterpolator).rotation(0.0f).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.setLockButton, 100.0f, 0.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.setHomeButton, 100.0f, 0.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.downloadView, 100.0f, 0.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.shareButton, 100.0f, 0.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
    }

    /**
     * Flips menuOpen and shows the four action buttons. The menu button turns
     * to 45° over 300 ms, and the buttons animate in.
     */
    public static void expandFabMenu(ImagePreviewActivity2 imagePreviewActivity2) {
        // Every caller expands only when menuOpen is false, so the flip leaves it true.
        imagePreviewActivity2.menuOpen = !imagePreviewActivity2.menuOpen;
        imagePreviewActivity2.setHomeButton.setVisibility(View.VISIBLE);
        imagePreviewActivity2.setLockButton.setVisibility(View.VISIBLE);
        imagePreviewActivity2.downloadView.setVisibility(View.VISIBLE);
        imagePreviewActivity2.shareButton.setVisibility(View.VISIBLE);
        imagePreviewActivity2.fabMenuButton.animate().setInterpolator(imagePreviewActivity2.overshootInterpolator).rotation(45.0f).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.setLockButton, 0.0f, 1.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.setHomeButton, 0.0f, 1.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.downloadView, 0.0f, 1.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
        AnimHelper.animateView(imagePreviewActivity2.shareButton, 0.0f, 1.0f, imagePreviewActivity2.overshootInterpolator).setDuration(300).start();
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_fullwall);
        com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager.showBanner(this, (FrameLayout) findViewById(R.id.admobBanner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the interstitial flow runs, just as it does for
                // the system back key.
                onBackPressed();
            }
        });
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.fabMenuButton = (ImageView) findViewById(R.id.floatingActionButton);
        this.setHomeButton = (ImageView) findViewById(R.id.sethome);
        this.setLockButton = (ImageView) findViewById(R.id.setlock);
        this.downloadView = (ImageView) findViewById(R.id.downimg);
        this. shareButton = (ImageView) findViewById(R.id.shareimg);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // The action buttons start invisible (alpha 0) and 100 px down; 100 is also the offset
        // collapseFabMenu passes to AnimHelper.
        this.progressBar.setVisibility(View.GONE);
        this.setLockButton.setAlpha(0.0f);
        this.setHomeButton.setAlpha(0.0f);
        this.downloadView.setAlpha(0.0f);
        this.shareButton.setAlpha(0.0f);
        this.setLockButton.setTranslationY(100.0f);
        this.setHomeButton.setTranslationY(100.0f);
        this.downloadView.setTranslationY(100.0f);
        this.shareButton.setTranslationY(100.0f);
        this.fabMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While the progress bar is visible the menu does not toggle, and a toast asks the
                // user to wait.
                if (progressBar.isShown()) {
                    Toast.makeText(ImagePreviewActivity2.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                } else if (menuOpen) {
                    collapseFabMenu(ImagePreviewActivity2.this);
                } else {
                    expandFabMenu(ImagePreviewActivity2.this);
                }
            }
        });
        this.downloadView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Toggles the menu in the same way as the main menu button.
                if (menuOpen) {
                    collapseFabMenu(ImagePreviewActivity2.this);
                } else {
                    expandFabMenu(ImagePreviewActivity2.this);
                }
                // 0 tells onPostExecute only to report the saved path.
                actionType = 0;
                boolean b;
                if (modernStorage){
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    // The existence check uses the path from PathUtils.appendPath plus the page's
                    // file name; only a missing file starts a download.
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    b = file1.exists();
                }
                else {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    b = file1.exists();
                }
                if(b) {
                    Toast.makeText(ImagePreviewActivity2.this,"Already Downloaded",Toast.LENGTH_SHORT).show();
                    return;
                }

                downloadCurrentImage();

            }
        });

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (menuOpen) {
                    collapseFabMenu(ImagePreviewActivity2.this);
                } else {
                    expandFabMenu(ImagePreviewActivity2.this);
                }
                // If the file is missing, the download's onPostExecute opens the share chooser
                // later; otherwise it opens right away.
                actionType = 1;
                Intent intent;
                if (modernStorage){
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    if(!file1.exists())
                    {
                        downloadCurrentImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Context applicationContext = ImagePreviewActivity2.this.getApplicationContext();
                    // Needs the same FileProvider authority and paths as the share branch of
                    // onPostExecute.
                    Uri uriFile = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", file1);
                    intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uriFile);
                    intent.setType("image/png");
                }
                else {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    if(!file1.exists())
                    {
                        downloadCurrentImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Context applicationContext = ImagePreviewActivity2.this.getApplicationContext();
                    Uri uriFile = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", file1);
                    intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uriFile);
                    intent.setType("image/png");
                }

                ImagePreviewActivity2.this.startActivityForResult(Intent.createChooser(intent, "Share File"), 33);
            }
        });

        // Both open confirm dialogs; their confirm listeners set actionType to 2 (lock) or 3
        // (home) before checking for the file.
        this.setLockButton.setOnClickListener(new LockScreenClickListener(this));
        this.setHomeButton.setOnClickListener(new SetWallpaperClickListener(this));

        // Builds three index-aligned lists from imageList. When imageList is null or empty, they
        // stay null and the adapter receives null lists.
        if(imageList!=null && imageList.size()>0){
            thumbnailUrls =new ArrayList<>();
            for(int m=0;m<imageList.size();m++){
                thumbnailUrls.add(imageList.get(m).getThumbnail());
            }
            originalUrls =new ArrayList<>();
            for(int m=0;m<imageList.size();m++){
                originalUrls.add(imageList.get(m).getOriginal());
            }
            fileNames =new ArrayList<>();
            for(int m=0;m<imageList.size();m++){
                // Appending ".jpg" here is why every saved file and every existence check uses a
                // .jpg name.
                fileNames.add(imageList.get(m).getName()+".jpg");
            }
        }

        getIntent().getIntExtra("selectImgPos", 0);
        viewPager.getCurrentItem();

        // The pager shows thumbnails; full-size images are fetched only by a download.
        viewPager.setAdapter(new ImagePagerAdapter(this, thumbnailUrls, fileNames));

        // Opens at the position given in the selectPos extra, or 0 if it is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("selectPos",0));

        // Stored in the static field that onDestroy clears.
        downloadButton = (ImageView) findViewById(R.id.imgdownload);
        // Same check-then-download flow as downloadView, but the menu is left as it is.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                actionType = 0;
                boolean b;
                if (modernStorage){
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    b = file1.exists();
                }
                else {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    b = file1.exists();
                }
                if(b) {
                    Toast.makeText(ImagePreviewActivity2.this,"Already Downloaded",Toast.LENGTH_SHORT).show();
                    return;
                }

                downloadCurrentImage();

            }
        });

        // Same share flow as shareButton, but the menu is left as it is.
        findViewById(R.id.imgshare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                actionType = 1;
                Intent intent;
                Uri uri;
                if (modernStorage){
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    if(!file1.exists())
                    {
                        downloadCurrentImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Context applicationContext = ImagePreviewActivity2.this.getApplicationContext();
                    uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", file1);
                    intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/png");
                }
                else {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    if(!file1.exists())
                    {
                        downloadCurrentImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Context applicationContext = ImagePreviewActivity2.this.getApplicationContext();
                     uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", file1);
                    intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/png");
                }

                ImagePreviewActivity2.this.startActivityForResult(Intent.createChooser(intent, "Share File"), 33);
            }
        });

        // Hands the saved file to the system "Set As" chooser via ATTACH_DATA. If the file is
        // missing, it only downloads, and onPostExecute handles actionType 4.
        findViewById(R.id.imgset).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                actionType = 4;
                Uri uri;
                Intent intent;
                if (modernStorage){
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    if(!file1.exists())
                    {
                        downloadCurrentImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Context applicationContext = ImagePreviewActivity2.this.getApplicationContext();
                    uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", file1);
                    // ATTACH_DATA lets the chooser offer apps that can use the image for something
                    // else, such as a wallpaper.
                    intent = new Intent("android.intent.action.ATTACH_DATA");
                }
                else {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, sb, "/IphoneWallpaper/");
                    sb.append(fileNames.get(viewPager.getCurrentItem()));
                    File file1 = new File(sb.toString());
                    if(!file1.exists())
                    {
                        downloadCurrentImage();
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Context applicationContext = ImagePreviewActivity2.this.getApplicationContext();
                     uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".provider", file1);
                    intent = new Intent("android.intent.action.ATTACH_DATA");
                }

                // The data URI carries the type, and the mimeType extra repeats it as a plain
                // string.
                intent.setDataAndType(uri, "image/jpg");
                intent.putExtra("mimeType", "image/jpg");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                // content URI.
                intent.addFlags(1);
                ImagePreviewActivity2.this.startActivity(Intent.createChooser(intent, "Set As"));
            }
        });

    }

}
