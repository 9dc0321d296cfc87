/*
 * Serves two callback interfaces from one object. Thumbnail clicks always go to the detail loader
 * whatever the actionId, while activity results are split by id. Id 1 expects an ActivityResult
 * from a delete request on ImageDetailActivity, and any other id expects a Boolean permission
 * result for FoulderActivity.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.ThumbnailAdapter;

// Handles thumbnail clicks and activity results, chosen by actionId.
public final class ResultCallbackListener implements
        ThumbnailAdapter.OnClickCustom,
        ActivityResultCallback {
    public final int actionId;
    public final AppCompatActivity host;

    public ResultCallbackListener(AppCompatActivity host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    /**
     * actionId is ignored here, so host must be an ImageDetailActivity whenever this path is used.
     */
    @Override
    public void onCLick1(int position) {
        ImageDetailLoaderKt.onThumbnailClick((ImageDetailActivity) host, position);
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (actionId) {
            case 1: ImageDetailActivity.onDeleteIntentResult((ImageDetailActivity) host, (ActivityResult) result); break;
            default: FoulderActivity.onReadPermissionResult((FoulderActivity) host, (Boolean) result); break;
        }
    }
}
