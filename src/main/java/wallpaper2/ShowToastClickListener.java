/*
 * Click handler that only shows a short "Please connect internet" toast on the given activity; it
 * neither navigates nor finishes the screen.
 */
package wallpaper2;

import android.view.View;
import android.widget.Toast;

import com.velvovik.hdcamera.cameraforiphone14.extraUtils.NoInternetConnection;

public final class ShowToastClickListener implements View.OnClickListener {

    public final NoInternetConnection activity;

    public ShowToastClickListener(NoInternetConnection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Please connect internet", Toast.LENGTH_SHORT).show();
    }
}
