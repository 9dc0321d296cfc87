/*
 * Shows the trending wallpaper list by hosting TrendingFragment in mainframe under a banner ad,
 * and puts an interstitial in front of leaving the screen.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.TrendingFragment;

public class TrendingWallActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_trending_wall);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout adMobBannerLayout = findViewById(R.id.admobBanner);
        AdsManager.showBanner(this, adMobBannerLayout);

        TrendingFragment fragment = new TrendingFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one it had, and adding again would stack a second copy; the instance built
        // above then goes unused.
        if (savedInstanceState == null) {
            transaction.add(R.id.mainframe, fragment);
            transaction.commit();
        }

    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs only when showInterstitial invokes its callback, whatever
        // status it reports. The toolbar back icon also comes through here.
        AdsManager.getInstance().showInterstitial(this, status -> super.onBackPressed());
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
