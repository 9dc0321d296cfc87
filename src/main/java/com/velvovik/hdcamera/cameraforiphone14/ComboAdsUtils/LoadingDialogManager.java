/*
 * Shows and dismisses a non-cancelable loading dialog, kept behind a lazily created static
 * instance. show2 builds the dialog from loader_dialog, and dismiss closes whichever dialog was
 * built last.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class LoadingDialogManager {
    public static LoadingDialogManager instance;
    public Object dialog;
    /**
     * Only mode 1 sets dialog explicitly to null; any other mode returns first and leaves the
     * field at its default null.
     */
    public LoadingDialogManager(int mode){
        if (mode != 1) {
            return;
        }
        dialog = null;
    }

    // Public method to provide access to the singleton instance
    public static LoadingDialogManager getInstance() {
        // The instance is created on first call, with mode 0, and reused afterwards.
        if (instance == null) {
            instance = new LoadingDialogManager(0);
        }
        return instance;
    }

    /**
     * ColorDrawable(0) is fully transparent, so only the CardView content is visible;
     * setCancelable(false) stops the back key from closing the dialog.
     */
    public  void show2(Activity activity) {
        // Each call replaces the stored reference with a new Dialog, so dismiss acts on the latest
        // one only.
        dialog = new Dialog(activity);
        // The root of loader_dialog must be a CardView, or the cast below throws.
        View loaderView = LayoutInflater.from(activity).inflate(R.layout.loader_dialog,null);
        ((Dialog) dialog).setContentView((CardView) loaderView);
        ((Dialog) dialog).setCancelable(false);
        ((Dialog) dialog).getWindow()
                .setBackgroundDrawable(new ColorDrawable(0));
        ((Dialog) dialog).show();
    }

    public   void dismiss() {
        try {
            if (dialog != null) {
                ((Dialog) dialog).dismiss();
            }
        } catch (Exception e) {
            // Exceptions from dismiss are printed and not rethrown, so callers go on as normal.
            e.printStackTrace();
        }
    }

}
