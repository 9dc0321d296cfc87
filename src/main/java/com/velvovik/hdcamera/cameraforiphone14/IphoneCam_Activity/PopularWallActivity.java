/*
 * Hosts a PopularFragment in the mainframe container under a native ad and sends back presses
 * through an ad shown by AdsManager. The back arrow and system back both end in onBackPressed,
 * which passes control to showBackAd with a DispatchListener. The default back behaviour is
 * reached only through callSuperOnBackPressed, which exposes the private superOnBackPressed.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.PopularFragment;

public class PopularWallActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_wall);

        FrameLayout adContainer = findViewById(R.id.admobNative_banner);
        AdsManager.showNative(this,adContainer);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        PopularFragment fragment1 = new PopularFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.mainframe, fragment1, null).commit();
        }
    }

    // Lets the back-press callback run the default back handling.
    public static void callSuperOnBackPressed(PopularWallActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Super is not called here, so the activity is not closed by this method; closing depends
        // on the DispatchListener given to showBackAd.
        AdsManager.getInstance().showBackAd(this, new DispatchListener(this, 5));

    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
