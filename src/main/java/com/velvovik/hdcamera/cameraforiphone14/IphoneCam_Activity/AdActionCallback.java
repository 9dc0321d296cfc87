/*
 * Holds back a navigation until an interstitial ad finishes. A click listener builds an
 * AdActionCallback with a target, position, payload and mode, and hands it to AdsManager.
 * AdsManager later calls onStatus, which starts the matching activity. Mode 0 opens
 * SoundShareActivity for a ringtone and mode 2 opens ImagePreviewActivity for an image. Every
 * other mode, 1 included, takes the default branch and opens WallpaperImageActivity for a
 * category. All fields are final, so each instance serves exactly one click, and only the image
 * and category branches log an analytics event.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Intent;
import android.os.Bundle;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ringtone.Ringtones;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.ImageModal;

import wallpaper2.AnalyticsLogger;
import adapter.CategoryAdapter2;
import adapter.CategoryMoreClickListener;
import adapter.ImageAdapter;
import adapter.ImageClickListener;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of four navigations once an ad finishes, chosen by mode. target and payload must be the
 * types that mode's branch casts to, or onStatus throws ClassCastException.
 */
public final class AdActionCallback implements AdsManager.AdCallback {

    /**
     * The listener that created this callback. onStatus casts it back to reach its holder or
     * adapter, which supply the context and some extra values.
     */
    public final Object target;
    /**
     * Adapter position of the clicked item. Depending on mode it is sent as the pos, selectPos or
     * POSITION extra.
     */
    public final int position;
    public final Object payload; // Ringtones, Uri, ImageModal or CategoryModal
    // selects which action runs once the ad has finished
    public final int mode;

    /**
     * Shortcut for the image preview path, with mode fixed at 2. Its argument order differs from
     * the general constructor, where position comes second and payload third.
     */
    public AdActionCallback(ImageClickListener target, ImageModal payload, int position) {
        this.mode = 2;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    /**
     * value is ignored.
     */
    @Override
    public void onStatus(String value) {
        switch (mode) {
            // Mode 0 needs a RingtoneItemClickListener target and a Ringtones payload. endDate is
            // stamped here, so the elapsed time runs up to the ad's end, and startDate must
            // already be set.
            case 0:
                RingtoneItemClickListener listener = (RingtoneItemClickListener) target;
                Ringtones ringtone = (Ringtones) payload;
                listener.holder.activity.endDate = new Date();
                long diff = listener.holder.activity.endDate.getTime() -
                        listener.holder.activity.startDate.getTime();
                // toSeconds truncates toward zero, so a diff of 19999 ms becomes 19 seconds and
                // takes the else branch.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                Intent intent;
                if (seconds >= 20) {
                    intent = new Intent(listener.holder.context, SoundShareActivity.class);
                    intent.putExtra("pos", position);
                    // isPlay is read when the ad ends, not when the row was tapped, so a change to
                    // the Ringtones object in between is what gets sent.
                    intent.putExtra("isPlaying", ringtone.isPlay);
                } else {
                    intent = new Intent(listener.holder.context, SoundShareActivity.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("isPlaying", ringtone.isPlay);
                }

                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and holder.context is not guaranteed to be one here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listener.holder.context.startActivity(intent);
                break;


            case 2:
                ImageClickListener imageListener = (ImageClickListener) target;
                ImageModal modal = (ImageModal) payload;
                ImageAdapter imageAdapter = imageListener.adapter;

                Intent select = new Intent(imageAdapter.context, ImagePreviewActivity.class);
                select.putExtra("selectImg", modal.getOriginal());
                select.putExtra("selectImgthm", modal.getThumbnail());
                select.putExtra("selectImgname", modal.getName());
                // selectImgPos carries the adapter's columnCount, not an image index; the clicked
                // index travels as selectPos.
                select.putExtra("selectImgPos", imageAdapter.columnCount);
                select.putExtra("selectPos", position);

                Bundle bundle = new Bundle();
                // The adapter's category, not the clicked image, goes in as the Serializable
                // "modal" extra, so the preview screen reads the whole category from it.
                bundle.putSerializable("modal", imageAdapter.category);
                select.putExtras(bundle);

                imageAdapter.context.startActivity(select);
                AnalyticsLogger.logEvent(imageAdapter.context,
                        "ListAdapter",
                        "itemView",
                        "ImagePreviewActivity");
                break;

            // Any mode other than 0 and 2 lands here, so target must be a
            // CategoryMoreClickListener and payload a CategoryModal, or these casts throw.
            default:
                CategoryMoreClickListener moreListener = (CategoryMoreClickListener) target;
                CategoryModal categoryModal = (CategoryModal) payload;
                CategoryAdapter2 adapter2 = moreListener.adapter;

                Intent intent2 = new Intent(adapter2.context, WallpaperImageActivity.class);
                intent2.putExtra("POSITION", position);
                // Sends the adapter's enabled value at the moment the ad ends under the "flag"
                // key, next to the clicked position.
                intent2.putExtra("flag", adapter2.enabled);

                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("modal", categoryModal);
                intent2.putExtras(bundle2);

                adapter2.context.startActivity(intent2);

                AnalyticsLogger.logEvent(adapter2.context,
                        "WallpaperImageAdapter_Intent",
                        "img_more",
                        "WallpaperImageActivity");
                break;
        }
    }

    /**
     * General constructor. Callers pick mode and must pair it with the target and payload types
     * that onStatus casts to.
     */
    public AdActionCallback(Object target, int position, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }
}
