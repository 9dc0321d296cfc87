/*
 * Declares the single GET on 4KWallpaper.php, relative to ApiClient's base URL, sending two
 * headers and parsing the reply as CategoryModal.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ApiInterface {
    @GET("4KWallpaper.php")
    Call<CategoryModal> getData(
            @Header("Authorization") String token,
            @Header("key") String key
    );
}
