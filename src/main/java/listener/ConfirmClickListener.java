package listener;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;

import java.io.File;

/**
 * Runs a template action once the ad flow reports back. Kind 4 opens the saved template in the
 * image editor.
 */
public final class ConfirmClickListener implements AdsManager.AdCallback {
    public final int kind;
    public final ActivityOpenTemplet activity;
    public final File file;

    public ConfirmClickListener(int kind, ActivityOpenTemplet activity, File file) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onStatus(String status) {
        if (kind == 4) {
            activity.openImageEditor(file);
        }
    }
}
