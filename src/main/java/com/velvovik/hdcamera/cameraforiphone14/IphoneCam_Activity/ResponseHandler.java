/*
 * Routes Volley replies and ad callbacks by the integer kind given at construction, and casts
 * target and payload to whatever that kind expects. onResponse reads a JSON wallpaper listing and
 * first dismisses the KProgressHUD passed as payload. With kind 0 it fills an AWallPaperActivity
 * grid, and with any other kind an IphoneFragment grid. onStatus serves as an ad callback: kind 1
 * passes the payload Uri to ActivityOpenTemplet.nextActivity, and any other kind either hands the
 * current ImagePreviewActivity page's saved file to SetLockWallpaperTask or calls downOrSetImage.
 * A target or payload that does not fit the chosen branch fails at the first cast.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.ImageThumbComparator;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.Wallpaper1;
import com.google.gson.Gson;

import com.kaopiz.kprogresshud.KProgressHUD;

import grid.ImageGridAdapter;
import util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener, AdsManager.AdCallback {
    /**
     * kind picks the branch in both callbacks, so one instance's target and payload must fit the
     * branches that kind selects.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResponseHandler(int kind,  Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onResponse(Object response) {
        // Kind 0 serves AWallPaperActivity; every other value falls to the IphoneFragment branch,
        // which repeats the same steps on that fragment's fields.
        switch (kind) {
            case 0: {
                AWallPaperActivity ac = (AWallPaperActivity) target;
                KProgressHUD progressDialog = (KProgressHUD) payload;
                JSONObject response1 = (JSONObject) response;
                // The HUD is dismissed before parsing, so it closes even when the reply is
                // malformed or reports failure.
                progressDialog.dismiss();
                try {
                    Wallpaper1 wallpaper;
                    // The list is replaced before parsing, so after any failure below the activity
                    // holds an empty list while the grid keeps whatever adapter it had.
                    ac.wallpapers = new ArrayList();
                    // The Gson result serves only as a non-null check; the list itself is built
                    // from the raw JSONObject.
                    wallpaper = (Wallpaper1) new Gson().fromJson(response1.toString(), Wallpaper1.class);

                    // The match ignores case, so "success" also passes; a missing "message" key
                    // makes getString throw JSONException, which lands in the catch below.
                    if (wallpaper != null && response1.getString("message").equalsIgnoreCase("Success")) {
                        ac.wallpapers.clear();
                        ac.gridView.setVisibility(View.VISIBLE);
                        JSONArray resultObj = response1.getJSONArray("files");
                        for (int i = 0; i < resultObj.length(); i++) {
                            // Each element of "files" needs "thumb" and "wallpaper" strings:
                            // {"thumb":"t1","wallpaper":"w1"} adds ImageList("t1","w1"), while a
                            // missing key aborts the whole load through the catch.
                            ac.wallpapers.add(new ImageList(resultObj.getJSONObject(i).getString("thumb").toString(), resultObj.getJSONObject(i).getString("wallpaper").toString()));
                        }
                        Collections.sort(ac.wallpapers,  new ThumbComparator());
                        try {
                            // Storing the list in the application singleton is best effort; a
                            // failure here is ignored so the grid still gets filled.
                            CommanApplication.getInstance().setwallpaperdetail(ac.wallpapers);
                        } catch (Exception e2) {
                        }
                        // A fresh adapter is built over the sorted list on every successful reply
                        // rather than reusing the previous one.
                        ac.adapter = new ImageGridAdapter(ac.wallpaperActivity, ac.wallpapers);
                        ac.gridView.setAdapter(ac.adapter);
                        ac.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ac.wallpaperActivity, "Server Error", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e2) {
                    // The toast shows the exception's toString followed by a period.
                    Toast.makeText(ac.wallpaperActivity, e2 + ".", Toast.LENGTH_LONG).show();
                    e2.printStackTrace();
                }
                break;
            }

            default: {
                // Same flow as kind 0, but sorting with ImageThumbComparator and using the
                // fragment's context for the adapter and the toasts.
                com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.IphoneFragment fragment = (com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment.IphoneFragment) target;
                KProgressHUD progressDialog = (KProgressHUD) payload;
                JSONObject response1 = (JSONObject) response;

                progressDialog.dismiss();
                try {
                    Wallpaper1 wallpaper;
                    fragment.wallList = new ArrayList();
                    wallpaper = (Wallpaper1) new Gson().fromJson(response1.toString(), Wallpaper1.class);

                    if (wallpaper != null && response1.getString("message").equalsIgnoreCase("Success")) {
                        fragment.wallList.clear();
                        fragment.gridView.setVisibility(View.VISIBLE);
                        JSONArray resultObj = response1.getJSONArray("files");
                        for (int i = 0; i < resultObj.length(); i++) {
                            fragment.wallList.add(new ImageList(resultObj.getJSONObject(i).getString("thumb").toString(), resultObj.getJSONObject(i).getString("wallpaper").toString()));
                        }
                        Collections.sort(fragment.wallList,  new ImageThumbComparator());
                        try {
                            CommanApplication.getInstance().setwallpaperdetail(fragment.wallList);
                        } catch (Exception e2) {
                        }
                        fragment.wallpaperAdapter = new ImageGridAdapter(fragment.context, fragment.wallList);
                        fragment.gridView.setAdapter(fragment.wallpaperAdapter);
                        fragment.wallpaperAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(fragment.context, "Server Error", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e2) {
                    Toast.makeText(fragment.context, e2 + ".", Toast.LENGTH_LONG).show();
                    e2.printStackTrace();
                }
                break;
            }

        }
    }

    @Override
    public void onStatus(String sty) {
        // Kind 1 opens the template screen with the payload Uri; any other kind, 0 included, takes
        // the preview branch.
        switch (kind) {
            case 1: {
                ActivityOpenTemplet activity = (ActivityOpenTemplet) target;
                Uri uri = (Uri) payload;
                activity.nextActivity(uri);
                break;
            }

            default: {
                ImagePreviewActivity.MenuClickListener.OptionClickListener adapter = (ImagePreviewActivity.MenuClickListener.OptionClickListener) target;
                Dialog pd = (Dialog) payload;
                // The preview activity is reached through two outer links: the option listener's
                // enclosing listener, then that listener's enclosing activity.
                ImagePreviewActivity act = adapter.outer.outer ;

                // Both branches run the same steps, so the outcome does not depend on
                // useStorageDir.
                if (act.useStorageDir) {
                    // analyze is set to 2 before either the task or downOrSetImage starts, so
                    // whatever they read afterwards sees it.
                    act.analyze = 2;
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    // The pager index also indexes imageName, so both must have the same size and
                    // order.
                    String current = builder.append(act.imageName.get(act.viewPager.getCurrentItem())).toString();
                    File fdelete = new File(current);
                    // A file already in the download folder for this page is handed to
                    // SetLockWallpaperTask instead of being fetched again.
                    if (fdelete.exists()) {
                        act.new SetLockWallpaperTask().execute(new String[]{fdelete.getAbsolutePath()});
                    } else {
                        act.downOrSetImage();
                    }

                } else {
                    act.analyze = 2;
                    StringBuilder builder = new StringBuilder();
                    PathUtils.appendPath(Environment.DIRECTORY_DOWNLOADS, builder, "/IphoneWallpaper/");
                    String current = builder.append(act.imageName.get(act.viewPager.getCurrentItem())).toString();
                    File fdelete = new File(current);
                    if (fdelete.exists()) {
                        act.new SetLockWallpaperTask().execute(new String[]{fdelete.getAbsolutePath()});
                    } else {
                        act.downOrSetImage();
                    }
                }
                // The payload dialog is closed only after the task or the download has been
                // started.
                pd.dismiss();
                break;
            }
        }
    }
}
