/*
 * Shows the images of one wallpaper category in a three-column grid, and shows an interstitial ad
 * before leaving. onCreate takes the category list from one of three sources in order: the
 * "modal1" extra; the cached list from WallpaperListActivity when the "flag" extra is true; or
 * categoryModalData.json read from app storage with Gson, falling back to the "modal" extra if
 * that read fails. populateGrid then takes the category at the "POSITION" extra and passes its
 * images, plus a CategoryModal, to ImageAdapter.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.gson.Gson;

import adapter.ImageAdapter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class WallpaperImageActivity extends AppCompatActivity {


    public RecyclerView recyclerView;

    ArrayList<String> names = new ArrayList<>();
    /**
     * Assigned by populateGrid; the local of the same name declared in onCreate hides this field
     * there.
     */
    public CategoryModal categoryModal;

    @SuppressLint({"WrongConstant", "MissingInflatedId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_image);
        recyclerView = findViewById(R.id.recycleView_wallpaper);
        ProgressBar progressBar = findViewById(R.id.progress);
        FrameLayout admobBaner = findViewById(R.id.admobBanner);
        AdsManager.getInstance();
        AdsManager.showBanner(WallpaperImageActivity.this, admobBaner);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        CategoryModal categoryModal = null;
        boolean isCached = getIntent().getBooleanExtra("flag", false);
        // A category tapped on the Home tab brings the whole list as "modal1" ("modal" is then
        // that one category).
        CategoryModal homeData = (CategoryModal) getIntent().getSerializableExtra("modal1");
        if (homeData != null) {
            populateGrid(homeData);
        } else if (isCached) {
            CategoryModal cachedData = WallpaperListActivity.loadCachedCategories(WallpaperImageActivity.this);



            populateGrid(cachedData);
        } else {
            try {
                // openFileInput reads from the app's private files directory. A missing file
                // throws FileNotFoundException, which is an IOException, so the fallback below
                // covers it.
                FileInputStream inputStream = openFileInput("categoryModalData.json");
                InputStreamReader reader = new InputStreamReader(inputStream);
                categoryModal = new Gson().fromJson(reader, CategoryModal.class);
                reader.close();
                inputStream.close();


            } catch (IOException e) {
                // On a read failure the grid shows the list that the caller sent as "modal".
                e.printStackTrace();
                categoryModal = (CategoryModal) getIntent().getSerializableExtra("modal");

            }
            populateGrid(categoryModal);
        }

    }

    @SuppressLint("WrongConstant")
    public void populateGrid(CategoryModal data) {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(WallpaperImageActivity.this, 3);
        recyclerView.setLayoutManager(manager);
        Intent intent = getIntent();
        int i = intent.getIntExtra("POSITION", 0);
        categoryModal = intent.hasExtra("modal1") ? data : (CategoryModal) getIntent().getExtras().getSerializable("modal");
        ImageAdapter adapter = new ImageAdapter(data.getData().get(i).getImages(), categoryModal, WallpaperImageActivity.this, i);
        recyclerView.setAdapter(adapter);
    }




    @Override
    public void onBackPressed() {

        // The interstitial runs first, and its callback performs the normal back navigation.
        AdsManager.getInstance().showInterstitial(this, status -> super.onBackPressed());
    }

    // Lets a callback run the default back handling, bypassing the ad in onBackPressed.
    public static void defaultOnBackPressed(WallpaperImageActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Calls the framework back handling directly, skipping the override that shows the ad.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

}
