/*
 * Shows one bundled wallpaper drawable, chosen by the resource id in the POSITION extra, and wires
 * its buttons to dispatcher listeners built with this activity and a kind number. Two background
 * tasks take the bitmap shown in imageView and apply it with WallpaperManager, one to the home
 * screen and one to the lock screen. After a successful set each shows an interstitial whose
 * callback does the follow-up, while a failure only shows a toast. Back navigation, from the
 * system or from the ivBack arrow, also waits for an interstitial before the activity closes.
 * shareBitmap saves a bitmap as a timestamped JPEG and offers it through a FileProvider share
 * chooser.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.util2.CallbackDispatcher;
import util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WallpaperSetActivity extends AppCompatActivity {
    /**
     * Holds a drawable resource id, not an index: it is passed straight to setImageResource.
     */
    public int position;
    public ImageView imageView;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ImageView setWallpaperButton;
    /**
     * Index into wallpapers used when the POSITION extra cannot be read.
     */
    public static final int defaultPosition = 0;
    public final class HomeWallpaperTask  extends AsyncTask<Void, Void, Void> {
        public KProgressHUD pd;
        public boolean failed;
        public final WallpaperSetActivity hActivity = WallpaperSetActivity.this;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            KProgressHUD pd = new KProgressHUD(WallpaperSetActivity.this);

            pd.show();
            this.pd = pd;
        }

        protected Void doInBackground(Void... params) {
            try
            {
                Context mContext = WallpaperSetActivity.this;
                // The drawable must be a BitmapDrawable; any other drawable, or none, throws into
                // the outer catch, which leaves failed false so onPostExecute still shows the
                // interstitial.
                Bitmap bitmap = ((BitmapDrawable) WallpaperSetActivity.this.imageView.getDrawable()).getBitmap();
                try {
                    mContext.getSharedPreferences("IphoneWallpaper", 0);
                } catch (Exception e5) {
                    e5.printStackTrace();
                    // Returning here also leaves failed false.
                    return null;
                }
                try {

                    WallpaperManager manager = WallpaperManager.getInstance(mContext);
                    // Flag 1 is WallpaperManager.FLAG_SYSTEM, the home screen; no crop hint is
                    // given and allowBackup is true.
                    manager.setBitmap(bitmap, null, true, 1);
                    // Toasts need the main thread
                    WallpaperSetActivity.this.runOnUiThread(() ->
                            Toast.makeText(mContext, "Set wallpaper successfully", Toast.LENGTH_SHORT).show());

                } catch (Exception e4) {
                    e4.printStackTrace();
                    // failed is written on the worker thread and read in onPostExecute, which
                    // AsyncTask runs on the main thread after doInBackground returns.
                    failed = true;
                    WallpaperSetActivity.this.runOnUiThread(() ->
                            Toast.makeText(mContext, "Failed to set wallpaper", Toast.LENGTH_SHORT).show());
                }
                return null;
            }
            catch (Exception e6)
            {
                e6.printStackTrace();
                return null;
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Void aVoid)
        {
            KProgressHUD pd = this.pd;
            if (pd != null) {
                pd.dismiss();
            }
            // A failed set already told the user; the success path below is skipped.
            if (failed) {
                return;
            }
            // Only a successful set reaches the interstitial, whose callback is a
            // CallbackDispatcher built with this task and kind 9.
            AdsManager.getInstance().showInterstitial(WallpaperSetActivity.this, new CallbackDispatcher(this, 9));
        }
    }


    /**
     * Static bridge that lets the ad callback reach the superclass back handling; calling
     * onBackPressed from there would show the ad again instead of leaving.
     */
    public static void callSuperOnBackPressed(WallpaperSetActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {

        // The activity closes only once the interstitial callback fires, whatever status it
        // reports.
        AdsManager.getInstance().showInterstitial(this, status -> callSuperOnBackPressed(this));

    }

    /**
     * Thirty bundled wallpaper drawables; in this class only the first is read, as the fallback
     * image.
     */
    public final int[] wallpapers = new int[]{R.drawable.wallpaper_01, R.drawable.wallpaper_02, R.drawable.wallpaper_03, R.drawable.wallpaper_04, R.drawable.wallpaper_05, R.drawable.wallpaper_06, R.drawable.wallpaper_07, R.drawable.wallpaper_08, R.drawable.wallpaper_09, R.drawable.wallpaper_10, R.drawable.wallpaper_11, R.drawable.wallpaper_12, R.drawable.wallpaper_13, R.drawable.wallpaper_14, R.drawable.wallpaper_15, R.drawable.wallpaper_16, R.drawable.wallpaper_17, R.drawable.wallpaper_18, R.drawable.wallpaper_19, R.drawable.wallpaper_20, R.drawable.wallpaper_21, R.drawable.wallpaper_22, R.drawable.wallpaper_23, R.drawable.wallpaper_24, R.drawable.wallpaper_25, R.drawable.wallpaper_26, R.drawable.wallpaper_27, R.drawable.wallpaper_28, R.drawable.wallpaper_29, R.drawable.wallpaper_30};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_set);
        AdsManager.showBanner(this, (FrameLayout) findViewById(R.id.admobBanner));
        try {
            // With no extras, getExtras() returns null and this line throws; with extras but no
            // POSITION key, getInt yields 0 and that 0 is later passed to setImageResource.
            this.position = getIntent().getExtras().getInt("POSITION");
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the first bundled wallpaper's resource id.
            this.position = wallpapers[defaultPosition];
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Goes through the overridden onBackPressed, so the back arrow also waits for the
                // interstitial.
                onBackPressed();

            }
        });
        this.imageView = (ImageView) findViewById(R.id.imgview);
        this.shareButton = (ImageView) findViewById(R.id.btn_share);
        this.downloadButton = (ImageView) findViewById(R.id.btn_download);
        this.setWallpaperButton = (ImageView) findViewById(R.id.btn_setwallpaper);
        imageView.setImageResource(position);

        // Each button gets a listener built with this activity and a kind number that selects its
        // action inside that listener class.
        shareButton.setOnClickListener(new ClickDispatcher(this,2));

        downloadButton.setOnClickListener(new ViewActionListener(this,2));

        setWallpaperButton.setOnClickListener(new ActivityActionClickListener(this,4));
        findViewById(R.id.btn_setwallpaper_home).setOnClickListener(new ViewClickDispatcher(this,2));

    }

    /**
     * Same steps as HomeWallpaperTask, differing only in the wallpaper flag and the ad callback.
     */
    public final class LockWallpaperTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD pd;
        public boolean failed;
        public final WallpaperSetActivity activity = WallpaperSetActivity.this;

        protected void onPreExecute() {
            super.onPreExecute();
            KProgressHUD pd = new KProgressHUD(WallpaperSetActivity.this);
            pd.show();
            this.pd = pd;
        }

        protected Void doInBackground(Void... params) {
            try
            {
                Context mContext = WallpaperSetActivity.this;
                Bitmap bitmap = ((BitmapDrawable) WallpaperSetActivity.this.imageView.getDrawable()).getBitmap();
                try {
                    mContext.getSharedPreferences("IphoneWallpaper", 0);
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return null;
                }
                try {

                    WallpaperManager manager = WallpaperManager.getInstance(mContext);
                    // Flag 2 is WallpaperManager.FLAG_LOCK, the lock screen.
                    manager.setBitmap(bitmap, null, true, 2);
                    // Toasts need the main thread
                    WallpaperSetActivity.this.runOnUiThread(() ->
                            Toast.makeText(mContext, "Set wallpaper successfully", Toast.LENGTH_SHORT).show());

                } catch (Exception e4) {
                    e4.printStackTrace();
                    failed = true;
                    WallpaperSetActivity.this.runOnUiThread(() ->
                            Toast.makeText(mContext, "Failed to set wallpaper", Toast.LENGTH_SHORT).show());
                }
                return null;
            }
            catch (Exception e6)
            {
                e6.printStackTrace();
                return null;
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Void aVoid) {
            KProgressHUD pd = this.pd;
            if (pd != null) {
                pd.dismiss();
            }
            if (failed) {
                return;
            }
            // After a successful lock-screen set, the interstitial callback is a MultiCallback
            // built with this task and kind 8.
            AdsManager.getInstance().showInterstitial(WallpaperSetActivity.this, new MultiCallback(this, 8));
        }
    }








    public final void shareBitmap(Bitmap b)
    {
        String extr =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        // The IphoneWallpaper folder under the public Downloads directory is created when absent;
        // if it cannot be, opening the stream below throws and the catch shows the failure toast.
        File file = new File(PathUtils.concat(extr, "/IphoneWallpaper"));
        if (!file.exists()) {
            file.mkdirs();
        }

        final Date ts = new Date();
        // The timestamp has second resolution (eight date digits, an underscore, six time digits),
        // so two shares within the same second map to one file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String day = sdf.format(ts);

        File mainFile = new File(file, PathUtils.concatThree("iPhoneWallpaper", day, ".jpg"));
        // An existing file with that name is removed first so the new JPEG replaces it.
        if (mainFile.exists()) {
            mainFile.delete();
        }

        try {
            // try-with-resources closes the stream before the Uri is shared, so the receiving app
            // reads a complete file; JPEG quality 100 is the highest setting.
            try (FileOutputStream fileOs = new FileOutputStream(mainFile)) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, fileOs);
                fileOs.flush();
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // The authority is the package name plus ".provider" and must match the app's declared
            // FileProvider, and the file must lie in its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mainFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            String shareMessage = "Check out this amazing wallpaper! \n\n" +
                    "Download it now: https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" +
                    "Beautify your phone with the best wallpapers!";

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

            // The chooser lets the user pick the receiving app; the promotional message travels
            // with it in EXTRA_TEXT.
            startActivity(Intent.createChooser(shareIntent, "Share Wallpaper1"));
        } catch (Exception ex) {
            // Any failure in writing, building the Uri or launching ends in a toast, and a file
            // already written stays on disk.
            ex.printStackTrace();
            Toast.makeText(this, "Failed to share wallpaper", Toast.LENGTH_SHORT).show();
        }

    }

}
