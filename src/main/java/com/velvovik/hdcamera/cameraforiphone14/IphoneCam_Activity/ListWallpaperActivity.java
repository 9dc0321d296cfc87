/*
 * Wallpaper menu screen whose buttons each show an interstitial through AdsManager, passing a
 * listener built with this activity and a small index to run afterwards. The online, all-category,
 * popular and trending buttons first need an active network and a passing speed check. Without
 * them they open a retry dialog that restarts from SplashActivity once the connection passes. The
 * offline and download buttons skip that check. Back presses also go through an interstitial, and
 * performBackPressed lets other classes reach the framework's own back handling.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.R;

import app.util2.CallbackDispatcher;

import java.util.ArrayList;

public class ListWallpaperActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public ListWallpaperActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_wallpaper);

        findViewById(R.id.ivBack).setOnClickListener(new ActivityActionClickListener(this, 2));
    }

    public void offlinewallpaperclick(View view) {
        AdsManager.getInstance().showInterstitial(ListWallpaperActivity.this, new CallbackDispatcher(ListWallpaperActivity.this, 3));
    }

    public void onlinewallpaperclick(View view) {

        // Because of the short-circuit, checkinternetspeed(1000) runs only when a network is
        // active; both must pass or the retry dialog opens.
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {

            AdsManager.getInstance().showInterstitial(ListWallpaperActivity.this, new ListWallpaperCategoryClickListener(ListWallpaperActivity.this, 1));

        } else {
            noInternetAlertDialog();
        }
    }

    public void allcatwallpaperclick(View view) {
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {

            AdsManager.getInstance().showInterstitial(ListWallpaperActivity.this, new ListWallpaperCategoryClickListener(ListWallpaperActivity.this, 0));

        } else {
            noInternetAlertDialog();
        }
    }

    public void downloadwallpaperclick2(View view) {

        // Unlike the online entries, this one shows the interstitial without any network check.
        AdsManager.getInstance().showInterstitial(ListWallpaperActivity.this, new ListWallpaperOnlineClickListener(ListWallpaperActivity.this, 0));
    }

    public void popularwallpaperclick2(View view) {
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {

            AdsManager.getInstance().showInterstitial(ListWallpaperActivity.this, new ListWallpaperPopularClickListener(ListWallpaperActivity.this, 1));

        } else {
            noInternetAlertDialog();
        }
    }

    public void trendingwallpaperclick2(View view) {
        if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
            AdsManager.getInstance().showInterstitial(ListWallpaperActivity.this, new ListWallpaperOnlineClickListener(ListWallpaperActivity.this, 1));
        } else {
            noInternetAlertDialog();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly here; it only starts an interstitial with a
        // ListWallpaperPopularClickListener built with index 0.
        AdsManager.getInstance().showInterstitialAlways(ListWallpaperActivity.this, new ListWallpaperPopularClickListener(ListWallpaperActivity.this, 0));
    }

    public final Boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network means no connection and gives false; a network that is still
        // connecting counts as available.
        return Boolean.valueOf(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    public final void noInternetAlertDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_nointernet_dialog);

        ConstraintLayout layouttryagain = (ConstraintLayout) dialog.findViewById(R.id.layouttryagain);

        layouttryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On retry the same two checks run again. If they pass, the app restarts from
                // SplashActivity, this activity finishes and the dialog closes. If they fail, a
                // toast is shown and the dialog stays open.
                if (isNetworkAvailable() && CommanApplication.getInstance().checkinternetspeed(1000)) {
                    startActivity(new Intent(ListWallpaperActivity.this, SplashActivity.class));
                    finish();
                    dialog.dismiss();
                } else {
                    Toast.makeText(ListWallpaperActivity.this, "Please Connect Internet \nConnection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Drawable inset = ContextCompat.getDrawable(this, R.drawable.rounded_dialog_update_background);

        // The rounded background is applied only when the dialog has a window, which avoids a null
        // dereference.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(inset);
        }

        dialog.setCancelable(true);
        dialog.show();
    }

    // Runs the default back handling, bypassing the ad shown in onBackPressed.
    public static void performBackPressed(ListWallpaperActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
