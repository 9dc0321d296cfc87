/*
 * Application subclass that exposes its own instance and the application context through static
 * getters.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor;

import android.content.Context;
import android.graphics.Bitmap;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;

public class MyApplication extends CommanApplication {
    public static String Folder_name = "Sweet Selfie Filter";

    private static MyApplication Instance = null;

    private static Context context = null;

    Bitmap image;

    /**
     * Instance is set at construction, so getInstance can return it before onCreate runs. By
     * contrast, getContext stays null until onCreate has run.
     */
    public MyApplication() {
        Instance = this;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Reads Instance under the class lock. It returns null only if no MyApplication has been
     * constructed yet.
     */
    public static synchronized MyApplication getInstance() {
        MyApplication application;
        synchronized (MyApplication.class) {
            application = Instance;
        }
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }
}
