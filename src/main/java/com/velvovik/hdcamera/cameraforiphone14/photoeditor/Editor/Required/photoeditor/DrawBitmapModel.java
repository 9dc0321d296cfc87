package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A magic brush: the icon shown in its list, and the drawables stamped one after another along the
 * stroke.
 */
public class DrawBitmapModel {
    private final int mainIcon;
    private final List<Integer> lstIconWhenDrawing;
    private List<Bitmap> lstBitmaps;

    public DrawBitmapModel(int mainIcon, List<Integer> lstIconWhenDrawing) {
        this.mainIcon = mainIcon;
        this.lstIconWhenDrawing = lstIconWhenDrawing;
    }

    public int getMainIcon() {
        return mainIcon;
    }

    /** The stamp bitmaps, decoded once. */
    public List<Bitmap> getBitmaps(Context context) {
        if (lstBitmaps == null) {
            lstBitmaps = new ArrayList<>();
            for (int id : lstIconWhenDrawing) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                if (bitmap != null) {
                    lstBitmaps.add(bitmap);
                }
            }
        }
        return lstBitmaps;
    }
}
