/*
 * Application subclass that starts the ad, analytics and Firebase SDKs at launch and serves as a
 * process-wide holder reached through static getInstance. It stores ads configuration, recent apps
 * and wallpaper lists as Gson JSON in one SharedPreferences file, and readers deserialise them
 * again on every call. AppOpenManager reads admobappid from this data, and the Qureka helpers read
 * qurekastatus and qurekaurl. It also offers static helpers for permission checks, for opening a
 * URL in a custom tab or a browser, and for two network probes. A background task downloads each
 * stored wallpaper and writes the saved paths back. The preferences field is assigned only in
 * onCreate, so the persistence methods depend on onCreate having run.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdsSdkInitializer;
import config.ApiConfig;
import config.FolderNameProvider;
import customtabs.CustomTabColorBuilder;
import customtabs.CustomTabIntentHolder;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.RecentAppsData;
import wallpaper2.WallpaperSaver;
import com.velvovik.hdcamera.cameraforiphone14.ringtone.Ringtones;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CommanApplication extends Application {


    /**
     * In-memory copy set only by setRecentAppsDetails; getRecentAppsDetails reads from preferences
     * instead.
     */
    public ArrayList<RecentAppsData> recentAppsData;
    public static final String MyPREFERENCES = "AdsDataPrefs";
    private static final String PANO_VALUE = "pano";
    private static final String PREF_ALLADS_DETAILS = "allads_details";
    private static final String PREF_RECETAPPS_DATA = "recentapps_data";
    private static final String PREF_wall = "wall_data";
    private static CommanApplication mInstance;
    public SharedPreferences preferences;
    private static Context context;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Replaced by each call to initializeOpenAppAd, which first detaches the previous manager.
     */
    public static AppOpenManager appOpenManager;


    public ArrayList<Ringtones> allRingtoneList = new ArrayList<>();
    /**
     * AppOpenManager matches this substring against Activity.toString to exclude the splash screen
     * from the network receiver.
     */
    public static String splashscreenname = "SplashActivity";

    private AppAdAllData_Pojo appAdAllDataPojo;


    /**
     * The whole object is serialised to one JSON string. apply() writes to disk asynchronously,
     * but the in-memory preferences update at once, so a following getAllAdsData sees the new
     * value.
     */
    public void setAllAdsData(AppAdAllData_Pojo AppAdAllDataPojo) {
        Gson gson = new Gson();
        String json = gson.toJson(AppAdAllDataPojo);
        preferences.edit().putString(PREF_ALLADS_DETAILS, json).apply();
    }

    /**
     * Deserialises a new object on each call. With nothing stored, the default "" makes Gson
     * return null, and callers that chain getters then throw.
     */
    public AppAdAllData_Pojo getAllAdsData() {
        Gson gson = new Gson();
        String json = preferences.getString(PREF_ALLADS_DETAILS, "");
        AppAdAllData_Pojo AppAdAllDataPojo = gson.fromJson(json, AppAdAllData_Pojo.class);
        return AppAdAllDataPojo;
    }

    /**
     * Built in onCreate, and rebuilt on demand by getPrefManger if it is still null.
     */
    private FolderNameProvider pref;


    public void setRecentAppsDetails(ArrayList<RecentAppsData> tidbits) {
        // The in-memory field is updated together with the stored JSON.
        this.recentAppsData = tidbits;
        Gson gson = new Gson();
        String json = gson.toJson(tidbits);
        preferences.edit().putString(PREF_RECETAPPS_DATA, json).apply();
    }

    public ArrayList<RecentAppsData> getRecentAppsDetails() {
        Gson gson = new Gson();
        String json = preferences.getString(PREF_RECETAPPS_DATA, "");
        // A TypeToken keeps the element type, so Gson builds RecentAppsData items rather than
        // generic maps. This method returns null when nothing is stored.
        ArrayList<RecentAppsData> tidbits = gson.fromJson(json, new TypeToken<ArrayList<RecentAppsData>>() {
        }.getType());
        return tidbits;
    }

    /**
     * Overwrites the entire stored list. WallpaperCacheTask calls this to save titles that hold
     * local paths.
     */
    public void setwallpaperdetail(ArrayList<ImageList> imageLists) {
        Gson gson = new Gson();
        String json = gson.toJson(imageLists);
        preferences.edit().putString(PREF_wall, json).apply();
    }

    public ArrayList<ImageList> getwallDetails() {

        Gson gson = new Gson();
        String json = preferences.getString(PREF_wall, "");
        // Returns null when nothing has been stored, and WallpaperCacheTask checks for that null.
        ArrayList<ImageList> imageLists = gson.fromJson(json, new TypeToken<ArrayList<ImageList>>() {
        }.getType());
        return imageLists;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        context = getApplicationContext();
        // mInstance is set before the other initialisation, so getInstance works for the rest of
        // this method.
        mInstance = this;
        AdsSdkInitializer.initialize(this);
        // The ads data, recent apps data and wallpaper data all share this one preferences file.
        preferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // This flag is written as true on every launch.
        preferences.edit().putBoolean("isdatawritefirst", true).apply();


        // Wallpaper code uses a separate "walldata" file through the static Constant.preferences.
        Constant.preferences = getSharedPreferences("walldata", MODE_PRIVATE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);
        // The completion listener does nothing, so startup does not wait for the Mobile Ads SDK.
        MobileAds.initialize(this, new InitCompleteListener());
        pref = new FolderNameProvider(this);
    }

    public static Context getContext() {
        return context;
    }


    public static CommanApplication getInstance() {
        return mInstance;
    }

    /**
     * Same as getInstance once onCreate has run. Before that, it stores and returns a newly
     * constructed object whose onCreate has not run.
     */
    public static CommanApplication getApp() {
        if (mInstance == null) {
            mInstance = new CommanApplication();
        }
        return mInstance;
    }


    /**
     * Blocking download and decode, so it runs on a background thread as in WallpaperCacheTask.
     * The result is null on IOException or when the data cannot be decoded. The finally block
     * closes the stream and disconnects even when decoding throws.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Bitmap myBitmap = null;
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                myBitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
                connection.disconnect();
            }
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    Bitmap image;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Uses READ_MEDIA_IMAGES on API 33 and above, and READ_EXTERNAL_STORAGE below that. When the
     * permission is missing, it requests it with code 124 and returns false; the user's answer
     * arrives later in the activity's onRequestPermissionsResult.
     */
    public static boolean checkWriteStoragePermission(Activity activity) {
        int writePermission;
        String p;
        if (Build.VERSION.SDK_INT >= 33) {
            writePermission = ContextCompat.checkSelfPermission(activity, READ_MEDIA_IMAGES);
            p = READ_MEDIA_IMAGES;
        } else {
            writePermission = ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE);
            p = READ_EXTERNAL_STORAGE;
        }
        if (writePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{p}, 124);
            return false;
        }
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three are
     * granted. Example: audio denied gives 0 + -1 + 0 = -1, and all three are requested with code
     * 111. Below API 33 the first permission checked is WRITE_EXTERNAL_STORAGE.
     */
    public static boolean checkWriteStoragePermissioncnt(Activity activity) {
        String p = Build.VERSION.SDK_INT >= 33 ? READ_MEDIA_IMAGES : WRITE_EXTERNAL_STORAGE;
        String p1 = RECORD_AUDIO;
        String p2 = READ_CONTACTS;
        int writePermission = ContextCompat.checkSelfPermission(activity, p);
        int audioPermission = ContextCompat.checkSelfPermission(activity, p1);
        int contactsPermission = ContextCompat.checkSelfPermission(activity, p2);
        if (writePermission + audioPermission + contactsPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{p, p1, p2}, 111);
            return false;
        }
    }

    /**
     * Returns 0 (PERMISSION_GRANTED) when granted. Otherwise it requests the permission with code
     * 124 and returns PERMISSION_DENIED, so a sum with other checkSelfPermission results stays
     * below 0 whenever one of them is denied.
     */
    public static int checkWriteStoragePermissiond(Activity activity) {

        int writePermission = 0;
        String p;
        if (Build.VERSION.SDK_INT >= 33) {
            writePermission = ContextCompat.checkSelfPermission(activity, READ_MEDIA_IMAGES);
            p = READ_MEDIA_IMAGES;
        } else {
            writePermission = ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE);
            p = READ_EXTERNAL_STORAGE;
        }
        if (writePermission == PackageManager.PERMISSION_GRANTED) {
            return PackageManager.PERMISSION_GRANTED;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{p}, 124);
            return PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * Shows or hides the view from checkqureca and returns the same decision, so callers can
     * branch on it.
     */
    public static boolean QvisibleorNot(View qbtnqur) {
        if (CommanApplication.getApp().checkqureca()) {
            qbtnqur.setVisibility(View.VISIBLE);
            return true;

        } else {
            qbtnqur.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * A null or empty URL returns silently. Otherwise the custom-tab extras are built by hand on a
     * plain ACTION_VIEW intent, and the launch is first pinned to one browser package. If that
     * fails, a plain browser intent is tried. FLAG_ACTIVITY_NEW_TASK is set because the context
     * may not be an activity.
     */
    public static void OpenQurekaurlTab(Context context) {
        String qurekaurl = CommanApplication.getInstance().getAllAdsData().getQurekaurl();

        if (qurekaurl != null) {
            try {
                if (qurekaurl.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);

                CustomTabColorBuilder builder = new CustomTabColorBuilder();
                // ORing with 0xFF000000 forces the alpha byte to fully opaque.
                builder.toolbarColor = 0xFF000000 | Color.parseColor("#202124");

                // custom tab extras: empty session, instant apps, toolbar color, share state
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionBundle = new Bundle();
                    sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionBundle);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer toolbarColor = builder.toolbarColor;
                Bundle colorBundle = new Bundle();
                if (toolbarColor != null) {
                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                intent.putExtras(colorBundle);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                CustomTabIntentHolder customTabIntentHolder = new CustomTabIntentHolder(intent);
                Intent customTabIntent = customTabIntentHolder.intent;

                try {
                    // When the pinned package is not installed, startActivity throws, and the
                    // catch retries with an unpinned ACTION_VIEW intent.
                    customTabIntent.setPackage("com.android.chrome");
                    customTabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    customTabIntent.setData(Uri.parse(qurekaurl));
                    ContextCompat.startActivity(context, customTabIntent, null);
                } catch (Exception e) {
                    try {
                        Intent browse = new Intent(Intent.ACTION_VIEW);
                        browse.setData(Uri.parse(qurekaurl));
                        browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(browse);
                    } catch (Exception ec) {
                        ec.printStackTrace();
                    }
                }
            } catch (Exception exception) {
                // Any error while building the tab intent falls back to the same plain browser
                // launch.
                try {
                    Intent browse = new Intent(Intent.ACTION_VIEW);
                    browse.setData(Uri.parse(qurekaurl));
                    browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(browse);
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
            }

        }

    }

    /**
     * The host the connectivity checks reach: the system property connectivity.host when it is
     * set (the build's test runs point it at this machine), else the check's own host.
     */
    public static String connectivityHost(String host) {
        return System.getProperty("connectivity.host", host);
    }

    /**
     * Runs an external one-packet ping and blocks until it exits. Exit code 0 means a reply came
     * back; a nonzero exit or any exception, such as a missing ping binary or an interrupt, gives
     * false.
     */
    public boolean checkinternet() {
        try {
            Process ipProcess = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", connectivityHost("www.google.com")});
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Resolves the host name on a single worker thread and waits at most timeout milliseconds.
     * Example: with timeout 3000 and a lookup taking 5000 ms, get throws TimeoutException,
     * inetAddress stays null and the result is false. An unknown host also yields null inside the
     * worker.
     */
    public boolean checkinternetspeed(int timeout) {
        InetAddress inetAddress = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName(connectivityHost("google.com"));
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            inetAddress = future.get(timeout, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException e) {
            Log.e("TAGcheckspeed", "checkinternetspeed: " + e);
        } catch (ExecutionException e) {
            Log.e("TAGcheckspeed", "checkinternetspeed: " + e);
        } catch (TimeoutException e) {
            Log.e("TAGcheckspeed", "checkinternetspeed: " + e);
        } finally {
            // shutdownNow interrupts a lookup that is still running, so a timed-out worker is not
            // left behind.
            executor.shutdownNow();
        }
        // The result is true only when the lookup returned an address.
        if (inetAddress!=null && !inetAddress.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when qurekastatus equals "1". The ads data is read fresh from preferences on each
     * call.
     */
    public boolean checkqureca() {
        if (getInstance().getAllAdsData().getQurekastatus().equals("1")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The new manager's constructor registers itself on both the activity callbacks and the
     * process lifecycle.
     */
    public void initializeOpenAppAd() {
        // Each splash run makes a new manager (its observer hears the process start); the previous
        // one is let go, so screens don't get one connectivity receiver and app-open ad per run.
        if (appOpenManager != null) {
            unregisterActivityLifecycleCallbacks(appOpenManager);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManager);
        }
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Starts a new WallpaperCacheTask and returns at once. The download work runs in the task's
     * doInBackground.
     */
    public void datadd() {
        WallpaperCacheTask wallpaperCacheTask = new WallpaperCacheTask();
        wallpaperCacheTask.execute();
    }

    /**
     * onPreExecute and onPostExecute do nothing, so no UI is updated when the task finishes.
     */
    public final class WallpaperCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
        }


        @Override
        @SuppressLint("WrongConstant")
        public final void onPostExecute(Void result) {

        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            try {
                ArrayList<ImageList> arrayList = CommanApplication.getInstance().getwallDetails();
                if (arrayList != null && arrayList.size() > 0) {
                    // Each stored wallpaper is downloaded from baseUrl + "/wallpapers/" + its file
                    // name and saved under its trimmed name. The saved path replaces title.
                    // Example: in a list of three where the second download returns null, items
                    // one and three get paths and item two keeps its old title.
                    for (int i = 0; i < arrayList.size(); i++) {
                        Bitmap urlimglooad = CommanApplication.getBitmapFromURL(ApiConfig.baseUrl + "/wallpapers/" + arrayList.get(i).wallpaper);
                        if (urlimglooad != null) {
                            String bitmapPath = new WallpaperSaver(CommanApplication.this.getApplicationContext()).saveBitmap(urlimglooad, arrayList.get(i).wallpaper.trim());
                            arrayList.get(i).title = bitmapPath;
                        }
                    }
                    // The list is written back once, after the loop. An exception mid-loop skips
                    // this write, so paths saved before it are not stored.
                    CommanApplication.getInstance().setwallpaperdetail(arrayList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Returns the provider built in onCreate, or builds one if onCreate has not assigned it.
     */
    public  FolderNameProvider getPrefManger() {
        if(pref == null){
            pref = new FolderNameProvider(this);
        }
        return pref;
    }

}
