/*
 * Hosts HomeFragment full screen under a native ad, and routes both the back icon and system back
 * through the back ad. The fragment is added only on a fresh start, so a recreated activity keeps
 * the copy the fragment manager restores.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util2.CallbackDispatcher;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.HomeFragment;

import java.util.ArrayList;

public class AllCategoryWallaper extends AppCompatActivity {

    public AllCategoryWallaper() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_all_category_wallaper);
        FrameLayout adContainer = findViewById(R.id.admobNative_banner);
        AdsManager.showNative(this, adContainer);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden onBackPressed, so the back icon also shows the back ad
                // first.
                onBackPressed();
            }
        });


        HomeFragment homeFragment = new HomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation the fragment manager restores HomeFragment itself, and adding it again
        // would stack a second copy in mainframe. In that case the transaction begun above is left
        // uncommitted.
        if (savedInstanceState == null) {
            transaction.add(R.id.mainframe, homeFragment, null);
            transaction.commit();
        }
    }

    /**
     * Gives other classes a way to run the default back action that onBackPressed replaces here.
     */
    public static void callSuperOnBackPressed(AllCategoryWallaper allCategoryWallaper) {
        allCategoryWallaper.super$onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // This method never runs the default back action itself; leaving the screen depends on the
        // CallbackDispatcher passed to showBackAd.
        AdsManager.getInstance().showBackAd(AllCategoryWallaper.this, new CallbackDispatcher(AllCategoryWallaper.this, 2));
    }


    private void super$onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
