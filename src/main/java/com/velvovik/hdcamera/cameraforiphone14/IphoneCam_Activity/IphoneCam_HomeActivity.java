/*
 * Home screen that routes taps to the gallery, favourites, a file picker, the camera, the store,
 * sharing and the privacy page. On creation it asks for storage, audio, location, camera and
 * contacts permissions. It creates an icamera folder once they are held, and repeats that folder
 * setup in onRequestPermissionsResult when the answer comes back granted. It also reads the shared
 * ads data from CommanApplication to decide on an update dialog and on the more-apps button,
 * clears Glide's disk cache on a background thread, and starts the request in WallpaperLoadTask
 * when the "walldatas" preference is empty.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.FavouriteActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Activity_Tab;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Utils.MyApp;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiClient;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiInterface;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;

import wallpaper2.AnalyticsLogger;

import java.io.File;

public class IphoneCam_HomeActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    @SuppressLint({"WrongConstant"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final LinearLayout gallery = (LinearLayout) findViewById(R.id.layout_gallery);
        final LinearLayout favourite = (LinearLayout) findViewById(R.id.layout_favourite);
        final LinearLayout save = (LinearLayout) findViewById(R.id.layout_save);
        // The gallery and favourites taps log an analytics event naming the source layout and the
        // target screen, then start that screen.
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent(IphoneCam_HomeActivity.this, "IphoneCam_HomeActivity_Intent", "layout_gallery", "Activity_Tab");
                IphoneCam_HomeActivity.this.startActivity(new Intent(IphoneCam_HomeActivity.this, Activity_Tab.class));
            }
        });

        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent(IphoneCam_HomeActivity.this, "IphoneCam_HomeActivity_Intent", "layout_fav", "FavouriteActivity");
                IphoneCam_HomeActivity.this.startActivity(new Intent(IphoneCam_HomeActivity.this, FavouriteActivity.class));
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                Intent i = Intent.createChooser(intent, "View Default File Manager");
                startActivityForResult(i, 1);
            }
        });

        // This only prompts when a permission is missing, and the answer arrives later in
        // onRequestPermissionsResult, so the check below still sees the state from before this
        // prompt.
        requestStoragePermission();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IphoneCam_HomeActivity.this.onBackPressed();
            }
        });

        SharedPreferences pref = getSharedPreferences("PREF_PROFILE", 0);
        pref.getBoolean("ISAGREE", false);

        // Each ContextCompat check is 0 when granted and -1 when denied, so with every term 0 the
        // sum is 0. For example, a denied camera and denied audio add -2 and the folder setup is
        // skipped.
        if ((ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") +
                ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") +
                CommanApplication.getInstance().checkWriteStoragePermissiond(this) +
                ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") +
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") +
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")) == 0) {
            try {
                // On API 30 and above the icamera folder sits under the public Downloads
                // directory; older versions put it at the root of external storage.
                File myDir = Build.VERSION.SDK_INT >= 30 ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "icamera") : new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                if (!myDir.exists()) {
                    myDir.mkdir();
                    myDir.mkdirs();
                }
                // The storage state is read after the first mkdirs. When it is not MEDIA_MOUNTED
                // only a toast is shown; otherwise the same path is rebuilt and created again. Any
                // exception in this block is swallowed, so onCreate carries on.
                String state = Environment.getExternalStorageState();

                if (!state.equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();

                } else {


                    myDir = Build.VERSION.SDK_INT >= 30 ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "icamera") : new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                    myDir.mkdirs();
                }

            } catch (Exception e) {
            }
        }

        requestStoragePermission();


        // Any served version string other than exactly "1.0.26" shows this dialog, whether it is
        // newer or older. It cannot be cancelled by back or an outside tap, so the user must
        // choose Update, handled by HomeExitConfirmListener, or Cancel.
        if (!CommanApplication.getInstance().getAllAdsData().getApp_version().equals("1.0.26")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Update Available, please update for bug free and use new functionality.");
            builder.setCancelable(false);
            builder.setPositiveButton("Update", new HomeExitConfirmListener(this));
            builder.setNegativeButton("Cancel"
                    , new DialogCancelListener()
            );
            builder.show();
        }

        try {
            // Glide requires clearDiskCache to run off the main thread, so it gets its own thread.
            // This runs on every onCreate, so the disk cache is emptied each time the screen is
            // created.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    Glide.get(IphoneCam_HomeActivity.this).clearDiskCache();
                }
            }).start();
        } catch (Exception e) {
        }

        // Status "2" hides the button. Every other value shows it,
        // including "3", which moreappclick sends to the store.
        if (!CommanApplication.getInstance().getAllAdsData().getRecentappstatus().equals("2")) {
            findViewById(R.id.moreapps_btn).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.moreapps_btn).setVisibility(View.GONE);
        }

        try {
            // The fetch runs only when preferences exist and "walldatas" is empty or absent, since
            // the "" default has length 0; a stored non-empty value skips it.
            if (Constant.preferences != null && Constant.preferences.getString("walldatas", "").length() <= 0) {
                new WallpaperLoadTask().execute();
            }

        } catch (Exception e) {

        }
    }

    /**
     * The task's only work is to build the API client and enqueue getData with Constant.basicoth
     * and Constant.key_id. The response is handled by CategoryResponseCallback, so doInBackground
     * returns null and onPostExecute has nothing to process.
     */
    public final class WallpaperLoadTask extends AsyncTask<String, String, String> {
        @SuppressLint({"WrongConstant"})
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... strings) {
            try {
                // Errors thrown while building or enqueueing the request are swallowed.
                ApiClient.getClient().create(ApiInterface.class).getData(Constant.basicoth, Constant.key_id).enqueue(new CategoryResponseCallback());
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    @SuppressLint({"WrongConstant"})
    public void privacyclick(View view) {
        try {
            // The URL comes from MyApp's ads data, and a null or empty value shows a toast. A
            // device with nothing to handle the view intent lands in the ActivityNotFoundException
            // branch.
            String url = MyApp.instance.getAllAdsData().getPrivacyurl();
            if (url == null || url.length() <= 0) {
                Toast.makeText(this, "Privacypolicy Url not found!!!", Toast.LENGTH_LONG).show();
            } else {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e2) {
            Toast.makeText(this, "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
        }
    }

    public void advancedwallpaerclick(View view) {

        // The next screen is reached only through the DispatchListener built with this activity
        // and the value 3, which the interstitial flow receives.
        AdsManager.getInstance().showInterstitial(IphoneCam_HomeActivity.this, new DispatchListener(IphoneCam_HomeActivity.this, 3));
    }

    public final void openStoreListing() {
        String appid = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appid)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e2) {
            Toast.makeText(this, "error. not open!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"WrongConstant"})
    public void moreappclick(final View view) {

        try {
            // Any status other than "3" goes straight to MoreAppActivity.
            if (!CommanApplication.getInstance().getAllAdsData().getRecentappstatus().equals("3")) {

                AnalyticsLogger.logEvent(IphoneCam_HomeActivity.this, "IphoneCam_HomeActivity_Intent", "moreappclick", "MoreAppActivity");

                startActivity(new Intent(this, MoreAppActivity.class));
            } else {
                // Store app first, then the store web page, then the in-app list.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=Sample+Labs.")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    // Returns once the store app accepts the intent; only a thrown exception moves
                    // on to the web page.
                    return;
                } catch (Exception e) {
                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Labs."));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e2) {
                        // The last fallback logs the same event as the direct path before opening
                        // the in-app list.
                        AnalyticsLogger.logEvent(IphoneCam_HomeActivity.this, "IphoneCam_HomeActivity_Intent", "moreappclick", "MoreAppActivity");
                        startActivity(new Intent(this, MoreAppActivity.class));
                    }
                }
            }
        } catch (Exception e22) {
            // If anything above throws, including the nested fallbacks, the in-app list is opened
            // here.
            AnalyticsLogger.logEvent(IphoneCam_HomeActivity.this, "IphoneCam_HomeActivity_Intent", "moreappclick", "MoreAppActivity");
            startActivity(new Intent(this, MoreAppActivity.class));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }


    @SuppressLint({"WrongConstant"})
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 123, the request made by requestStoragePermission, is handled; other codes
        // just reach the superclass.
        if (requestCode == 123) {
            try {
                // Indexes 0, 1 and 2 are storage, audio and fine location, so the folder is
                // created when those three are granted (sum 0), whatever the camera, contacts and
                // coarse location results are.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] + grantResults[2] == 0) {
                    // Same folder setup as in onCreate, run once the request comes back granted.
                    File myDir = Build.VERSION.SDK_INT >= 30 ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "icamera") : new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                    if (!myDir.exists()) {
                        myDir.mkdir();
                        myDir.mkdirs();
                    }
                    String state = Environment.getExternalStorageState();

                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();

                    }else{


                        myDir = Build.VERSION.SDK_INT >= 30 ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "icamera") : new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                        myDir.mkdirs();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Opens this app's own store listing.
     */
    public void rateus(View view) {
        openStoreListing();
    }

    /**
     * Returns true when nothing needs asking. Otherwise it starts the request and returns false at
     * once, before the user answers.
     */
    @SuppressLint({"WrongConstant"})
    public final boolean requestStoragePermission() {

        // TIRAMISU is API 33; from there READ_MEDIA_IMAGES is asked for in place of
        // WRITE_EXTERNAL_STORAGE.
        String storage_permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
        // Returns true without prompting only when all six are already granted.
        if (ContextCompat.checkSelfPermission(this, storage_permission) + ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") + ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") + ContextCompat.checkSelfPermission(IphoneCam_HomeActivity.this, "android.permission.CAMERA") + ContextCompat.checkSelfPermission(IphoneCam_HomeActivity.this, "android.permission.READ_CONTACTS") + ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            return true;
        }
        // All six are requested together. Their order fixes the grantResults indexes that
        // onRequestPermissionsResult reads.
        ActivityCompat.requestPermissions(this, new String[]{storage_permission, "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.ACCESS_COARSE_LOCATION"}, 123);
        return false;
    }

    public void shareclick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
            // Shares a plain-text store link built from the package name, with the app name as
            // subject; any exception while starting the chooser is swallowed.
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }

    public void startclick(View view) {
        // The callback ignores the status it receives and opens CameraActivity in every case.
        AdsManager.getInstance().showInterstitialAlways(IphoneCam_HomeActivity.this, status -> startActivity(new Intent(IphoneCam_HomeActivity.this, CameraActivity.class)));
    }

}
