package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches the category response as JSON under "walldatas". On failure or an empty answer nothing is
 * written, so the last stored value stays.
 */
public final class CategoryResponseCallback implements Callback<CategoryModal> {
    @Override
    @SuppressLint({"WrongConstant"})
    public final void onResponse(Call<CategoryModal> call,
                                 Response<CategoryModal> response) {
        CategoryModal body = response.body();
        // apply writes in the background. A null body (an error answer) writes nothing.
        if (body != null) {
            Constant.preferences.edit().putString("walldatas", new Gson().toJson(body)).apply();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onFailure(Call<CategoryModal> call,
                                Throwable t) {
    }
}
