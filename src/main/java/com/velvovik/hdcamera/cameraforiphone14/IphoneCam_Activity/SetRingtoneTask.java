/*
 * Ad callback that, when onStatus fires, copies a raw sound resource into
 * Downloads/IphoneRingtine/SmsNotification and hands the copy to SoundShareActivity.setAsRingtone
 * with type 2. It then reports the outcome in a toast and dismisses the dialog. The activity comes
 * from the owning click listener, and the result string is not read.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.os.Environment;
import android.widget.Toast;

import util.AnimHelper;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import util.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SetRingtoneTask implements AdsManager.AdCallback {
    public final SetRingtoneClickListener owner;
    public final int resId;
    public final String ringtoneName;
    public final Dialog dialog;

    @Override
    public final void onStatus(String result) {
        SetRingtoneClickListener owner = this.owner;
        owner.getClass();
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),
                "/IphoneRingtine/SmsNotification/");
        // mkdirs also creates any missing parent folders; if it fails, opening the output stream
        // below fails and the copy counts as not done.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String baseDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/IphoneRingtine/SmsNotification/";
        File outFile = new File(PathUtils.concat(baseDir, "/"),
                AnimHelper.appendAndBuild(new StringBuilder(), ringtoneName, ".mp3"));
        // An older file with the same name is removed so the copy starts from an empty file.
        if (outFile.exists()) {
            outFile.delete();
        }
        InputStream in = owner.activity.getResources().openRawResource(resId);
        FileOutputStream out = null;
        boolean copied = false;
        try {
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies in 1 KB chunks; for a 2500 byte sound the reads return 1024, 1024 and
                // 452, and then -1.
                int bytesRead = in.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    break;
                }
                out.write(buffer, 0, bytesRead);
            }
            // Set only after the whole stream has been copied without an exception.
            copied = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e3) {
                    // A failed close on the output counts as a failed copy, because the file may
                    // be incomplete.
                    copied = false;
                    e3.printStackTrace();
                }
            }
        }
        // Because of the short-circuit, setAsRingtone runs only when the copy succeeded.
        boolean isRingtone = copied && SoundShareActivity.setAsRingtone(owner.activity, outFile, 2);
        Toast.makeText(owner.activity, isRingtone ? "Set Ringtone Successfull" : "Not Set some error!!!", Toast.LENGTH_SHORT).show();
        // The dialog is dismissed after either outcome.
        dialog.dismiss();
    }

    public SetRingtoneTask(SetRingtoneClickListener owner, String ringtoneName, int resId, Dialog dialog) {
        this.owner = owner;
        this.ringtoneName = ringtoneName;
        this.resId = resId;
        this.dialog = dialog;
    }
}
