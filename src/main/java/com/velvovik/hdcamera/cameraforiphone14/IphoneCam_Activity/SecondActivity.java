/*
 * Runs a home screen where most buttons follow one pattern: check connectivity, show an
 * interstitial through the shared AdsManager, and hand a callback object built with a numeric code
 * the follow-up step, or open the no-internet dialog instead. onCreate wires those buttons and
 * starts a background template fetch whose result returns through onTemplatesFetched. It also
 * requests runtime permissions, creates an icamera folder, and shows an update dialog when the
 * version in the application's ads data differs from 1.0.26. It then asks the consent SDK for
 * status and starts the ads SDK at most once through initAds. Permission answers come back in
 * onRequestPermissionsResult, which repeats the folder setup or explains what is missing.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.ConsentManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Activity_Tab;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Utils.MyApp;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.adapter.Template_Adapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Data;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.utils.TemplateFetcherTask;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

import androidx.core.content.ContextCompat;
import app.util2.CallbackDispatcher;
import androidx.core.app.ActivityCompat;
import callback.ActionCallback;
import wallpaper2.AnalyticsLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class SecondActivity extends AppCompatActivity implements TemplateFetcherTask.TemplateFetcherCallback {
    /**
     * Application singleton, read in onCreate for the ads data that drives the version check and
     * used as the context for the offline toast.
     */
    public CommanApplication app;
    /**
     * Holds the shared ConsentManager, not an AdsManager; initAds is gated on its
     * consentInformation.
     */
    public ConsentManager adsManager;
    public static long startTime;
    public static final int defaultValue = 0;
    /**
     * Replaced wholesale by the list delivered to onTemplatesFetched, then handed to a new
     * Template_Adapter.
     */
    public ArrayList<Data> templates = new ArrayList<>();
    public RecyclerView templateRecycler;
    public Date startDate;
    /**
     * Request code that onActivityResult requires, together with RESULT_OK and non-null data,
     * before it reads an image Uri.
     */
    public final int pickImageRequestCode = 1;
    /**
     * Set by the editor button before its interstitial; while true, onActivityResult skips its
     * image handling.
     */
    public boolean isEditorRequest = false;
    /**
     * Guard that makes initAds run its body once per activity instance: the first getAndSet
     * returns false, and later calls return true and exit.
     */
    public final AtomicBoolean adsRequested = new AtomicBoolean(false);
    public final AtomicBoolean adsLoading = new AtomicBoolean(false);


    /**
     * Order matters: the layout must be set before any findViewById, and the consent request must
     * be issued before canRequestAds is checked at the end.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        this.app = CommanApplication.getInstance();
        this.startDate = new Date();
        this.templateRecycler = findViewById(R.id.recycleView_template);

        TextView textView = findViewById(R.id.txt_more);
        // Horizontal, non-reversed list, so templates scroll sideways.
        LinearLayoutManager hLayout = new LinearLayoutManager(SecondActivity.this, RecyclerView.HORIZONTAL, false);
        this.templateRecycler.setLayoutManager(hLayout);

        findViewById(R.id.btn_freestyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_btn_freestyle", "PhotoSelectActivity");
                // Both checks must pass; with no active network, or a failed speed check, the user
                // gets the retry dialog and no ad or navigation happens.
                if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
                    AdsManager.getInstance().showInterstitial(SecondActivity.this, new DispatchListener(SecondActivity.this, 6));
                } else {
                    noInternetAlertDialog();
                }
            }
        });

        findViewById(R.id.btn_multifit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_btn_multifit", "PhotoSelectActivity");
                if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
                    AdsManager.getInstance().showInterstitial(SecondActivity.this, new MultiCallback(SecondActivity.this, 5));
                } else {
                    noInternetAlertDialog();
                }
            }
        });

        findViewById(R.id.camera_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
                    // Flag is raised before the interstitial so that any later activity result is
                    // treated as an editor result and not as an image pick.
                    isEditorRequest = true;
                    AdsManager.getInstance().showInterstitial(SecondActivity.this, new CallbackDispatcher(SecondActivity.this, 7));
                } else {
                    noInternetAlertDialog();
                }
            }
        });

        findViewById(R.id.click_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_click_gallery", "Activity_Tab");
                // The gallery opens whatever status the ad callback reports, and this button skips
                // the connectivity check.
                AdsManager.getInstance().showInterstitial(SecondActivity.this, status -> startActivity(new Intent(SecondActivity.this, Activity_Tab.class)));
            }
        });

        findViewById(R.id.my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_my_creation", "MyPhotoCreationActivity");
                // Same callback type as the freestyle button, but with code 7 in place of 6, and
                // no connectivity check.
                AdsManager.getInstance().showInterstitial(SecondActivity.this, new DispatchListener(SecondActivity.this, 7));
            }
        });

        findViewById(R.id.layout_more_cam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
                    AdsManager.getInstance().showInterstitial(SecondActivity.this, new MultiCallback(SecondActivity.this, 6));
                } else {
                    noInternetAlertDialog();
                }
            }
        });

        // Templates load only when the speed check passes; otherwise the recycler keeps no adapter
        // and stays empty.
        if (CommanApplication.getInstance().checkinternetspeed(1000)) {
            new TemplateFetcherTask(this, this).execute();
        }


        // The close button only hides the more-apps view; it does not finish the activity.
        findViewById(R.id.closeapp).setOnClickListener(view -> SecondActivity.this.findViewById(R.id.moreapps_btn).setVisibility(View.GONE));

        // Folder setup runs here only if the checked permissions are already granted; otherwise
        // the system prompt is shown and setup repeats in onRequestPermissionsResult.
        if (requestStoragePermission()) {
            String sdcardpath;
            File sdCard;
            // On Android 11 and above the folder goes under the public Downloads directory; on
            // older versions it goes at the root of external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sdcardpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "icamera";
            } else {
                sdcardpath = Environment.getExternalStorageDirectory() + File.separator + "icamera";
            }
            sdCard = new File(sdcardpath);
            // mkdir makes only the last path segment, and mkdirs also creates any missing parents,
            // so the second call covers a missing Downloads directory.
            if (!sdCard.exists()) {
                sdCard.mkdir();
                sdCard.mkdirs();
            }
            // The mount state is tested after the first creation attempt; when mounted, the same
            // folder path is passed to mkdirs again, which returns false if it already exists.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                Toast.makeText(SecondActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "icamera").mkdirs();
            } else {
                new File(Environment.getExternalStorageDirectory() + File.separator + "icamera").mkdirs();
            }
        }

        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
            // Any version string other than exactly 1.0.26 shows the dialog, including a newer
            // value; this check runs only when online.
            if (!app.getAllAdsData().getApp_version().equals("1.0.26")) {
                Dialog update_dialog = new Dialog(SecondActivity.this);
                update_dialog.setContentView(R.layout.layout_update_dialog);
                ConstraintLayout layoutCancle = (ConstraintLayout) update_dialog.findViewById(R.id.layoutCancle);
                ConstraintLayout layoutUpdate = (ConstraintLayout) update_dialog.findViewById(R.id.layoutUpdate);
                // Cancel just dismisses the dialog; Update hands it, with this activity, to
                // MarketRateClickListener.
                layoutCancle.setOnClickListener(new DismissClickListener(update_dialog));
                layoutUpdate.setOnClickListener(new MarketRateClickListener(this, update_dialog));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.rounded_dialog_update_background);
                if (update_dialog.getWindow() != null) {
                    update_dialog.getWindow().setBackgroundDrawable(drawable);
                }
                // Back and outside taps do nothing, so one of the two buttons must be used to
                // close it.
                update_dialog.setCancelable(false);
                update_dialog.show();
            }
        } else {
            // The application context is used for the toast, so it stays up even if this activity
            // finishes.
            Toast.makeText(this.app, "please turn on internet for use all the functionality!!! ", Toast.LENGTH_LONG).show();
        }


        Context context = getApplicationContext();

        // The ConsentManager singleton is created lazily with the application context, so it does
        // not hold on to this activity.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(context);
        }
        ConsentManager consentManager = ConsentManager.instance;
        this.adsManager = consentManager;

        // Request the user's ad consent status
        MultiCallback consentCallback = new MultiCallback(this, 4);
        // Debug geography is applied through ConsentDebugSettings, so this request asks the UMP
        // SDK for consent info with debug settings attached.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).setDebugGeography(1).build();
        ConsentRequestParameters requestParameters = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();
        // Success and failure listeners both wrap the same consentCallback, built with code 4, so
        // either outcome of the update reaches it, through ActionCallback code 2 or MultiCallback
        // code 0.
        ActionCallback updateSuccessListener = new ActionCallback(2, this, consentCallback);
        MultiCallback updateFailureListener = new MultiCallback(consentCallback, 0);
        consentManager.consentInformation.requestConsentInfoUpdate(this, requestParameters, updateSuccessListener, updateFailureListener);


        // requestConsentInfoUpdate is asynchronous, so this reads the consent state already stored
        // rather than the result of the request just sent.
        if (this.adsManager.consentInformation.canRequestAds()) {
            this.initAds();
        }

    }

    public final void initAds() {
        // getAndSet makes the check and the set one atomic step, so two callers cannot both get
        // past it.
        if (adsRequested.getAndSet(true)) {
            return;
        }

        // Test device IDs must be set before MobileAds.initialize so they apply to every ad
        // request made afterwards.
        RequestConfiguration requestConfiguration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Initialization runs on a new thread to keep it off the UI thread; AdsInitListener
        // receives the completion.
        new Thread(() -> MobileAds.initialize(SecondActivity.this, new AdsInitListener())).start();
    }

    public void hdcameraclick(View view) {
        // Opens the camera directly, with no interstitial and no connectivity check.
        Intent intent = new Intent(this, CameraActivity.class);
        startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    public void moreappclick(View view) {
        // Both paths log the same event and start MoreAppActivity, so the catch only retries the
        // same launch once.
        try {
            AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_moreappfunctionality", "MoreFunctionActivity");
            Intent intent = new Intent(this, MoreAppActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_moreappfunctionality", "MoreFunctionActivity");
            startActivity(new Intent(this, MoreAppActivity.class));
        }
    }

    public void moreappfunctionality(View view) {
        AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_moreappfunctionality", "MoreFunctionActivity");
        Intent intent = new Intent(this, MoreFunctionActivity.class);
        startActivity(intent);
    }

    public void smartgallaryclick(View view) {
    }

    /**
     * The retry button goes back through SplashActivity only when both connectivity checks pass;
     * otherwise it shows a toast and the dialog stays open for another try.
     */
    public final void noInternetAlertDialog() {
        Dialog update_dialog = new Dialog(SecondActivity.this);
        update_dialog.setContentView(R.layout.layout_nointernet_dialog);
        ConstraintLayout layoutCancle = (ConstraintLayout) update_dialog.findViewById(R.id.layouttryagain);
        layoutCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (SecondActivity.this.isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
                    AnalyticsLogger.logEvent(SecondActivity.this, "SecondActivity_Intent", "SecondActivity_noInternetAlertDialog", "SplashActivity");
                    Intent intent = new Intent(SecondActivity.this, SplashActivity.class);
                    SecondActivity.this.startActivity(intent);
                    // This activity is finished and the dialog dismissed after the splash is
                    // started, so the user cannot return to this instance with Back.
                    SecondActivity.this.finish();
                    update_dialog.dismiss();
                    return;
                }
                Toast.makeText(SecondActivity.this, "Please Connect Internet \nConnection", Toast.LENGTH_SHORT).show();
            }
        });
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.rounded_dialog_update_background);
        if (update_dialog.getWindow() != null) {
            update_dialog.getWindow().setBackgroundDrawable(drawable);
        }
        // Unlike the update dialog, this one can be dismissed with Back or an outside tap.
        update_dialog.setCancelable(true);
        update_dialog.show();
    }

    public void wallpaperclick(View view) {
        // Wallpaper uses code 1 of SecondRingWallpaperCallback and skips the connectivity check;
        // ringclick uses code 0 behind the check.
        AdsManager.getInstance().showInterstitial(
                this,
                new SecondRingWallpaperCallback(this, 1)
        );
    }

    @SuppressLint("WrongConstant")
    public final boolean requestStoragePermission() {
        // Six permissions are requested together; the first is READ_MEDIA_IMAGES on Android 13 and
        // above, and WRITE_EXTERNAL_STORAGE below that.
        String[] permissionsRequired = new String[]{
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? android.Manifest.permission.READ_MEDIA_IMAGES
                        : android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_COARSE_LOCATION};


        // Only entries 0 to 4 are checked; coarse location, the sixth entry, is requested with the
        // others but has no effect on the return value.
        int status0 = ContextCompat.checkSelfPermission(this, permissionsRequired[0]);
        int status1 = ContextCompat.checkSelfPermission(this, permissionsRequired[1]);
        int status2 = ContextCompat.checkSelfPermission(this, permissionsRequired[2]);
        int status3 = ContextCompat.checkSelfPermission(this, permissionsRequired[3]);
        int status4 = ContextCompat.checkSelfPermission(this, permissionsRequired[4]);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all five
        // are granted; for example, two denials give -2, which triggers the request with code 123
        // and a false result.
        if (status0 + status1 + status2 + status3 + status4 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissionsRequired, 123);
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onRequestPermissionsResult(int i1, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i1, permissions, grantResults);
        // Code 123 matches the request made in requestStoragePermission; other codes are left to
        // the superclass.
        if (i1 == 123) {
            boolean storageGranted;
            boolean cameraGranted;
            boolean readStorageGranted;

            // On Android 13 and above, write storage counts as granted and only READ_MEDIA_IMAGES
            // decides storage access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                readStorageGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
                storageGranted = true;
            } else {
                storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                readStorageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }

            // The current grant state is read again instead of using grantResults, and audio,
            // location and contacts are not checked, so only camera and storage decide the
            // outcome.
            cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;


            // Same folder setup as in onCreate, reached once the user grants the needed
            // permissions.
            if (cameraGranted && storageGranted && readStorageGranted) {
                String sdcardpath;
                File sdCard;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sdcardpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "icamera";
                } else {
                    sdcardpath = Environment.getExternalStorageDirectory() + File.separator + "icamera";
                }
                sdCard = new File(sdcardpath);
                if (!sdCard.exists()) {
                    sdCard.mkdir();
                    sdCard.mkdirs();
                }
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    Toast.makeText(SecondActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + "icamera").mkdirs();
                } else {
                    new File(Environment.getExternalStorageDirectory() + File.separator + "icamera").mkdirs();
                }
            } else {
                // Show a message to the user indicating that permissions are required before proceeding
                String message = "Please allow the following permissions:\n";
                // One bullet is added per missing permission; for example, a denied camera alone
                // yields the single line for camera permission.
                if (!cameraGranted) {
                    message += "• Camera permission\n";
                }
                if (!storageGranted) {
                    message += "• Write Storage permission\n";
                }
                if (!readStorageGranted) {
                    message += "• Read Storage permission\n";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("1.Tap on Other Permission \n2. " + message + "required for use functionality. \n3.Tap allow to confirm that's it");
                builder.setTitle("Permissions Required");

                // Allow is handled by SettingsOpenListener; Cancel has no listener, so it only
                // closes the dialog.
                builder.setPositiveButton("Allow", new SettingsOpenListener(this));

                builder.setNeutralButton("Cancel", null);

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri;
        // While the editor flag is set, every result passes through without a toast.
        if (!this.isEditorRequest) {
            try {
                // A cancelled pick or a result with another request code falls to the toast; the
                // catch reports any runtime failure together with its message.
                if (requestCode == this.pickImageRequestCode && resultCode == RESULT_OK && data != null) {
                    imageUri = data.getData();
                } else {
                    Toast.makeText(this, "You haven't selected any Image", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        // super is not called, so Back does not finish the activity here; showBackAd and
        // CallbackDispatcher code 6 decide what happens next.
        AdsManager.getInstance().showBackAd(this, new CallbackDispatcher(this, 6));
    }

    public final Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false instead
        // of a null dereference.
        NetworkInfo isNetworkConnectedOrConnecting = connectivityManager.getActiveNetworkInfo();
        return Boolean.valueOf(isNetworkConnectedOrConnecting != null && isNetworkConnectedOrConnecting.isConnectedOrConnecting());
    }


    public void ringclick(View view) {
        // Ringtones use code 0 of SecondRingWallpaperCallback, the same callback class as
        // wallpaperclick with code 1.
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
            AdsManager.getInstance().showInterstitial(
                    SecondActivity.this,
                    new SecondRingWallpaperCallback(this, 0)
            );
        } else {
            noInternetAlertDialog();
        }
    }

    public void editclick(View view) {
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
            // Edit and settings share SecondEditSettingsCallback, with code 0 for edit and code 1
            // for settings.
            AdsManager.getInstance().showInterstitial(
                    SecondActivity.this,
                    new SecondEditSettingsCallback(this, 0)
            );
        } else {
            noInternetAlertDialog();
        }
    }

    public void settingclick(View view) {
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
            AdsManager.getInstance().showInterstitial(
                    SecondActivity.this,
                    new SecondEditSettingsCallback(this, 1)
            );

        } else {
            noInternetAlertDialog();
        }
    }

    public void shareclick(View view) {
        // Shares plain text holding a store link built from this package name; if no chooser can
        // be started, the exception is swallowed and nothing is shown.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "Camera for iphone 14 pro max");
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }

    public void rateclick(View view) {
        String appPackageName = getPackageName();
        try {
            // The market URI is opened in a new task; if no app can handle it, the user gets an
            // error toast.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(this, "error. not open!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("WrongConstant")
    public void privacyclick(View view) {
        try {
            // The privacy URL comes from MyApp's ads data; a null or empty value shows a toast and
            // returns before any intent is built.
            String Url = MyApp.instance.getAllAdsData().getPrivacyurl();
            if (Url == null || Url.length() <= 0) {
                Toast.makeText(this, "Privacypolicy Url not found!!!", Toast.LENGTH_LONG).show();
                return;
            }

            Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(Url));
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onTemplatesFetched(final ArrayList<Data> templateModels) {
        // The fetch callback may arrive off the UI thread, so the adapter swap is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked again on delivery; if it now fails, the fetched list is
                // dropped and the current adapter stays.
                if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
                    SecondActivity.this.templates = templateModels;
                    Template_Adapter obj1 = new Template_Adapter(SecondActivity.this.templates, SecondActivity.this);
                    SecondActivity.this.templateRecycler.setAdapter(obj1);
                }

            }
        });
    }

    /**
     * Only calls super; being final, it cannot be overridden to add start-time work.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Only calls super; being final, it cannot be overridden to add resume-time work.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

}
