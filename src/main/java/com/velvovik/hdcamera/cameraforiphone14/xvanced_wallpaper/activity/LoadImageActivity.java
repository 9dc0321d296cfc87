/*
 * Shows a wallpaper preview from intent extras, downloads the full image into a folder under the
 * public Downloads directory, and acts on that file from a floating menu. onCreate finds the views
 * and attaches the click handlers. The menu buttons share the menuOpen flag through expandMenu and
 * collapseMenu, and both of these flip it. DownloadTask writes the file and, on success, sets
 * imageDownloaded and imageReady; the home, lock and share handlers check imageReady before using
 * the file. WallpaperTask decodes the saved file off the main thread and hands it to
 * WallpaperManager, and while the progress bar is shown the menu button and back key do nothing.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shows a wallpaper thumbnail from the intent, downloads the full image to
 * Downloads/IphoneWallpaper/<imageName>.jpg, then offers set-as-home-wallpaper, a lock-screen
 * dialog and share from a floating menu.
 */
public class LoadImageActivity extends AppCompatActivity {
    /**
     * Created on the main thread along with the activity, so runnables posted to it from the
     * counter thread run where the progress views may be touched.
     */
    public final Handler handler = new Handler();
    public ImageView downHint;
    public ImageView downloadButton;
    public FloatingActionButton fabMenu;
    public String imageName;
    /**
     * Full-size image URL that DownloadTask fetches; thumbUrl only feeds the first Glide preview.
     */
    public String imageUrl;
    /**
     * True while the four menu items are expanded; expandMenu and collapseMenu both flip it, so
     * callers pick the one that matches the current state.
     */
    public boolean menuOpen = false;
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView setHomeButton;
    public ImageView setLockButton;
    public ImageView shareButton;
    public String thumbUrl;
    public ImageView viewImage;
    public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * Percentage shown by ProgressUpdater; a timer thread in DownloadTask.onPreExecute raises it,
     * not the byte count, and it keeps its value between tasks.
     */
    public int downloadProgress = 0;
    /**
     * Gates the home, lock and share actions and is set only after a successful download, together
     * with imageDownloaded, which blocks a second download.
     */
    public boolean imageReady = false;
    public boolean imageDownloaded = false;

    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_image);
        new ProgressDialog(this);
        this.viewImage = findViewById(R.id.viewImage);
        this.downHint = findViewById(R.id.downImg);
        this.fabMenu = findViewById(R.id.floatingActionButton);
        this.setHomeButton = findViewById(R.id.sethome);
        this.setLockButton = findViewById(R.id.setlock);
        this.downloadButton = findViewById(R.id.downimg);
        this.shareButton = findViewById(R.id.shareimg);
        // Menu items start transparent and 100 pixels low, so expandMenu's animation to alpha 1
        // and translationY 0 slides them up into place.
        this.setLockButton.setAlpha(0.0f);
        this.setHomeButton.setAlpha(0.0f);
        this.downloadButton.setAlpha(0.0f);
        this.shareButton.setAlpha(0.0f);
        this.setLockButton.setTranslationY(100.0f);
        this.setHomeButton.setTranslationY(100.0f);
        this.downloadButton.setTranslationY(100.0f);
        this.shareButton.setTranslationY(100.0f);
        this.fabMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps are ignored while a download or wallpaper task shows the progress bar, so
                // the menu cannot change during an operation.
                if (!LoadImageActivity.this.progressBar.isShown()) {
                    if (LoadImageActivity.this.menuOpen) {
                        LoadImageActivity.collapseMenu(LoadImageActivity.this);
                    } else {
                        LoadImageActivity.expandMenu(LoadImageActivity.this);
                    }
                }
            }
        });
        this.setLockButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                // Once the image is downloaded this only shows a dialog with the lockscreen_saved
                // text, and its OK text closes the dialog through DismissListener; this handler
                // makes no WallpaperManager call.
                if (LoadImageActivity.this.imageReady) {
                    Dialog d = new Dialog(LoadImageActivity.this);
                    d.setContentView(R.layout.dialog_lockscreen);
                    ((TextView) d.findViewById(R.id.txtmsg)).setText(R.string.lockscreen_saved);
                    ((TextView) d.findViewById(R.id.txtok)).setOnClickListener(new DismissListener(d));
                    d.show();
                } else {
                    Toast.makeText(LoadImageActivity.this, "Please Download Image...", Toast.LENGTH_SHORT).show();
                }
                // Toggles the menu after the action; since the item was tapped the menu is
                // normally open, so this collapses it.
                if (LoadImageActivity.this.menuOpen) {
                    LoadImageActivity.collapseMenu(LoadImageActivity.this);
                } else {
                    LoadImageActivity.expandMenu(LoadImageActivity.this);
                }
            }
        });
        this.setHomeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                if (LoadImageActivity.this.imageReady) {
                    StringBuilder sb = new StringBuilder();
                    // Rebuilds the path DownloadTask wrote to; for example, imageName "sunset"
                    // gives <Downloads>/IphoneWallpaper/sunset.jpg. If it differs, WallpaperTask
                    // decodes nothing and reports failure.
                    sb.append(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS));
                    sb.append("/IphoneWallpaper/");
                    File dir = new File(sb.toString());
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(imageName);
                    sb2.append(".jpg");
                    File file = imageFile(dir, sb2.toString());
                    // Decoding the bitmap and setting the wallpaper run in WallpaperTask, off the
                    // main thread.
                    new WallpaperTask().execute(new String[]{file.getAbsolutePath()});
                } else {
                    Toast.makeText(LoadImageActivity.this, "Please Download Image...", Toast.LENGTH_SHORT).show();
                }
                if (LoadImageActivity.this.menuOpen) {
                    LoadImageActivity.collapseMenu(LoadImageActivity.this);
                } else {
                    LoadImageActivity.expandMenu(LoadImageActivity.this);
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                if (LoadImageActivity.this.imageReady) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS));
                    sb.append("/IphoneWallpaper/");
                    File dir = new File(sb.toString());
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(imageName);
                    sb2.append(".jpg");
                    File file = imageFile(dir, sb2.toString());
                    // Relaxes the main thread's StrictMode policy to permit all operations, and
                    // the change remains after this handler returns.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    new File(file.getAbsolutePath());
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("image/*");
                    // Shares the file as a content URI from the FileProvider whose authority is
                    // the package name plus ".provider"; getUriForFile throws
                    // IllegalArgumentException when no such provider covers the file's folder.
                    i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(LoadImageActivity.this, getPackageName() + ".provider", new File(file.getAbsolutePath())));
                    // Lets the app picked in the chooser read that content URI.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(i, "Share Image"));
                } else {
                    Toast.makeText(LoadImageActivity.this, "Please Download Image...", Toast.LENGTH_SHORT).show();
                }
                if (LoadImageActivity.this.menuOpen) {
                    LoadImageActivity.collapseMenu(LoadImageActivity.this);
                } else {
                    LoadImageActivity.expandMenu(LoadImageActivity.this);
                }
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadImageActivity.this.downHint.setVisibility(View.GONE);
                if (LoadImageActivity.this.menuOpen) {
                    LoadImageActivity.collapseMenu(LoadImageActivity.this);
                } else {
                    LoadImageActivity.expandMenu(LoadImageActivity.this);
                }
                // After a failed download imageDownloaded stays false, so tapping again retries.
                if (!LoadImageActivity.this.imageDownloaded) {
                    new DownloadTask().execute(new String[]{LoadImageActivity.this.imageUrl});
                } else {
                    Toast.makeText(LoadImageActivity.this, "Already Downloaded..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.progressText = findViewById(R.id.textView1);
        this.progressBar = findViewById(R.id.progressBar1);
        // The progress views stay hidden until a task's onPreExecute shows them.
        this.progressBar.setVisibility(View.GONE);
        this.progressText.setVisibility(View.GONE);
        // selectImg holds the full image URL, selectImgthm the preview URL and selectImgname the
        // file's base name; a missing extra gives null.
        this.imageUrl = getIntent().getStringExtra("selectImg");
        this.thumbUrl = getIntent().getStringExtra("selectImgthm");
        this.imageName = getIntent().getStringExtra("selectImgname");
        // Only the thumbnail shows until a successful download, after which onPostExecute reloads
        // viewImage from the saved file.
        Glide.with(this).load(this.thumbUrl).into(this.viewImage);
        this.downHint.setVisibility(View.VISIBLE);
        this.downHint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadImageActivity.this.downHint.setVisibility(View.GONE);
                if (!LoadImageActivity.this.imageDownloaded) {
                    new DownloadTask().execute(new String[]{LoadImageActivity.this.imageUrl});
                } else {
                    Toast.makeText(LoadImageActivity.this, "Already Downloaded..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the four menu items, turns the main button 45 degrees and animates the items to full
     * opacity over 300 ms with an overshoot.
     */
    public static void expandMenu(LoadImageActivity activity) {
        // XOR with true flips menuOpen rather than setting it, so calling this on an open menu
        // marks it closed.
        activity.menuOpen = true ^ activity.menuOpen;
        activity.setHomeButton.setVisibility(View.VISIBLE);
        activity.setLockButton.setVisibility(View.VISIBLE);
        activity.downloadButton.setVisibility(View.VISIBLE);
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.fabMenu.animate().setInterpolator(activity.overshootInterpolator).rotation(45.0f).setDuration(300).start();
        // slide the menu items up into place while fading them in
        activity.setLockButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
        activity.setHomeButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
        activity.downloadButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
        activity.shareButton.animate().translationY(0.0f).alpha(1.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
    }

    /**
     * Reverses expandMenu by turning the button back to 0 degrees and moving the items to 100
     * pixels down and alpha 0, the start state expandMenu expects.
     */
    public static void collapseMenu(LoadImageActivity activity) {
        activity.menuOpen = true ^ activity.menuOpen;
        // Visibility becomes GONE at once, before the 300 ms slide-out begins.
        activity.setHomeButton.setVisibility(View.GONE);
        activity.setLockButton.setVisibility(View.GONE);
        activity.downloadButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.fabMenu.animate().setInterpolator(activity.overshootInterpolator).rotation(0.0f).setDuration(300).start();
        // slide the menu items back down while fading them out
        activity.setLockButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
        activity.setHomeButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
        activity.downloadButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
        activity.shareButton.animate().translationY(100.0f).alpha(0.0f).setInterpolator(activity.overshootInterpolator).setDuration(300).start();
    }

    /**
     * Keeps only the last name segment of fileName, so an imageName such as "a/b" gives b.jpg
     * placed directly in dir.
     */
    private static File imageFile(File dir, String fileName) {
        return new File(dir, new File(fileName).getName());
    }

    /** Closes a stream, if there is one, ignoring a failure to close; the wallpaper previews share it. */
    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Back is ignored while the progress bar is shown, during a download or wallpaper task;
     * otherwise the activity finishes.
     */
    public void onBackPressed() {
        if (!this.progressBar.isShown()) {
            finish();
        }
    }

    /**
     * Downloads params[0] to <Downloads>/IphoneWallpaper/<imageName>.jpg and returns its absolute
     * path, or null on failure, for onPostExecute to update the preview and flags.
     */
    public final class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Set in doInBackground and read in onPostExecute to load the saved file.
         */
        public File outputFile;

        @SuppressLint({"WrongConstant"})
        public void onPreExecute() {
            LoadImageActivity.this.progressBar.setVisibility(View.VISIBLE);
            LoadImageActivity.this.progressText.setVisibility(View.VISIBLE);
            // Raises downloadProgress step by step and shows it through ProgressUpdater.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Starting from 0, the loop takes 100 steps of 200 ms, about 20 seconds,
                    // whatever the real transfer speed; the thread keeps running after the
                    // download ends and stops only when the counter reaches 100.
                    while (downloadProgress < 100) {
                        downloadProgress += 1;
                        handler.post(new ProgressUpdater());
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

        public String doInBackground(String... params) {
            String urlString = params[0];
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + "/IphoneWallpaper/");
            // mkdir creates only the last folder, so it depends on the public Downloads directory
            // already existing.
            if (!dir.exists()) {
                dir.mkdir();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(LoadImageActivity.this.imageName);
            sb.append(".jpg");
            this.outputFile = imageFile(dir, sb.toString());
            String path = this.outputFile.getAbsolutePath();
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(urlString);
                // The length comes from one connection and the bytes from a second one opened by
                // openStream; getContentLength returns -1 when the server sends no length.
                int contentLength = url.openConnection().getContentLength();
                input = new BufferedInputStream(url.openStream(), 1024);
                output = new FileOutputStream(this.outputFile);
                byte[] buffer = new byte[1024];
                int total = 0;
                // Copies chunks of up to 1024 bytes until read returns -1 at end of stream, then
                // closes both streams and returns the path.
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        output.close();
                        input.close();
                        return path;
                    }
                    total += read;
                    // Percent of bytes read; for example, 51200 of 102400 bytes gives
                    // 51200*100/102400 = 50, and multiplying before dividing keeps integer
                    // precision.
                    publishProgress(total * 100 / contentLength);
                    output.write(buffer, 0, read);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path: after the normal return the streams are already closed
                // and closing again does nothing, while after an exception it releases whatever
                // was opened.
                closeQuietly(output);
                closeQuietly(input);
            }
            // On a malformed URL or I/O error null is returned, so onPostExecute reports the
            // failure.
            return null;
        }

        @SuppressLint({"WrongConstant"})
        public void onPostExecute(String result) {
            // On failure it only hides the progress views and shows a toast; both flags stay
            // false, so the download can be retried.
            if (result == null) {
                LoadImageActivity.this.progressBar.setVisibility(View.GONE);
                LoadImageActivity.this.progressText.setVisibility(View.GONE);
                Toast.makeText(LoadImageActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The preview switches from the thumbnail URL to the local full-size file.
            File imgFile = new File(this.outputFile.getAbsolutePath());
            Glide.with(LoadImageActivity.this).load(imgFile).into(LoadImageActivity.this.viewImage);
            LoadImageActivity.this.progressBar.setVisibility(View.GONE);
            LoadImageActivity.this.progressText.setVisibility(View.GONE);
            // Setting both flags unlocks home, lock and share and blocks further downloads.
            LoadImageActivity.this.imageDownloaded = true;
            Toast.makeText(LoadImageActivity.this, "Image Downloaded", Toast.LENGTH_SHORT).show();
            LoadImageActivity.this.imageReady = true;
        }

        /**
         * Runs on the main thread through handler and copies downloadProgress into the bar and the
         * label; for example, 37 shows as "37%".
         */
        public final class ProgressUpdater implements Runnable {
            public final void run() {
                LoadImageActivity activity = LoadImageActivity.this;
                activity.progressBar.setProgress(activity.downloadProgress);
                activity.progressText.setText(activity.downloadProgress + "%");
            }
        }
    }

    /**
     * Sets the system wallpaper from the image file at params[0] in the background; the progress
     * bar shown meanwhile also blocks the back key and menu button.
     */
    public final class WallpaperTask extends AsyncTask<String, Void, String> {
        @SuppressLint({"WrongConstant"})
        public void onPreExecute() {
            super.onPreExecute();
            LoadImageActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... params) {
            WallpaperManager mWallpaperManager = WallpaperManager.getInstance(LoadImageActivity.this);
            try {
                // decodeFile returns null for a missing or undecodable file, which ends the task
                // early with a null result.
                Bitmap mbitmap = BitmapFactory.decodeFile(params[0]);
                if (mbitmap == null) {
                    return null;
                }
                // The path is returned only when setBitmap completes without an IOException.
                mWallpaperManager.setBitmap(mbitmap);
                return params[0];
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @SuppressLint({"WrongConstant"})
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Hiding the bar before the result check means it never stays visible after a failure.
            LoadImageActivity.this.progressBar.setVisibility(View.GONE);
            // doInBackground returns null when decoding or setBitmap failed.
            if (s == null) {
                Toast.makeText(LoadImageActivity.this, "Failed to Set Wallpaper", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(LoadImageActivity.this, "Wallpaper1 Set Successfully...", Toast.LENGTH_SHORT).show();
        }
    }
}
