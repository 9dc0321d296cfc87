/*
 * Holds app-wide static values read by the network code: the base URL, the two header strings sent
 * with getData, a wallpaper list and the shared preferences. It also keeps one lazily made
 * instance that owns a progress HUD.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.wallpaper;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class Constant {

    public KProgressHUD kProgressHUD;
    public static String key_id = "";
    public static ArrayList<wallpaper> Wallpaperlist = new ArrayList<>();
    public static String url = "";

    public static SharedPreferences preferences;
    public static String basicoth = "";
    private static Constant mInstance;

    /**
     * Does nothing before a HUD has been shown, and dismisses only one that is showing; any
     * exception is printed, not thrown.
     */
    public void hideprogress() {
        try {
            if (kProgressHUD == null) {
                return;
            } else {
                if (kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void showload(Activity context) {
        KProgressHUD hud = new KProgressHUD(context);
        hud.show();
        kProgressHUD = hud;
    }

    public void showprogress(Activity context) {
        KProgressHUD hud = new KProgressHUD(context);
        hud.show();
        kProgressHUD = hud;
    }
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static Constant getInstance() {
        if (mInstance == null) {
            mInstance = new Constant();
        }
        return mInstance;
    }

}
