/*
 * Exit screen with one native ad, from AdMob or Facebook as the remote statuses decide, and
 * buttons to cancel, exit or rate the app. The choice reads AppAdAllData_Pojo from
 * CommanApplication and flips the shared rewardedLoading flag in ComboAdsManager. When both
 * networks are enabled, successive openings therefore alternate between them. Back closes the
 * whole task rather than returning to the previous screen.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdDisplayManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AppOpenManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.ComboAdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.facebook.ads.NativeAdLayout;

public class ExitActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        FrameLayout nativeAdContainer = findViewById(R.id.admobNativeLarge);
        nativeAdContainer.removeAllViews();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Full screen width and 27% of the screen height; on a 1080 x 2400 display that is 1080 x
        // 648 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x, (int) (size.y * 0.27));
        nativeAdContainer.setLayoutParams(params);
        AppAdAllData_Pojo allAdsData = CommanApplication.getInstance().getAllAdsData();
        // Added to the container in every case, but made visible only when the Facebook branch
        // below runs.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(this);
        nativeAdContainer.addView(nativeAdLayout);
        // If there is no config, or both statuses equal "2", the ad space is hidden entirely.
        if (allAdsData == null || (allAdsData.getFacebookadstatus().equalsIgnoreCase("2") && allAdsData.getAdmobadstatus().equalsIgnoreCase("2"))) {
            nativeAdContainer.setVisibility(View.GONE);
        } else {
            // AdMob is used when Facebook is "2", or when AdMob is not "2" and the flag is false.
            // With both enabled, a false flag picks AdMob and sets the flag to true, so the next
            // opening sees true, picks Facebook and resets it. If only AdMob is "2", Facebook is
            // always used.
            if (allAdsData.getFacebookadstatus().equalsIgnoreCase("2") || (!allAdsData.getAdmobadstatus().equalsIgnoreCase("2") && !ComboAdsManager.getInstance().rewardedLoading)) {
                nativeAdLayout.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);
                ComboAdsManager.getInstance().rewardedLoading = true;
                ComboAdsManager.getInstance().loadNativeAd(this, nativeAdContainer);
            } else {
                nativeAdLayout.setVisibility(View.VISIBLE);
                ComboAdsManager.getInstance().rewardedLoading = false;
                AdDisplayManager.getInstance().loadFbNativeAd(this, nativeAdLayout);
            }
        }
        findViewById(R.id.cancel).setOnClickListener(new ViewActionListener(this, 0));
        findViewById(R.id.exit).setOnClickListener(new ActivityActionClickListener(this, 1));

    }

    public void rateus(View view) {
        String appId = getPackageName();
        String appLinkToRate = "market://details?id=" + appId;
        try {
            Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLinkToRate));
            startActivity(ratingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(this, "error. not open!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Raised just before finishAffinity, which finishes this activity and every one below it
        // in the same task, so back here leaves the app.
        AppOpenManager.skipNextAd = true;
        finishAffinity();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
