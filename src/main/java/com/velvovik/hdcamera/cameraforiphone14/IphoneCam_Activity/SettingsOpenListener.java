/*
 * Dialog button handler that calls the activity's requestStoragePermission and then opens the
 * system app-details settings screen for this app, addressed by a package Uri built from
 * getPackageName().
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public  final class  SettingsOpenListener  implements DialogInterface.OnClickListener
{
    public final   SecondActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermission();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(268435456);
        activity.startActivity(intent);
    }
    public SettingsOpenListener(SecondActivity activity) {
        this.activity = activity;
    }
}
