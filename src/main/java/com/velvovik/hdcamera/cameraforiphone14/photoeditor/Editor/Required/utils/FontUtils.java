/*
 * Supplies a fixed list of font file names and applies one to a TextView by loading it from the
 * app's assets under "fonts/".
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FontUtils {

    public static List<String> getListFonts() {
        // A new list is built on each call, so callers can change it freely; names come back in
        // this order, not sorted numerically.
        List<String> listFonts = new ArrayList();
        listFonts.add("36.ttf");
        listFonts.add("1.ttf");
        listFonts.add("7.ttf");
        listFonts.add("8.ttf");
        listFonts.add("14.ttf");
        listFonts.add("17.ttf");
        listFonts.add("24.ttf");
        listFonts.add("25.ttf");
        listFonts.add("35.ttf");
        listFonts.add("23.ttf");
        listFonts.add("30.ttf");
        listFonts.add("18.ttf");
        listFonts.add("19.ttf");
        listFonts.add("21.ttf");
        listFonts.add("00.ttf");
        return listFonts;
    }

    public static void setFontByName(Context context, TextView tv, String fontName) {
        // The name is appended to "fonts/" unchanged, and each call loads a fresh Typeface from
        // assets with no caching.
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }
}
