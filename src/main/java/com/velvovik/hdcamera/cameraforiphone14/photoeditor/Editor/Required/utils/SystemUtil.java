/*
 * Converts dp values to pixels and turns decoded photos upright according to their EXIF
 * orientation tag.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

public class SystemUtil {

    public static int dpToPx(Context context, int dp) {
        // For example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Turns a photo upright by its EXIF orientation (ExifInterface.ORIENTATION_*). Returns the same
     * bitmap when there is nothing to turn, otherwise a new one.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                // A 180 degree turn followed by a horizontal mirror gives a vertical flip.
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                // A 90 degree turn followed by a mirror swaps the image across its main diagonal.
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                // NORMAL, UNDEFINED and any value not listed come back untouched.
                return bitmap;
        }
        // For the quarter-turn cases the width and height swap, so 4000x3000 becomes 3000x4000;
        // filtering smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
