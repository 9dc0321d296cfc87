/*
 * Each accessor opens the same private preferences file and touches one key; writes use apply,
 * which updates the in-memory values at once and saves to disk later.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The editor's stored values: keyboard and notch heights, and whether the app was purchased. */
public class SharePreferenceUtil {
    private static final String PREFS = "editor_prefs";
    private static final String KEYBOARD = "height_of_keyboard";
    private static final String NOTCH = "height_of_notch";
    private static final String PURCHASED = "is_purchased";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setHeightOfKeyboard(Context context, int height) {
        prefs(context).edit().putInt(KEYBOARD, height).apply();
    }

    public static void setHeightOfNotch(Context context, int height) {
        prefs(context).edit().putInt(NOTCH, height).apply();
    }

    public static int getHeightOfNotch(Context context) {
        // 0 until a notch height has been stored.
        return prefs(context).getInt(NOTCH, 0);
    }

    public static boolean isPurchased(Context context) {
        // false until the purchase key is stored; this class has no method that writes it.
        return prefs(context).getBoolean(PURCHASED, false);
    }
}
