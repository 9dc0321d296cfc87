/*
 * Shows a saved photo and offers to share it, open the creations screen or go back. onCreate reads
 * the file path from the "FinalURI" extra and loads a preview from a file Uri. It also wires five
 * click handlers: home, creation, three app-targeted shares, and a generic chooser share. Back
 * presses and the creation button first pass through the ad manager, and the real navigation runs
 * in its callbacks. The static activityContext points at the live instance and is cleared on
 * destroy.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import wallpaper2.AnalyticsLogger;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.DispatchListener;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.MyPhotoCreationActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.Comman.ConstantData;

import java.io.File;
import java.net.URLConnection;

public class MyPhotoShareActivity extends Activity {

    /**
     * The static reference is cleared in onDestroy only when it still points at this instance, so
     * a newer instance's value is never wiped.
     */
    static Context activityContext;
    LinearLayout btn_creation;

    ImageView facebookshare;

    ImageView finalSavedImage;

    ImageView img_home;

    ImageView instashare;

    String path;
    ImageView othershare;

    Uri uri;
    ImageView whatsappshare;

    // Entry point used by the back-press dispatcher once the ad flow has finished.
    public static void onLoadAdResult(MyPhotoShareActivity activity, String s) {
        activity.lambda$onBackPressed$0(s);
    }

    /**
     * This calls the superclass onBackPressed directly, so the ad shown by the overridden
     * onBackPressed is not triggered a second time.
     */
    private void lambda$onBackPressed$0(String s) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is deferred: the ad manager gets a DispatchListener built with this
        // activity and code 11, and the activity closes only when that listener calls back.
        AdsManager.getInstance().showBackAd(this, new DispatchListener(this, 11));
    }

    @Override
    protected void onDestroy() {
        if (activityContext == this) {
            activityContext = null;
        }
        super.onDestroy();
    }
    

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_photo_share);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        Bundle extras = getIntent().getExtras();
        FrameLayout mAdView = findViewById(R.id.admobBanner);
        AdsManager.getInstance().getClass();

        AdsManager.showBanner(this, mAdView);
        this.path = getIntent().getStringExtra("FinalURI");
        // The same "FinalURI" extra is read twice. If the extras or the key are missing, this line
        // throws NullPointerException.
        this.uri = Uri.fromFile(new File(extras.get("FinalURI").toString()));
        activityContext = this;
        this.finalSavedImage = (ImageView) findViewById(R.id.finalSavedImage);
        Glide.with(activityContext).load(this.uri).into(this.finalSavedImage);
        this.img_home = (ImageView) findViewById(R.id.img_home);
        this.btn_creation = (LinearLayout) findViewById(R.id.btn_creation);
        this.facebookshare = (ImageView) findViewById(R.id.facebookshare);
        this.whatsappshare = (ImageView) findViewById(R.id.whatsappshare);
        this.instashare = (ImageView) findViewById(R.id.instashare);
        this.othershare = (ImageView) findViewById(R.id.othershare);


        this.img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the ad-gated back path rather than finishing directly.
                MyPhotoShareActivity.this.onBackPressed();
            }
        });
        this.btn_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The creation screen is opened only inside the interstitial callback, after the
                // analytics event is logged.
                AdsManager.getInstance().showInterstitial(MyPhotoShareActivity.this, s -> {
                    AnalyticsLogger.logEvent(MyPhotoShareActivity.this, "MyPhotoShareActivity_Intent", "btn_creation", "MyPhotoCreationActivity");
                    MyPhotoShareActivity.this.startActivity(new Intent(MyPhotoShareActivity.this, MyPhotoCreationActivity.class));
                });

            }
        });
        this.facebookshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path and a target package name are handed to ConstantData.shareFile; the
                // WhatsApp and Instagram handlers below differ only in that package.
                ConstantData.shareFile(MyPhotoShareActivity.this.path, MyPhotoShareActivity.this,"com.facebook.katana");



            }
        });
        this.whatsappshare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {


                ConstantData.shareFile(MyPhotoShareActivity.this.path, MyPhotoShareActivity.this,"com.whatsapp");


            }
        });
        this.instashare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConstantData.shareFile(MyPhotoShareActivity.this.path, MyPhotoShareActivity.this,"com.instagram.android");




            }
        });
        this.othershare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION. It lets the receiving app read the
                    // content Uri.
                    intent.setFlags(1);
                    File file = new File(MyPhotoShareActivity.this.path);
                    MyPhotoShareActivity myPhotoCreationActivity = MyPhotoShareActivity.this;
                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared for this app. A file outside its configured paths
                    // throws IllegalArgumentException, which the outer catch logs.
                    myPhotoCreationActivity.uri = FileProvider.getUriForFile(myPhotoCreationActivity.getApplicationContext(), MyPhotoShareActivity.this.getApplicationContext().getPackageName() + ".provider", file);
                    intent.setDataAndType(MyPhotoShareActivity.this.uri, URLConnection.guessContentTypeFromName(file.getName()));
                    // The share text includes a store listing link built from this app's package
                    // name.
                    String str = "Camera for iphone ! Download Now : https://play.google.com/store/apps/details?id=" + MyPhotoShareActivity.this.getPackageName();
                    intent.putExtra("android.intent.extra.TEXT", str + "\n\nClick, Share, Connect");
                    intent.putExtra("android.intent.extra.STREAM", MyPhotoShareActivity.this.uri);
                    try {
                        // A failure to start the chooser, such as ActivityNotFoundException, shows
                        // a toast. Other failures in this handler are only logged.
                        MyPhotoShareActivity.this.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        Toast.makeText(MyPhotoShareActivity.this, "Error sharing the file.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
