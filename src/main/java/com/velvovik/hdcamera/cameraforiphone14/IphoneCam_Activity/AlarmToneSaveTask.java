/*
 * After the ad reports back, onStatus names the output file from name plus ".mp3", streams the raw
 * resource resourceId into it, and calls SoundShareActivity.setAsRingtone with type 4. The
 * copy-failure, set-failure and success paths each end with a toast and dismissing the dialog.
 * owner.activity supplies both the resources and the toast context.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.Dialog;
import android.os.Environment;
import android.widget.Toast;

import util.AnimHelper;
import util.PathUtils;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An ad callback that copies a raw sound into Downloads/IphoneRingtine/AlarmTone and sets it. The
 * string given to onStatus is not used.
 */
public final class AlarmToneSaveTask implements AdsManager.AdCallback {
    /**
     * The listener whose activity provides the resources, the toast context and the argument to
     * setAsRingtone.
     */
    public final RingtoneAdShareListener owner;
    public final String name;
    public final int resourceId;
    public final Dialog dialog;

    @Override
    public final void onStatus(String adUnit) {
        // The folder is created with mkdirs before the output file is opened; its result is not
        // checked, so a failure only shows up as the IOException from FileOutputStream below.
        File FilePathName = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/IphoneRingtine/AlarmTone/");
        if (!FilePathName.exists()) {
            FilePathName.mkdirs();
        }
        String outputFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/IphoneRingtine/AlarmTone/";
        File NewRingtoneFile = new File(PathUtils.concat(outputFileName, "/"), AnimHelper.appendAndBuild(new StringBuilder(), name, ".mp3"));
        // An earlier copy with the same name is deleted before writing.
        if (NewRingtoneFile.exists()) {
            NewRingtoneFile.delete();
        }
        InputStream in = this.owner.activity.getResources().openRawResource(resourceId);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(NewRingtoneFile);
            // Copies in 1024-byte chunks until read returns -1 at end of stream; each write uses
            // only the count read, so a short last chunk (for example 452 bytes of a 2500-byte
            // sound) is not padded.
            byte[] buff = new byte[1024];
            while (true) {
                int read = in.read(buff, 0, buff.length);
                if (read == -1) {
                    break;
                }
                out.write(buff, 0, read);
            }
        } catch (IOException e) {
            // Copy errors are logged and reported, and the tone is not set.
            e.printStackTrace();
            Toast.makeText(this.owner.activity, "Not Set some error!!!", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only a completed copy reaches this call; the value 4 is passed to setAsRingtone
        // unchanged, and its boolean result picks the toast.
        if (SoundShareActivity.setAsRingtone(this.owner.activity, NewRingtoneFile, 4)) {
            Toast.makeText(this.owner.activity, "Set Ringtone Successfull", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        Toast.makeText(this.owner.activity, "Not Set some error!!!", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public AlarmToneSaveTask(RingtoneAdShareListener owner, String name, int resourceId, Dialog dialog) {
        this.owner = owner;
        this.name = name;
        this.resourceId = resourceId;
        this.dialog = dialog;
    }
}
