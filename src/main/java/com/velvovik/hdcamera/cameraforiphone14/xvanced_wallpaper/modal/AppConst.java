/*
 * Holds shared static settings for the wallpaper module: three non-final URL/flag strings that
 * start empty, fixed grid, timeout, retry and folder values, and a getter/setter pair that stores
 * one boolean in the app's default shared preferences under RATING_DIALOUGE_ONETIME.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppConst {

    
    public static String BASE_URL = "";

    public static String BASE_URL_TEMPLETE="";

    
    public static String PANORAMA_FLAG = "";
    public static String IMAGE_URL = "";
    public static final String THUMNAIL_URL = "images/iphonexs/thumbs/";
    public static final int GRID_PADDING = 4;
    public static final int NUM_OF_COLUMNS = 2;
    /**
     * 10000 ms, that is ten seconds.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 10000;
    public static final int MAX_RETRY = 2;
    public static final String SDCARD_DIR_NAME = "IphoneWallpaper";
    
    
    public static final String RATING_DIALOUGE_ONETIME = "RATING_DIALOUGE_ONETIME";



    /**
     * Returns true whenever the key has never been written, so the flag reads as on until
     * setRatingDailoge stores false.
     */
    public static boolean getRatingDailoge(Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(RATING_DIALOUGE_ONETIME, true);
    }

    /**
     * apply() saves to disk in the background, but a following getRatingDailoge call already sees
     * the new value.
     */
    public static void setRatingDailoge(Context context, boolean one_time_dailoge) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putBoolean(RATING_DIALOUGE_ONETIME, one_time_dailoge).apply();
    }
}
