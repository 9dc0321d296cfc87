/*
 * Shows wallpaper categories from an API response cached as categoryModalData.json in internal
 * storage, along with a banner ad. onCreate tries the cache first; when loadCachedCategories
 * returns null, it starts FetchWallpapersTask, whose worker thread enqueues a Retrofit request
 * with CategoryResponseCallback. That callback writes the body to the cache file, hides the
 * progress bar and calls back into loadCachedCategories and showCategories. The same cache-read
 * and render methods therefore serve both the startup path and the network path.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiClient;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiInterface;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;
import com.google.gson.Gson;

import adapter.CategoryAdapter2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class WallpaperListActvity extends AppCompatActivity {

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    /**
     * Grows with each showCategories call; entries are never removed while the activity lives.
     */
    public final ArrayList<CategoryNameModal> categories = new ArrayList<>();

    /**
     * Gson parses straight from the stream. A missing file raises FileNotFoundException, which is
     * an IOException, so the method returns null; that null is how onCreate decides to fetch.
     */
    public final CategoryModal loadCachedCategories(Context context) {
        CategoryModal categoryModal = null;
        try {
            FileInputStream fileInputStream = context.openFileInput("categoryModalData.json");
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            categoryModal = new Gson().fromJson(inputStreamReader, CategoryModal.class);
            inputStreamReader.close();
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return categoryModal;
    }

    /**
     * Unlike the other list screen, it leaves the progress bar alone, since
     * CategoryResponseCallback hides it, and it passes false instead of true to CategoryAdapter2.
     * Nothing is shown when the category list is null or empty.
     */
    public final void showCategories(CategoryModal categoryModal) {
        if (categoryModal.getData() != null && categoryModal.getData().size() > 0) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < categoryModal.getData().size(); i++) {
                CategoryNameModal categoryNameModal = categoryModal.getData().get(i);
                this.categories.add(categoryModal.getData().get(i));
                ArrayList images = new ArrayList();
                for (int i2 = 0; i2 < categoryNameModal.getImages().size(); i2++) {
                    images.add(new ImageModal(categoryNameModal.getImages().get(i2).getName(), categoryNameModal.getImages().get(i2).getOriginal(), categoryNameModal.getImages().get(i2).getThumbnail()));
                }
                // Each category yields one entry carrying the response message, the result and the
                // shared categories list.
                arrayList.add(new CategoryModal(categoryModal.getResponsemsg(), categoryModal.getResult(), this.categories));
            }
            CategoryAdapter2 categoryAdapter2 = new CategoryAdapter2(arrayList, this, false);
            this.recyclerView.setAdapter(categoryAdapter2);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallpaper_list_actvity);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycleVeiw_wallapaer);

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallpaperListActvity.this.onBackPressed();
            }
        });
        this.progressBar = (ProgressBar) findViewById(R.id.progress);

        AdsManager.getInstance().getClass();
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.admobBanner);
        AdsManager.showBanner(this, frameLayout);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A cache hit renders right away on the main thread, and only a miss starts the network
        // fetch. Once CategoryResponseCallback has written the file, later launches take the
        // cached branch.
        CategoryModal loadCachedCategories = loadCachedCategories(this);
        if (loadCachedCategories == null) {
            new FetchWallpapersTask().execute(new String[0]);
        } else {
            showCategories(loadCachedCategories);
        }

    }

    public final class FetchWallpapersTask extends AsyncTask<String, Void, String> {
        /**
         * The outer activity is exposed so CategoryResponseCallback can reach its views and cache
         * methods.
         */
        public final WallpaperListActvity activity = WallpaperListActvity.this;

        @Override
        public final String doInBackground(String[] strArr) {
            try {
                // enqueue returns at once and the response arrives in CategoryResponseCallback.
                // doInBackground therefore finishes before any data exists, and only the request
                // setup runs off the main thread.
                ApiClient
                        .getClient()
                        .create(ApiInterface.class)
                        .getData(Constant.basicoth, Constant.key_id)
                        .enqueue(new CategoryResponseCallback(FetchWallpapersTask.this));
            } catch (Exception e) {
                // request setup failures are ignored
            }
            // The result is unused; onPostExecute only calls the base class.
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        @SuppressLint("WrongConstant")
        public final void onPreExecute() {
            // The bar is hidden again only when CategoryResponseCallback
            // receives a non-null body.
            progressBar.setVisibility(View.VISIBLE);
        }
    }


}
