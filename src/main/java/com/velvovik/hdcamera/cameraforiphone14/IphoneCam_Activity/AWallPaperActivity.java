/*
 * Shows a grid of wallpapers sized to the screen, with a native ad, an interstitial before each
 * tapped item and a back ad before leaving. onCreate lays out the grid and then calls
 * loadWallpapers. If CommanApplication holds a non-empty cached list, that list is used. Otherwise
 * the wallpaper URL is fetched with Volley under a progress HUD, and the JSON goes to
 * ResponseHandler. Pull-to-refresh repeats the same load. The request queue is created on first
 * network use and is stopped and cleared in onDestroy.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.AdsPositionCallback;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;
import com.kaopiz.kprogresshud.KProgressHUD;

import config.ApiConfig;
import config.FolderNameProvider;
import grid.ImageGridAdapter;
import wallpaper2.WallpaperSaver;

import java.io.File;
import java.util.ArrayList;

public class AWallPaperActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; used as the Context for the helpers, the adapter and the
     * interstitial.
     */
    public AWallPaperActivity wallpaperActivity;

    // Declare Variables
    public GridView gridView;

    /**
     * loadWallpapers overwrites this with the cached list from CommanApplication, which may be
     * null; the null check there covers that case.
     */
    public ArrayList<ImageList> wallpapers = new ArrayList<>();
    public ImageGridAdapter adapter;
    /**
     * Pixel width of each grid cell, computed once in onCreate from the screen width and the
     * column count.
     */
    public int columnWidth;
    public WallpaperSaver screenHelper;
    public FolderNameProvider gridHelper;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily on the first network load and reused after that, so every refresh shares one
     * queue.
     */
    private RequestQueue requestQueue;

    @SuppressLint("WrongConstant")
    public final void loadWallpapers(String url) {

        try {
            // A non-empty cached list skips the network entirely, so pull-to-refresh only rebuilds
            // the adapter from the cache for as long as that list has items.
            wallpapers = CommanApplication.getInstance().getwallDetails();
            if (wallpapers != null && wallpapers.size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                adapter = new ImageGridAdapter(wallpaperActivity, wallpapers);
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                // A new HUD for each network load. It is passed to ResponseHandler, and it is
                // dismissed here on a Volley error or when queuing the request throws.
                KProgressHUD progressHud = new KProgressHUD(AWallPaperActivity.this);
                progressHud.show();
                try {
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(getApplicationContext());
                    }
                    RequestQueue queue = requestQueue;
                    // On success the JSON goes to ResponseHandler together with this activity and
                    // the HUD. On error only the HUD is dismissed, so the grid stays as it was,
                    // which is hidden on first load.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null, new ResponseHandler(0, this, progressHud), new Response.ErrorListener() {
                        @Override
                        @SuppressLint("WrongConstant")
                        public void onErrorResponse(VolleyError error) {
                            progressHud.dismiss();
                        }
                    });

                    // Volley's backoff adds the current timeout times the multiplier on each
                    // retry. With 1.0, the three attempts wait 10, 20 and 40 seconds before the
                    // error listener finally runs.
                    jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));
                    // Turns off Volley's response cache, so each load asks the server again.
                    jsonObjReq.setShouldCache(false);
                    queue.add(jsonObjReq);
                } catch (Exception e) {
                    progressHud.dismiss();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awall_paper);
        wallpaperActivity = this;
        FrameLayout adContainer = findViewById(R.id.admobNative_banner);
        AdsManager.showNative(this, adContainer);


        screenHelper = new WallpaperSaver(wallpaperActivity);
        gridHelper = new FolderNameProvider(wallpaperActivity);

        gridView = (GridView) findViewById(R.id.grid_view);
        wallpapers = new ArrayList<>();
        gridView.setVisibility(View.GONE);
        // Converts 4 dp to pixels for this screen. The same value serves as the grid padding and
        // as both spacings, so the width formula below subtracts one gap per column plus one.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Example: a screen 1080 px wide, 3 columns and 4 dp = 11 px give (1080 - 4 * 11) / 3 =
        // 345.33, which the cast truncates to 345 px.
        columnWidth = (int) ((screenHelper.getScreenWidth() - (gridHelper.getColumnCount() + 1) * padding) / gridHelper.getColumnCount());

        gridView.setNumColumns(gridHelper.getColumnCount());
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps each cell at exactly columnWidth, so the pixels lost to truncation stay
        // as spare space instead of widening the cells.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
        loadWallpapers(ApiConfig.wallpaperUrl);

        // mkdirs creates the Downloads subfolder where it can. listFiles returns null when the
        // folder is missing or unreadable, and that case is treated like having fewer than 120
        // files.
        File wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), gridHelper.getFolderName());
        wallpaperDirectory.mkdirs();
        File[] downloadedFiles = wallpaperDirectory.listFiles();
        if (downloadedFiles == null || downloadedFiles.length < 120) {
            CommanApplication.getInstance().datadd();
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload the wallpaper list
                loadWallpapers(ApiConfig.wallpaperUrl);

                // Stops the spinner at once without waiting for the request; only the HUD shows
                // that a network load is in progress.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        gridView.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Opens the tapped wallpaper after the interstitial; AdsPositionCallback reaches the screen through outer.
     */
    public final class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Exposes the enclosing activity to whatever receives this listener, such as
         * AdsPositionCallback.
         */
        public final AWallPaperActivity outer = AWallPaperActivity.this;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            AdsManager.getInstance().showInterstitial(wallpaperActivity, new AdsPositionCallback(pos, 2, this));
        }
    }

    /**
     * Lets other classes reach the private super$onBackPressed, which runs the default back action
     * that onBackPressed replaces here.
     */
    public static void callSuperOnBackPressed(AWallPaperActivity wallpaperActivity) {
        wallpaperActivity.super$onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Back never closes the screen directly. It hands a DispatchListener to showBackAd, and
        // the default action can run only through super$onBackPressed.
        AdsManager.getInstance().showBackAd(AWallPaperActivity.this, new DispatchListener(AWallPaperActivity.this, 0));
    }


    private void super$onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatch threads along with the activity; setting it to null
        // lets a later load build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Public with a single View parameter, the form an XML onClick attribute requires; it goes
     * through the ad-gated onBackPressed.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
