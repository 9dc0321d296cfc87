package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.Sticker;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Saving edited pictures. They go to Downloads/EditImages, the folder the creations screen lists.
 */
public class FileUtils {

    public static File getSaveFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EditImages");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** Saves as a JPEG photo; null when it could not be written. */
    public static File saveBitmapAsFilephoto(Bitmap bitmap) {
        return save(bitmap, Bitmap.CompressFormat.JPEG, ".jpg");
    }

    /** Saves as a PNG, which keeps transparency; null when it could not be written. */
    public static File saveBitmapAsFile(Bitmap bitmap) {
        return save(bitmap, Bitmap.CompressFormat.PNG, ".png");
    }

    private static File save(Bitmap bitmap, Bitmap.CompressFormat format, String extension) {
        File file = new File(getSaveFolder(), "IMG_" + System.currentTimeMillis() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                file.delete();
                return null;
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    /**
     * Draws the view without its stickers, scaled up so that its longer side is maxSide pixels.
     * The stickers are drawn separately (StickerView.createBitmap) and laid over it.
     */
    public static Bitmap createBitmap(StickerView view, int maxSide) {
        float scale = (float) maxSide / Math.max(1, Math.max(view.getWidth(), view.getHeight()));
        int width = Math.max(1, Math.round(view.getWidth() * scale));
        int height = Math.max(1, Math.round(view.getHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        List<Sticker> shown = new ArrayList<>();
        for (Sticker sticker : view.getStickers()) {
            if (sticker.isShow()) {
                shown.add(sticker);
                sticker.setShow(false);
            }
        }
        view.draw(canvas);
        for (Sticker sticker : shown) {
            sticker.setShow(true);
        }
        return bitmap;
    }
}
