/*
 * Shows a grid of wallpapers whose list comes from CommanApplication.getwallDetails. When that
 * list is empty, loadWallpapers fetches JSON from the given URL with Volley and hands the result,
 * along with a progress HUD, to ResponseHandler; the request queue lives with the fragment and is
 * stopped in onDestroy. onCreateView also sizes the grid columns from the screen width, makes sure
 * the download folder exists, and wires up pull-to-refresh and taps. A tap first shows an
 * interstitial and then continues in ItemCallback.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import wallpaper2.WallpaperSaver;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.ResponseHandler;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;
import com.kaopiz.kprogresshud.KProgressHUD;

import config.ApiConfig;
import config.FolderNameProvider;
import grid.ImageGridAdapter;

import gallery.ItemCallback;

import java.io.File;
import java.util.ArrayList;

public class IphoneFragment extends Fragment {


    public GridView gridView;
    public ImageGridAdapter wallpaperAdapter;
    public ArrayList<ImageList> wallList = new ArrayList<>();
    public WallpaperSaver screenSize;
    public static final int RESET_VALUE = 0;
    public int columnWidth;
    public FolderNameProvider gridSettings;
    public Context context;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created lazily in loadWallpapers and cleared in onDestroy, so a later load builds a fresh
     * queue.
     */
    private RequestQueue requestQueue;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public IphoneFragment() {
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_iphone, container, false);
        context = getContext();
        screenSize = new WallpaperSaver(context);
        gridSettings = new FolderNameProvider(context);

        gridView = view.findViewById(R.id.grid_view);
        wallList = new ArrayList<>();
        // Stays hidden until loadWallpapers finds a non-empty shared list.
        gridView.setVisibility(View.GONE);
        Resources r = getResources();
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
        // The width left after n+1 gaps of 4 dp, one on each side and one between each pair of
        // columns. Example: a 1080 px screen with 4 dp at 2.75 density giving 11 px, and 3
        // columns, leaves 1080 - 4*11 = 1036, so each column is 345 px after truncation.
        float availableWidth = screenSize.getScreenWidth() - (gridSettings.getColumnCount() + 1) * padding;
        columnWidth = (int) (availableWidth / gridSettings.getColumnCount());
        gridView.setNumColumns(gridSettings.getColumnCount());
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the columns at the computed width instead of letting GridView spread
        // the leftover pixels over them.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
        loadWallpapers(ApiConfig.wallpaperUrl);

        File f = new File(Environment
                .getExternalStoragePublicDirectory(Environment
                        .DIRECTORY_DOWNLOADS),
                gridSettings.getFolderName());

        // mkdirs returns false when the folder already exists; the result is not needed, because
        // listFiles below gives null for a missing folder.
        f.mkdirs();

        File[] files = f.listFiles();
        // listFiles gives null when the path is not a readable directory, and that case is treated
        // the same as too few files.
        if (files == null || files.length < 122) {

            CommanApplication.getInstance().datadd();
        }


        swipeRefresh = view.findViewById(R.id.swipeToRefresh);
        swipeRefresh.setOnRefreshListener(() -> {

            loadWallpapers(ApiConfig.wallpaperUrl);
            // The spinner is stopped at once rather than when the request finishes; when the
            // shared list is non-empty, a refresh only rebuilds the adapter and makes no network
            // call.
            swipeRefresh.setRefreshing(false);
        });

        gridView.setOnItemClickListener(new GridItemListener());

        return view;
    }

    /**
     * Opens the tapped wallpaper after the ad; ItemCallback reaches this fragment through fragment.
     */
    public final class GridItemListener implements AdapterView.OnItemClickListener {
        public final IphoneFragment fragment = IphoneFragment.this;

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The cast needs the fragment's context to be an Activity; the tapped position travels
            // on with ItemCallback.
            AdsManager.getInstance().showInterstitial((Activity) context, new ItemCallback(position, 1, this));
        }
    }

    @SuppressLint("WrongConstant")
    public final void loadWallpapers(String url) {
        try {
            // wallList is replaced by the shared list on every call, so the adapter below always
            // shows that list's current contents.
            wallList = CommanApplication.getInstance().getwallDetails();

            if (wallList != null && wallList.size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                wallpaperAdapter = new ImageGridAdapter(context, wallList);
                gridView.setAdapter(wallpaperAdapter);
                wallpaperAdapter.notifyDataSetChanged();
            } else {

                // The same hud object goes to ResponseHandler on success and is dismissed
                // on each failure path.
                final KProgressHUD hud = new KProgressHUD(getContext());
                hud.show();
                try {

                    // The RequestQueue is created on the first call that reaches this point.
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(getContext());
                    }
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                            Request.Method.GET,
                            url, null,
                            new ResponseHandler(3, this, hud),
                            new Response.ErrorListener() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    hud.dismiss();
                                    Context ctx = getContext();
                                    if (ctx != null) {
                                        // The fragment may already be detached when the error
                                        // arrives, so the toast is shown only when a context is
                                        // still available.
                                        Toast.makeText(ctx, error + "error!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                    // This sets a 10 s initial timeout, 2 retries and a backoff multiplier of 1.0.
                    // Volley adds timeout × multiplier on each retry, so the attempts wait 10 s,
                    // 20 s and 40 s.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                            10000, 2, 1.0f));
                    // Skips Volley's response cache, so each load goes to the network.
                    jsonObjectRequest.setShouldCache(false);
                    requestQueue.add(jsonObjectRequest);
                } catch (Exception e) {
                    hud.dismiss();
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Stopping and dropping the queue here keeps its dispatchers from outliving the
            // fragment.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }


}
