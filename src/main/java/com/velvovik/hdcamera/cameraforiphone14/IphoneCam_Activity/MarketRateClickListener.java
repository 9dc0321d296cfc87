/*
 * Opens the app store's listing for this package from a dialog on SecondActivity, then closes that
 * dialog.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class MarketRateClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" +
                            activity.getPackageName()));
            // NEW_TASK starts the store screen in its own task; if nothing handles the market:
            // URI, the exception becomes a toast.
            activity.startActivity(rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }catch (Exception e){
            Toast.makeText(activity, "error. not open!", Toast.LENGTH_SHORT).show();

        }
        // Runs after the try, so the dialog closes whether or not the store opened.
        dialog.dismiss();
    }

    public final SecondActivity activity;
    public final Dialog dialog;
    public MarketRateClickListener(SecondActivity secondActivity, Dialog dialog) {
        this.activity = secondActivity;
        this.dialog = dialog;
    }
}
