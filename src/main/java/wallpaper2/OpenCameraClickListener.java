/*
 * Click handler that starts CameraActivity from the given NoInternetConnection screen, then
 * finishes that screen so Back does not return to it.
 */
package wallpaper2;

import android.content.Intent;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity;
import com.velvovik.hdcamera.cameraforiphone14.extraUtils.NoInternetConnection;

public final class OpenCameraClickListener implements View.OnClickListener {

    public final NoInternetConnection activity;

    public OpenCameraClickListener(NoInternetConnection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CameraActivity.class));
        activity.finish();
    }
}
