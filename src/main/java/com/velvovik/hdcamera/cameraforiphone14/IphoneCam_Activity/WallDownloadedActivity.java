/*
 * Lists the files saved under Downloads/IphoneWallpaper in a three-column grid, newest first, with
 * a native ad and an empty-state view. loadDownloadedWallpapers refills the downloads list that
 * WallpaperAdapter holds, so each reload must be followed by notifyDataSetChanged, as onResume
 * does. openwallpaperclick2 leads to the bundled wallpaper picker after an interstitial.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;

import gallery.WallpaperAdapter;
import media.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WallDownloadedActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    /**
     * The adapter is given this same instance, and it is only cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current contents.
     */
    public final ArrayList<MediaItem> downloads = new ArrayList<>();
    public WallpaperAdapter adapter;
    public RecyclerView recyclerView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_downloaded);

        recyclerView = findViewById(R.id.rv_listimage);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout adMobViewNative = findViewById(R.id.admobNative_banner);
        AdsManager.showNative(this, adMobViewNative);

        adapter = new WallpaperAdapter(downloads, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // onResume always follows onCreate, so on first open the folder is scanned twice.
        loadDownloadedWallpapers();

        // The empty view is chosen here, and again in onResume after the list is refreshed.
        if (downloads.size() == 0) {
            findViewById(R.id.nodata).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.nodata).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        this.downloads.clear();
        loadDownloadedWallpapers();
        // Required because the list changed underneath the adapter.
        adapter.notifyDataSetChanged();
        boolean empty = downloads.size() == 0;
        findViewById(R.id.nodata).setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public final void loadDownloadedWallpapers() {
        this.downloads.clear();
        ArrayList<String> imagesList = new ArrayList();
        ArrayList<String> pathava;
        try {
            // listFiles returns null when the folder is missing or unreadable, which leaves the
            // list empty. Every entry, subfolders included, becomes a MediaItem, because nothing
            // filters by type.
            File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IphoneWallpaper").listFiles();
            pathava = new ArrayList<>();
            if (listFiles != null) {
                for (File file : listFiles) {
                    pathava.add(file.getPath());
                }
            }
        } catch (Exception e2) {
            // Any failure while reading storage also yields an empty list instead of crashing the
            // screen.
            pathava = new ArrayList<>();
        }
        imagesList.addAll(pathava);
        for (int i = 0; i < imagesList.size(); i++) {
            this.downloads.add(new MediaItem(imagesList.get(i)));
        }
        Collections.sort(this.downloads, new FileModifiedComparator());
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public void openwallpaperclick2(View view) {
        AdsManager.getInstance().showInterstitialAdAlways(this,
                new AdsManager.GenericItemClickListener<Void>() {
                    @Override
                    public void onPositiveClick(Void item) {
                        // WallpaperActivity opens only from the interstitial's positive callback.
                        startActivity(new Intent(WallDownloadedActivity.this, WallpaperActivity.class));
                    }
                });
    }

    /**
     * Sorts by file modification time, descending. For example, a file with time 2000 and another
     * with time 1000 give Long.compare(1000, 2000) < 0, so the newer file comes first. A file that
     * is gone reports 0 and sorts last, and a non-MediaItem argument throws ClassCastException.
     */
    public final class FileModifiedComparator implements Comparator {
        // newest first
        @Override
        public int compare(Object obj, Object obj2) {
            MediaItem ObjectDownloadLits = (MediaItem) obj;
            MediaItem ObjectDownloadLits2 = (MediaItem) obj2;
            long firstModified = new File(ObjectDownloadLits.path).lastModified();
            long secondModified = new File(ObjectDownloadLits2.path).lastModified();
            return Long.compare(secondModified, firstModified);
        }
    }
}
