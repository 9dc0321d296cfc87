/*
 * Shows a wallpaper browser screen with four icon-labelled tabs bound to a ViewPager fed by
 * HomePagerAdapter, plus a native ad in a banner frame. Tabs and pages stay in step both ways: the
 * pager's page-change listener moves the tab indicator, and the tab listener moves the pager. Back
 * navigation, from the system key or the ivBack view, goes through the ad manager's back ad before
 * performBack reaches the default behaviour.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.util2.CallbackDispatcher;
import adapter.HomePagerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.google.android.material.tabs.TabLayout;

public class Cat_WallpaperActivity extends AppCompatActivity {
    public static final int defaultTab;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    static {
        defaultTab = 0;
    }

    // Lets callbacks run the default back navigation of the activity.
    public static void performBack(Cat_WallpaperActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Shows an interstitial ad and hands it a CallbackDispatcher built from this activity and the
     * value 13, which runs once the ad step ends.
     */
    public void downloadwallpaperclick22(View view) {
        AdsManager.getInstance().showInterstitial(this, new CallbackDispatcher(this, 13));
    }

    @Override
    public final void onBackPressed() {
        // This override never calls super itself: the callback handed to the ad manager goes back
        // once the ad has run (or none was shown).
        AdsManager.getInstance().showBackAd(this, status -> performBack(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat__wallpaper);
        FrameLayout bannerFrame = (FrameLayout) findViewById(R.id.admobNative_banner);

        AdsManager.getInstance().getClass();
        AdsManager.showNative(this, bannerFrame);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the overridden onBackPressed rather than finishing, so the on-screen back
                // button gets the same back ad as the system back key.
                Cat_WallpaperActivity.this.onBackPressed();
            }
        });
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout2 = this.tabLayout;
        tabLayout2.addTab(tabLayout2.newTab().setIcon(R.drawable.home).setText("Home"));
        TabLayout tabLayout3 = this.tabLayout;
        tabLayout3.addTab(tabLayout3.newTab().setIcon(R.drawable.trending).setText("Trending"));
        TabLayout tabLayout4 = this.tabLayout;
        tabLayout4.addTab(tabLayout4.newTab().setIcon(R.drawable.popular).setText("Popular"));
        TabLayout tabLayout5 = this.tabLayout;
        tabLayout5.addTab(tabLayout5.newTab().setIcon(R.drawable.iphone).setText("iPhone"));
        // 0 is TabLayout.GRAVITY_FILL, so the four tabs share the bar's width.
        this.tabLayout.setTabGravity(0);
        this.viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        ViewPager viewPager2 = this.viewPager;
        viewPager2.setCurrentItem(viewPager2.getCurrentItem());
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Tab positions index pages in the order the tabs were added, so the adapter's
                // pages must follow Home, Trending, Popular, iPhone.
                Cat_WallpaperActivity.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Reaches AppCompatActivity's back handling directly; calling the overridden onBackPressed
     * here would request the back ad again and never navigate.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
