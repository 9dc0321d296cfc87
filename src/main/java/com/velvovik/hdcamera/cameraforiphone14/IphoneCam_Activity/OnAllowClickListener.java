package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Allow" of a permission dialog: opens this app's page in the system settings, where the
 * permissions can be granted.
 */
public final class OnAllowClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OnAllowClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
