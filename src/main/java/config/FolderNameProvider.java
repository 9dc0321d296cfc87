package config;

import android.content.Context;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.AppConst;

/**
 * The wallpaper settings: the folder under Downloads that saved wallpapers go to, and the number of grid columns.
 */
public class FolderNameProvider {

    public FolderNameProvider(Context context) {
    }

    public String getFolderName() {
        return AppConst.SDCARD_DIR_NAME;
    }

    public int getColumnCount() {
        return AppConst.NUM_OF_COLUMNS;
    }
}
