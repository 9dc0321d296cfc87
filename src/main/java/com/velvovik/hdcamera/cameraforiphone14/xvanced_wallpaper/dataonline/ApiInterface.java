package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import v7.b_2;

import y7.f_2;
import y7.i_2;

public interface ApiInterface {
    /**
     * Both arguments are sent as request headers. Callers pass Constant.basicoth and
     * Constant.key_id.
     */
    @f_2("4KWallpaper.php")
    b_2<CategoryModal> getData(
            @i_2("Authorization") String token,
            @i_2("key") String key
    );
}
