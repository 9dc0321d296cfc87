/*
 * Lists wallpaper categories parsed from a JSON file cached at .camera/ios.json in the app's
 * internal files directory. LoadWallpapersTask checks that cache on a worker thread. If the cache
 * is there, it posts showCategories to the UI thread. If not, it downloads wallpaper/iphonewp.json
 * from Firebase Storage into the same path, and CacheReloadListener then rereads the file and
 * calls showCategories. The progress bar shown in onPreExecute is hidden only by showCategories.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import adapter.CategoryAdapter2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class WallpaperListActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Returns the parsed cache, or null when .camera/ios.json is absent or reading throws
     * IOException. It is static so that CacheReloadListener and the worker thread can call it with
     * just a Context.
     */
    public static CategoryModal loadCachedCategories(Context context) {
        File file = new File(context.getFilesDir(), ".camera");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, "ios.json");
        try {
            if (file.exists()) {
                FileInputStream stream = new FileInputStream(file);
                InputStreamReader reader = new InputStreamReader(stream);
                // The buffer is sized by the file's byte length, and UTF-8 decoding never gives
                // more chars than bytes. For a 10-byte file, reads of 6 and 4 chars fill it; the
                // next read asks for 0 chars and returns 0, which ends the loop.
                char[] chars = new char[(int) file.length()];
                int length = 0;
                int count;
                while ((count = reader.read(chars, length, chars.length - length)) > 0) {
                    length += count;
                }
                reader.close();
                return new Gson().fromJson(new String(chars, 0, length), CategoryModal.class);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides the progress bar first. Only when the category list is non-empty does it append each
     * category to categories and install a new CategoryAdapter2. It touches views, so it must run
     * on the UI thread.
     */
    public final void showCategories(CategoryModal categoryModal) {
        ArrayList<CategoryModal> arrayList = new ArrayList();
        this.progressBar.setVisibility(View.GONE);
        if (categoryModal.getData() != null && categoryModal.getData().size() > 0) {
            ArrayList<ImageModal> images = new ArrayList<>();
            for (int i = 0; i < categoryModal.getData().size(); i++) {
                CategoryNameModal categoryNameModal = categoryModal.getData().get(i);
                this.categories.add(categoryModal.getData().get(i));
                for (int i2 = 0; i2 < categoryNameModal.getImages().size(); i2++) {
                    images.add(new ImageModal(categoryNameModal.getImages().get(i2).getName(), categoryNameModal.getImages().get(i2).getOriginal(), categoryNameModal.getImages().get(i2).getThumbnail()));
                }
                // Adds one entry per category, each holding the response message, the result and
                // the shared categories list.
                arrayList.add(new CategoryModal(categoryModal.getResponsemsg(), categoryModal.getResult(), this.categories));
            }
            this.recyclerView.setAdapter(new CategoryAdapter2(arrayList, this, true));
        }
    }

    /**
     * Lives as long as the activity; every showCategories call appends to it instead of replacing
     * it.
     */
    public final ArrayList<CategoryNameModal> categories = new ArrayList<>();
    @Override
    @SuppressLint({"MissingInflatedId"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lest_wallpaper);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycleVeiw_wallapaer);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // all wllpaper json file
        new LoadWallpapersTask().execute(new String[0]);
    }

    public final class LoadWallpapersTask extends AsyncTask<String, Void, String> {
        public final WallpaperListActivity activity = WallpaperListActivity.this;

        @Override
        public final String doInBackground(String[] strArr) {
            WallpaperListActivity activity = WallpaperListActivity.this;
            try {
                CategoryModal cachedCategories = loadCachedCategories(activity);
                if (cachedCategories == null) {
                    final StorageReference child = FirebaseStorage.getInstance().getReference("wallpaper").child(
                            "iphonewp.json");
                    final File file = new File(activity.getFilesDir(), ".camera");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // getFile returns at once. The listeners run later, on the main thread since
                    // no executor is given, so CacheReloadListener may update views directly.
                    child.getFile(new File(file, "ios.json"))
                         .addOnSuccessListener(new CacheReloadListener(LoadWallpapersTask.this))
                         .addOnFailureListener(new LogFailureListener());
                } else {
                    // Views can only change on the UI thread, so showCategories is posted there.
                    activity.runOnUiThread(() -> activity.showCategories(cachedCategories));
                }
            } catch (Exception e) {
                // Failures are only logged, so the progress bar stays visible.
                Log.e("firebase", "Local temp file not created: " + e);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public final void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
