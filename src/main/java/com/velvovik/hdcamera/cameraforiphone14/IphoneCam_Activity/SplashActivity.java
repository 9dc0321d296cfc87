/*
 * Decides at startup whether the remote ad settings must be fetched again, then configures the ad
 * managers and routes to the next screen. onCreate gates everything on a live connection plus a
 * speed check. checkRemoteData either hands the whole node to AppAdDataListener or compares only
 * the stored package name with the remote one. initAdsAndOpen then works from the settings cached
 * on CommanApplication. AppOpenManager's static fields are shared state: skipNextAd is raised on
 * create and on resume, and only the live-status branch of initAdsAndOpen lowers it and hands
 * navigation over to AppOpenManager.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdDisplayManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AppOpenManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.ComboAdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import base.AppBaseActivity;
import config.ApiConfig;

/**
 * Splash screen. It checks connectivity, reads remote ad settings from the "bluecam" node in
 * Firebase, sets up ads and the open-app ad, then moves on to IphoneCam_HomeActivity or SecondActivity.
 */
public class SplashActivity extends AppBaseActivity {

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Raised before super.onCreate, so the flag is already set before any other startup work
        // here; only the live-status branch of initAdsAndOpen clears it again.
        AppOpenManager.skipNextAd = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout dialognointernet = findViewById(R.id.dialognointernet);
        // Both checks must pass: an active or connecting network, and checkinternetspeed with an
        // argument of 1000. Failing either one shows the retry sheet instead of loading settings.
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(10 * 100)) {
            dialognointernet.setVisibility(View.GONE);
            checkRemoteData();
        } else {
            showNoInternetDialog();
            // Only the in-layout notice is hidden, after 1000 ms; the bottom sheet stays up until
            // a retry succeeds.
            new Handler().postDelayed(() -> findViewById(R.id.dialognointernet).setVisibility(View.GONE), 1000);
        }

    }

    /**
     * The sheet cannot be cancelled, so the Yes button is the only way out. It closes only after
     * the same two checks as onCreate pass, and checkRemoteData is started before the dismiss;
     * otherwise a toast is shown and the sheet remains.
     */
    public final void showNoInternetDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.layout_nointernet_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn_exitdialog_yes = dialog.findViewById(R.id.txtYes);
        if (btn_exitdialog_yes != null) {
            btn_exitdialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(10 * 100)) {
                        checkRemoteData();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(SplashActivity.this, "Please Connect Internet \nConnection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        dialog.show();
    }

    public final Boolean isNetworkAvailable() {
        // "connectivity" is the literal value of Context.CONNECTIVITY_SERVICE.
        @SuppressLint("WrongConstant") ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting counts as
        // available. The boxed Boolean is unboxed where callers combine it with &&.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void checkRemoteData() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("bluecam");

        // Read once here and captured by the listener below, so the package-name comparison uses
        // the settings cached when this method started.
        AppAdAllData_Pojo appAdAllData_pojo = CommanApplication.getInstance().getAllAdsData();

        // While "datasaved" is false no settings have been stored, so the full node is always
        // fetched.
        if (!CommanApplication.getInstance().preferences.getBoolean("datasaved", false)) {
            databaseReference.addListenerForSingleValueEvent(new AppAdDataListener(this, databaseReference));
        } else {
            //packagename layer
            DatabaseReference databaseReferencepack = FirebaseDatabase.getInstance().getReference().child("bluecam").child("packagename");
            databaseReferencepack.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A matching package name means the cached settings are taken as current, so
                    // the full fetch is skipped; a mismatch triggers the same full fetch as a
                    // first run.
                    if (snapshot.getValue().toString().equals(appAdAllData_pojo.getPackagename())) {
                        databaseReferencepack.onDisconnect();

                        initAdsAndOpen();
                    } else {
                        databaseReference.addListenerForSingleValueEvent(new AppAdDataListener(SplashActivity.this, databaseReference));
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // When the read is cancelled, the cached settings are used as they are rather
                    // than blocking startup.
                    databaseReferencepack.onDisconnect();
                    initAdsAndOpen();
                }
            });
            //packagename layer
        }
    }

    public static final int defaultCode = 0;

    /**
     * Applies the cached settings to ApiConfig, Constant and the ad managers, then either hands
     * control to the open-app ad or opens IphoneCam_HomeActivity.
     */
    public final void initAdsAndOpen() {
        AppAdAllData_Pojo appAdAllData_pojo = CommanApplication.getInstance().getAllAdsData();

        try {
            ApiConfig.baseUrl = appAdAllData_pojo.getWallpaper1();
            ApiConfig.wallpaperUrl = appAdAllData_pojo.getWallpaper2();
            ApiConfig.qurekaUrl = appAdAllData_pojo.getQurekaurl();

            // Expects three '@'-separated parts; for example "a@b@c" gives basicoth "a", key_id
            // "b" and url "c". Fewer parts throw and land in the catch below, which leaves the
            // values already assigned in place.
            if (appAdAllData_pojo.getOther_id_or_url().length() > 0) {
                String str[] = appAdAllData_pojo.getOther_id_or_url().split("@");
                Constant.basicoth = str[0];
                Constant.key_id = str[1];
                Constant.url = str[2];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (CommanApplication.getInstance().getAllAdsData().getApp_version().equals("1.0.26")) {

                if (appAdAllData_pojo != null) {
                    if (appAdAllData_pojo.getAdmobappid2().equals("1")) {
                        appAdAllData_pojo.setAdmobadstatus("1");
                        appAdAllData_pojo.setFacebookadstatus("2");
                        CommanApplication.getInstance().setAllAdsData(appAdAllData_pojo);
                    }
                }
            }

        } catch (Exception e) {
        }

        ComboAdsManager comboAdsManager = ComboAdsManager.getInstance();
        AppAdAllData_Pojo currentAdsData = CommanApplication.getInstance().getAllAdsData();
        comboAdsManager.adsData = currentAdsData;
        // Interstitial and native ads load only when the common status and the AdMob status are
        // both "1", ignoring case; otherwise the manager is marked disabled with no interstitial
        // loaded.
        if (currentAdsData != null && currentAdsData.getCommanadstatus().equalsIgnoreCase("1")
                && comboAdsManager.adsData.getAdmobadstatus().equalsIgnoreCase("1")) {
            comboAdsManager.loadInterstitialAd(this);
            comboAdsManager.adsEnabled = true;
            comboAdsManager.loadNativeAd(this);
        } else {
            comboAdsManager.isInterstitialLoaded = false;
            comboAdsManager.adsEnabled = false;
        }

        // Runs whichever way the ad branch above went.
        AdDisplayManager.getInstance().initInterstitial(this);

        //openapp function
        if ((appAdAllData_pojo != null) && (appAdAllData_pojo.getCommanadstatus().equals("1"))
                && (appAdAllData_pojo.getAdmobadstatus().equals("1")) && (!appAdAllData_pojo.getAdmobopenappadbetaid().equals(""))) {

            // A live status of "1" registers this screen with AppOpenManager and returns without
            // calling openNextScreen, so on this path the splash never navigates by itself.
            if (appAdAllData_pojo.getApplivestatus().equals("1")) {
                AppOpenManager.splashActivity = this;
                AppOpenManager.skipNextAd = false;
                AppOpenManager.waitingForSplash = true;
                ComboAdsManager.getInstance().isAdShowing = false;
                AppOpenManager.adUnitId = appAdAllData_pojo.getAdmobopenappadbetaid();
                CommanApplication.getInstance().initializeOpenAppAd();
                AppOpenManager.skipNextAd = false;
                return;
            } else {
                // Any other live status loads the open-app ad but still opens IphoneCam_HomeActivity after
                // the usual delay.
                AppOpenManager.adUnitId = appAdAllData_pojo.getAdmobopenappadbetaid();
                CommanApplication.getInstance().initializeOpenAppAd();
                CommanApplication.getInstance().appOpenManager.loadAd();
            }
        } else {
            // With ads off or no open-app unit id, the unit id is cleared to "" before the manager
            // is initialized.
            AppOpenManager.adUnitId = "";
            CommanApplication.getInstance().initializeOpenAppAd();
        }

        // Reached on every path except the live-status return above.
        openNextScreen();
    }

    /**
     * Waits 1000 ms, then finishes so that going back from IphoneCam_HomeActivity does not return here.
     */
    public final void openNextScreen() {
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, IphoneCam_HomeActivity.class));
            finish();
        }, 1000);
    }

    @Override
    public final void onResume() {
        // Raised again before super on every resume, including the first one right after onCreate.
        AppOpenManager.skipNextAd = true;
        super.onResume();
    }
}
