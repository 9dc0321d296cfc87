/*
 * Extra-features screen whose visible entries depend on the advance status in the shared ads data.
 * hdcameraclick, ringclick and wallpaperclick each show an interstitial and continue in a
 * callback. ringtones opens a store web page for another app directly.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.R;

import app.util2.CallbackDispatcher;

public class MoreFunctionActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_function);

        try {
            int visibility;
            // Status "1" shows both the hdcam and ringtone views, and any other value hides both.
            // If reading the status throws, both keep the visibility set in the layout.
            if (CommanApplication.getInstance().getAllAdsData().getAdvancestatus().equals("1")) {
                visibility = View.VISIBLE;
                findViewById(R.id.hdcam).setVisibility(View.VISIBLE);
            } else {
                visibility = View.GONE;
                findViewById(R.id.hdcam).setVisibility(View.GONE);
            }
            findViewById(R.id.ringtone).setVisibility(visibility);
        } catch (Exception e) {
        }
    }

    public void hdcameraclick(View view) {
        // The next step happens in the DispatchListener built with this activity and the value 4,
        // once the interstitial flow calls it.
        AdsManager.getInstance().showInterstitial(MoreFunctionActivity.this, new DispatchListener(MoreFunctionActivity.this,4));
    }

    public void ringclick (View view) {
        // The callback ignores the status it receives and opens RingToneActivity in every case.
        AdsManager.getInstance().showInterstitial(MoreFunctionActivity.this, status -> startActivity(new Intent(MoreFunctionActivity.this, RingToneActivity.class)));
    }

    public void ringtones(View view){
        try {
            // The second attempt starts the same intent again, and a failure there is ignored, so
            // a device with no browser gets no feedback.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.iphone.ringtone.iphoneringtones.ringtoneforiphone14")));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.iphone.ringtone.iphoneringtones.ringtoneforiphone14")));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public void wallpaperclick(View view) {
        // Continues in a CallbackDispatcher built with this activity and the value 4, the same
        // value hdcameraclick passes to DispatchListener.
        AdsManager.getInstance().showInterstitial(MoreFunctionActivity.this, new CallbackDispatcher(MoreFunctionActivity.this, 4));
    }
}
