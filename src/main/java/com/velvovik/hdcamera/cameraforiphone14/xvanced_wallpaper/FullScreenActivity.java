/*
 * Shows one wallpaper full screen and lets the user save it, set it as home or lock wallpaper, or
 * share it. onCreate chooses the image source from the "image_name" and "image_path" extras: first
 * a copy already saved under Downloads/IphoneWallpaper, then a local file of at least 30 KB, then
 * a remote load. The three buttons share clickListener. Save and share first need the storage
 * permission, and permissionAction remembers which one to resume when the result for request 124
 * arrives. Slow work runs on worker threads behind a KProgressHUD.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import wallpaper2.WallpaperSaver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.SettingsFullScreenClickListener;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraDialogClickListener2;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.ActivityDialogClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import config.ApiConfig;
import api.WallpaperDownloadRunnable;

import app.util2.CallbackDispatcher;

import java.io.File;

public class FullScreenActivity extends Activity {
    /**
     * Set to this in onCreate and used as the Context for Glide, the progress HUD and the set-as
     * dialog, so it is null until onCreate runs.
     */
    public FullScreenActivity activity;
    public String imageName = "";
    /**
     * An empty imagePath means there is no usable local file; onCreate clears it for small or
     * unreadable files.
     */
    public String imagePath = "";
    /**
     * Dispatches on the clicked view's id; any id other than save, set and share does nothing.
     */
    @SuppressLint("WrongConstant")
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.save_tv) {
                // Without the permission it is requested; its answer (code 124) then runs the save.
                permissionAction = 100;
                if (CommanApplication.getInstance().checkWriteStoragePermission(FullScreenActivity.this)) {
                    saveWallpaper();
                }
                return;
            } else if (v.getId() == R.id.set_tv) {
                // Set-as prefers a bitmap decoded from the local file and falls back to the
                // drawable shown in fullscreenImage. Any exception, for example when that drawable
                // is null or is not a BitmapDrawable, is only printed.
                try {
                    Bitmap bitmap;

                    if (imagePath.length() > 0 && new File(imagePath).exists()) {
                        bitmap = BitmapFactory.decodeFile(imagePath);
                        if (bitmap != null) {
                            showSetAsDialog(FullScreenActivity.this, activity, bitmap);
                            return;
                        }
                        // When the file exists but cannot be decoded, nothing happens; the
                        // displayed image is not tried.
                        return;
                    }
                    bitmap = ((BitmapDrawable) fullscreenImage.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        showSetAsDialog(FullScreenActivity.this, activity, bitmap);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (v.getId() != R.id.share_rl) {
                return;
            } else {
                // Share follows the same permission pattern as save, with action 300.
                permissionAction = 300;
                if (CommanApplication.getInstance().checkWriteStoragePermission(FullScreenActivity.this)) {
                    shareWallpaper();
                }
            }
        }
    };
    /**
     * The action (100 save, 300 share) waiting for the storage permission that
     * checkWriteStoragePermission requests with code 124.
     */
    public int permissionAction;
    public ImageView fullscreenImage;
    public WallpaperSaver helper;
    /**
     * Container of the option buttons, made visible once a remote load succeeds.
     */
    public LinearLayout optionsLayout;
    public ImageView saveButton;
    public ImageView setButton;
    public ImageView shareButton;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Builds the "Set as..." dialog with three choices (lock, home, both), each wired to its own
     * listener that receives the activity, the bitmap and the dialog.
     */
    public static void showSetAsDialog(FullScreenActivity view, FullScreenActivity fullScreenActivity, Bitmap bitmap) {
        // Dereferences view, so a null view throws NullPointerException before the dialog is
        // built.
        view.getClass();
        Dialog dialog = new Dialog(fullScreenActivity, R.style.CustomDialog);
        dialog.setContentView(R.layout.apply_dialog);
        dialog.setTitle("Set as...");
        dialog.findViewById(R.id.lock_tv).setOnClickListener(new SettingsFullScreenClickListener(view, bitmap, dialog, 1));
        dialog.findViewById(R.id.home_tv).setOnClickListener(new CameraDialogClickListener2(view, bitmap, dialog, 1));
        dialog.findViewById(R.id.both_home_lock).setOnClickListener(new ActivityDialogClickListener(view, bitmap, dialog, 1));
        dialog.show();
    }

    /**
     * Loads ApiConfig.baseUrl + "/wallpapers/" + str into fullscreenImage behind a progress HUD;
     * for str "abc" the URL ends in "/wallpapers/abc". Both listener methods return false, so
     * Glide still applies its normal result or error handling to the target.
     */
    public final void loadWallpaper(String str) {
        FullScreenActivity fullScreenActivity = this.activity;
        final KProgressHUD hud = new KProgressHUD(fullScreenActivity);
        hud.show();
        Glide.with((Context) activity).load(ApiConfig.baseUrl + "/wallpapers/" + str).listener(new RequestListener<Drawable>() {
            @SuppressLint({"WrongConstant"})
            @Override
            public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                hud.dismiss();
                // Shows the Glide error text in a long toast (1 is LENGTH_LONG).
                Toast.makeText(activity, glideException.toString(), 1).show();
                return false;
            }

            @SuppressLint({"WrongConstant"})
            @Override
            public boolean onResourceReady(@NonNull Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                hud.dismiss();
                // 0 is View.VISIBLE, so the options appear only after the image has loaded.
                optionsLayout.setVisibility(0);
                return false;
            }
        }).into(fullscreenImage);
    }

    /**
     * If imagePath names an existing file, it is shared directly through the FileProvider. Otherwise the
     * displayed bitmap is handed to ShareBitmapRunnable on a worker thread, and that runnable's
     * chain dismisses the HUD.
     */
    public final void shareWallpaper() {
        try {
            if (imagePath.length() <= 0 || !new File(imagePath).exists()) {
                Bitmap bitmap = ((BitmapDrawable) fullscreenImage.getDrawable()).getBitmap();
                if (bitmap != null) {
                    KProgressHUD hud = new KProgressHUD(this);
                    hud.show();
                    hud.setLabel("Share wallpaper");
                    hud.setDetailsLabel("Please Wait...");
                    new Thread(new ShareBitmapRunnable(this, bitmap, hud)).start();
                    return;
                }
                return;
            }
            // The decode only confirms that the file is a readable image; the file itself, not the
            // bitmap, is what gets shared.
            Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
            if (decodeFile != null) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpeg");
                // The authority packageName + ".provider" must match a FileProvider declared for
                // this app; otherwise getUriForFile throws and the catch below swallows it.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath)));
                // Lets the app chosen in the chooser read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Select"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"WrongConstant"})

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow();
        setContentView(R.layout.full_screen_view);
        AdsManager.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.admobBanner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must be set before loadWallpaper runs further down, since that method uses it as its
        // Context.
        this.activity = this;
        this.helper = new WallpaperSaver(this);
        this.optionsLayout = (LinearLayout) findViewById(R.id.options_rl);
        this.shareButton = (ImageView) findViewById(R.id.share_rl);
        this.setButton = (ImageView) findViewById(R.id.set_tv);
        this.saveButton = (ImageView) findViewById(R.id.save_tv);
        this.fullscreenImage = (ImageView) findViewById(R.id.imgFullscreen);
        this.imageName = getIntent().getStringExtra("image_name");
        this.imagePath = getIntent().getStringExtra("image_path");
        // Either extra can be null; a null image_path makes new File throw NullPointerException,
        // which the catch turns into "".
        try {
            // Files under 30 KB are ignored and the wallpaper is loaded elsewhere
            if (Integer.parseInt(String.valueOf(new File(this.imagePath).length() / 1024)) < 30) {
                this.imagePath = "";
            }
        } catch (Exception unused) {
            this.imagePath = "";
        }
        String str = this.imageName;
        boolean z = false;
        if (str != null) {
            // Creates Downloads/IphoneWallpaper if needed, then checks for an earlier save named
            // Wallpaper_<imageName>.jpg.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneWallpaper");
            file.mkdirs();
            if (new File(file, "Wallpaper_" + this.imageName + ".jpg").exists()) {
                // 8 is View.GONE: an already saved wallpaper hides the save button and is shown
                // from that saved copy.
                this.saveButton.setVisibility(8);
                z = true;
            } else {
                this.saveButton.setVisibility(0);
            }
            // Source order: the saved copy, then the local imagePath, then the remote server.
            if (z) {
                File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneWallpaper");
                file2.mkdirs();
                Glide.with(this).load(new File(file2, "Wallpaper_" + this.imageName + ".jpg").getAbsoluteFile()).into(fullscreenImage);
            } else if (imagePath.length() > 0) {
                Glide.with(this).load(this.imagePath).into(fullscreenImage);
            } else {
                loadWallpaper(this.imageName);
            }
        } else {
            // Without image_name nothing is loaded, but the buttons are still wired below.
            Toast.makeText(getApplicationContext(), getString(R.string.msg_unknown_error), 1).show();
        }
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        this.swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 12));
        setButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    @SuppressLint({"WrongConstant"})

    @Override
    public final void onRequestPermissionsResult(int i, String[] permsArray, int[] iArr) {
        // Request 124 comes from checkWriteStoragePermission and is mapped to the pending action;
        // codes 100 and 300 also work when passed directly. Example: code 124 with
        // permissionAction 300 ends in shareWallpaper when the permission is granted.
        if (i == 124) {
            i = permissionAction;
        }
        if (i == 100) {
            // An empty result array, as for a cancelled request, counts as a denial; 0 is
            // PERMISSION_GRANTED.
            if (iArr.length <= 0 || iArr[0] != 0) {
                Toast.makeText(this, "Until you grant the permission, we can't save wallpaper", 0).show();
            } else {
                saveWallpaper();
            }
        }
        if (i != 300) {
            return;
        }
        if (iArr.length > 0 && iArr[0] == 0) {
            shareWallpaper();
        } else {
            Toast.makeText(this, "Until you grant the permission, we can't share wallpaper", 0).show();
        }
    }

    /**
     * Saves the shown wallpaper as Downloads/IphoneWallpaper/Wallpaper_<imageName>.jpg on a worker thread.
     */
    public final void saveWallpaper() {
        try {
            ImageView imageView = this.fullscreenImage;
            // Nothing happens when there is no image view or no bitmap; a drawable that is not a
            // BitmapDrawable throws, and the exception is only printed.
            if (imageView != null) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                if (bitmap != null) {
                    KProgressHUD hud = new KProgressHUD(this);
                    hud.show();
                    hud.setLabel("Downloading Wallpaper1");
                    hud.setDetailsLabel("Please Wait...");
                    new Thread(new WallpaperDownloadRunnable(this, bitmap, hud)).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same effect as the back arrow and takes a View, so it can serve as a click handler.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
