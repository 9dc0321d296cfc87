package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Utils;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;

import ads.AdsSdkInitializer;

public class MyApp extends CommanApplication {
    /**
     * Null until onCreate runs.
     */
    public static MyApp instance;

    /**
     * Read by the gallery pager when it comes back to the front; nothing sets it, so it stays false.
     */
    public boolean showAdOnResume;

    @Override
    public final void onCreate() {
        super.onCreate();
        getCodeCacheDir().setReadOnly();
        // Assigned before the ads SDK initializes, so code run during that startup already sees a
        // non-null instance.
        instance = this;
        AdsSdkInitializer.initialize(this);
        getApplicationContext().getSharedPreferences("com.editphotogallery.photovideogallery.SHARED_PREFS", 0);
        getApplicationContext().getSharedPreferences("MyAdsPrefs", 0);
        // Constant.preferences stays unset until this line runs.
        Constant.preferences = getSharedPreferences("walldata", 0);
    }
}
