/*
 * Shows the files of an "icamera" folder as a three-column grid, newest first. The folder sits
 * under the public Downloads directory on API 30 and above, and at the external storage root below
 * that. onCreate builds the grid, onResume rebuilds it, and both refill the one imageList the
 * adapter holds. Whenever the list is empty, a "no data" view replaces the grid. onStart shows a
 * dialog asking for storage or media-image access when that access is missing.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import adapters.ImageListAdapter;
import model.ImageItem;

public class SelectImageListActivity extends AppCompatActivity {
    public final ArrayList<ImageItem> imageList = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageListAdapter adapter;

    // Newest files first.
    public final class ModifiedTimeComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {

            // The arguments are swapped so that the larger lastModified sorts first: for a at 100
            // and b at 200, Long.compare(200, 100) is 1, so b comes before a. A path that no
            // longer exists reports 0 and so sorts last.
            return Long.compare(new File(((ImageItem) obj2).path).lastModified(), new File(((ImageItem) obj).path).lastModified());
        }
    }

    public final void loadImages() {
        // The adapter holds this same list, and both onCreate and onResume call this method, so
        // without clearing, each reload would append duplicates.
        this.imageList.clear();
        ArrayList<String> arrayList = new ArrayList<>();
        File file;
        if (Build.VERSION.SDK_INT >= 30) {
            file = new File(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).append(File.separator).append("icamera").toString());
        } else {

            file = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append("icamera").toString());
        }

        // listFiles returns null when the folder is missing or is not a directory, and the list
        // then stays empty.
        File[] listFiles = file.listFiles();
        ArrayList<String> arrayList3 = new ArrayList<>();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                // Every entry is added, including subfolders and non-image files, since nothing
                // filters by type.
                arrayList3.add(file2.getPath());
            }
        }
        arrayList.addAll(arrayList3);

        for (int i = 0; i < arrayList.size(); i++) {
            this.imageList.add(new ImageItem(arrayList.get(i)));
        }
        // Sorting in place keeps the adapter's reference to the list valid.
        Collections.sort(this.imageList, new ModifiedTimeComparator());
    }


    @Override
    public final void onStart() {
        String[] strArr;
        // API 33 and above checks READ_MEDIA_IMAGES, and older versions check
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            strArr = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            strArr = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        // 0 is PackageManager.PERMISSION_GRANTED, and the array holds one permission only.
        boolean granted = ContextCompat.checkSelfPermission(this, strArr[0]) == 0;

        if (!granted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Read External, and Write External Storage permissions are required for use functionality.");
            builder.setTitle("Please grant those permissions");
            builder.setPositiveButton("Allow", new OnAllowClickListener(this));

            builder.setNeutralButton("Cancel", null);
            builder.create().show();
        }
        super.onStart();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image_list);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_listimage);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectImageListActivity.this.onBackPressed();
            }
        });
        // The adapter gets the same imageList instance, so later changes made by loadImages show
        // up once the adapter is notified.
        this.adapter = new ImageListAdapter(this.imageList, this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        loadImages();
        // An empty list returns early, before the native ad container is touched.
        if (this.imageList.size() == 0) {
            findViewById(R.id.nodata).setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.admobNative_banner);
        // The ad appears only with more than six images, so 7 items show it and 6 hide it.
        if (this.imageList.size() > 6) {
            findViewById(R.id.admobNative_banner).setVisibility(View.VISIBLE);

            AdsManager.getInstance().getClass();
            AdsManager.showNative(this, frameLayout);
        } else {
            findViewById(R.id.admobNative_banner).setVisibility(View.GONE);
        }
        findViewById(R.id.nodata).setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        imageList.clear();
        loadImages();
        adapter.notifyDataSetChanged();
        // Only the empty view and the grid are toggled here, and the ad container keeps whatever
        // state onCreate gave it.
        findViewById(R.id.nodata).setVisibility(imageList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
