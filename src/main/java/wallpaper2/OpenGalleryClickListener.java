/*
 * Click handler that starts Activity_Tab from the given NoInternetConnection screen, then finishes
 * that screen so Back does not return to it.
 */
package wallpaper2;

import android.content.Intent;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.Activity_Tab;
import com.velvovik.hdcamera.cameraforiphone14.extraUtils.NoInternetConnection;

public final class OpenGalleryClickListener implements View.OnClickListener {

    public final NoInternetConnection activity;

    public OpenGalleryClickListener(NoInternetConnection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Activity_Tab.class));
        activity.finish();
    }
}
