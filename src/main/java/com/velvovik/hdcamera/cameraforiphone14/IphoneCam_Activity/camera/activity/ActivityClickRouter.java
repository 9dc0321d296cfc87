/*
 * Bundles an integer selector with two untyped references so that one View.OnClickListener class
 * can forward a click to seven static handlers across the scan result, settings, gallery,
 * scrapbook, sticker and template screens. The constructor fixes all three fields. onClick casts
 * target and payload to the types the chosen id expects, and passes the clicked view to each
 * handler except the id 2 retry handler. If the id and the stored objects do not match, nothing
 * fails until the click arrives, when the cast throws a ClassCastException.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.ImageDetailActivity;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.FolderAdapter;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelFolderItem;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_StickerView;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.adapter.Thumbnail_Adapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.model.Category;

// Routes a click to one of several handlers chosen by actionId.
public final class ActivityClickRouter implements View.OnClickListener {
    /**
     * Ids 0 to 5 each have their own case, and every other value falls through to the
     * Thumbnail_Adapter handler with a Category payload.
     */
    public final int actionId;
    /**
     * Roles are reversed for ids 0 and 5, where target holds a String and payload holds the screen
     * or adapter. Every other id keeps the screen, adapter or activity in target.
     */
    public final Object target;
    public final Object payload;

    public ActivityClickRouter(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sticker shortcut that always uses id 5. It stores the path as target and the adapter as
     * payload, in the swapped order that case 5 casts back.
     */
    public ActivityClickRouter(Adapter_StickerView host, String path) {
        this.actionId = 5;
        this.target = path;
        this.payload = host;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: ScanResultActivity.shareResult((ScanResultActivity) payload, (String) target, v); break;
            case 1: SettingsActivity.selectAutoDateFormat((SettingsActivity) target, (SharedPreferences.Editor) payload, v); break;
            case 2: ImageDetailActivity.onRetryInternetClick((ImageDetailActivity) target, (Dialog) payload); break;
            case 3: FolderAdapter.onItemClick((FolderAdapter) target, (ModelFolderItem) payload, v); break;
            case 4: ScrapBookActivity.onDialogButtonClick((ScrapBookActivity) target, (Dialog) payload, v); break;
            case 5: Adapter_StickerView.handleStickerClick((Adapter_StickerView) payload, (String) target, v); break;
            default: Thumbnail_Adapter.onItemClicked((Thumbnail_Adapter) target, (Category) payload, v); break;
        }
    }
}
