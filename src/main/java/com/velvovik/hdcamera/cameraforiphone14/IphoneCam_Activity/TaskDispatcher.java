/*
 * Performs an action once an interstitial ad reports back through onStatus, whose result string is
 * ignored. With kind 0 it copies a raw sound into the Ringtone download folder and sets it through
 * SoundShareActivity.setAsRingtone; otherwise it opens ImagePreviewActivity2 for a tapped popular
 * image and logs the event. The target, argument and index fields carry the inputs of whichever
 * branch kind selects, and are fixed at construction.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import adapter.PopularClickListener;
import wallpaper2.AnalyticsLogger;
import util.PathUtils;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity2;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One class carries several unrelated after-ad actions. In onStatus, kind picks the branch.
 */
public final class TaskDispatcher implements AdsManager.AdCallback {
    // selects which callback this instance performs
    public final int kind;
    /**
     * The listener that built this callback; its activity or adapter supplies the Context.
     */
    public final Object target;
    public final Object argument;
    /**
     * In kind 0 this is the raw resource id to copy; otherwise it is the position sent as
     * selectPos.
     */
    public final int index;

    @Override
    public final void onStatus(String result) {
        // The casts depend on kind. Kind 0 expects a RingtoneSaveClickListener and a String name,
        // any other value expects a PopularClickListener and an ImageModal. A mismatch throws ClassCastException here.
        switch (kind) {
            case 0:
                RingtoneSaveClickListener ringtoneSaveClickListener = (RingtoneSaveClickListener) target;
                String RingtoneName = (String) argument;
                // The Ringtone folder is created if absent; a failed mkdirs shows up only as the
                // IOException when the output file opens.
                File FilePathName = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/IphoneRingtine/Ringtone/");
                if (!FilePathName.exists()) {
                    FilePathName.mkdirs();
                }
                String outputFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/IphoneRingtine/Ringtone/";
                File NewRingtoneFile = new File(PathUtils.concat(outputFileName, "/"), PathUtils.concat(RingtoneName, ".mp3"));
                // A previous file with this name is deleted so each save writes a fresh copy.
                if (NewRingtoneFile.exists()) {
                    NewRingtoneFile.delete();
                }
                InputStream in = ringtoneSaveClickListener.activity.getResources().openRawResource(index);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(NewRingtoneFile);
                    // Copies 1024 bytes at a time until read returns -1; a 2500-byte sound, for
                    // example, takes reads of 1024, 1024 and 452 bytes if each read fills what it
                    // can.
                    byte[] buff = new byte[1024];
                    while (true) {
                        int read = in.read(buff, 0, buff.length);
                        if (read == -1) {
                            break;
                        }
                        out.write(buff, 0, read);
                    }
                } catch (IOException e) {
                    // A copy failure is logged and reported, and setAsRingtone is not run.
                    e.printStackTrace();
                    Toast.makeText(ringtoneSaveClickListener.activity, "Not Set some error!!!", Toast.LENGTH_SHORT).show();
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
                // Same copy flow as the alarm variant but with type 1 passed to setAsRingtone; no
                // dialog is dismissed here because the click listener already closed it.
                if (SoundShareActivity.setAsRingtone(ringtoneSaveClickListener.activity, NewRingtoneFile, 1)) {
                    Toast.makeText(ringtoneSaveClickListener.activity, "Set Ringtone Successfull", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ringtoneSaveClickListener.activity, "Not Set some error!!!", Toast.LENGTH_SHORT).show();
                return;
            default:
                PopularClickListener popularClickListener = (PopularClickListener) target;
                ImageModal modal = (ImageModal) argument;
                Context context = popularClickListener.adapter.context;
                // The full image list is handed over through a static field rather than the
                // intent, set so it is in place before the activity starts.
                ImagePreviewActivity2.imageList = popularClickListener.adapter.images;
                Intent intent = new Intent(context, ImagePreviewActivity2.class);
                intent.putExtra("selectImg", modal.getOriginal());
                intent.putExtra("selectImgthm", modal.getThumbnail());
                intent.putExtra("selectImgname", modal.getName());
                // selectImgPos is always 1, while the tapped position travels as selectPos.
                intent.putExtra("selectImgPos", 1);
                intent.putExtra("selectPos", index);
                Bundle bundle = new Bundle();
                // The category goes in as a Serializable under the key modal.
                bundle.putSerializable("modal", popularClickListener.adapter.category);
                intent.putExtras(bundle);
                context.startActivity(intent);
                AnalyticsLogger.logEvent(context, "PopularAdapter", "itemView", "ImagePreviewActivity2");
                return;
        }
    }

    /**
     * Parameter order is target, argument, index, kind.
     */
    public TaskDispatcher(Object target, Object argument, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.index = index;
    }
}
