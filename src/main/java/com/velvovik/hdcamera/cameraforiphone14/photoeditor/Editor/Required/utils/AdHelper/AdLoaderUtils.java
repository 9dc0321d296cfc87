/*
 * Shows and hides a blocking loading dialog through one lazily created shared instance. showLoader
 * builds the dialog and keeps it in a field, and dismissLoader closes whatever dialog that field
 * last held, so a showLoader call must come first.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.AdHelper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public class AdLoaderUtils {
    private static AdLoaderUtils mInstance = null;

    public static AdLoaderUtils getInstance() {
        if (mInstance == null)
            mInstance = new AdLoaderUtils();
        return mInstance;

    }

    Dialog dialog;

    public void dismissLoader() {
        dialog.dismiss();
    }

    public void showLoader(Activity activity) {
        dialog = new Dialog(activity);
        CardView view = (CardView) LayoutInflater.from(activity).inflate(R.layout.loader_dialog, null);
        dialog.setContentView(view);
        // Not cancelable, so a back press cannot close it; only dismissLoader does.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
