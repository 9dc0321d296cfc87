package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.gson.Gson;

import network.ApiCall;
import network.ApiResponse;
import network.ResponseCallback;

/**
 * Caches the category response as JSON under "walldatas". On failure nothing is written, so the
 * last stored value stays.
 */
public final class CategoryResponseCallback implements ResponseCallback<CategoryModal> {
    @Override
    @SuppressLint({"WrongConstant"})
    public final void onResponse(ApiCall<CategoryModal> call,
                                 ApiResponse<CategoryModal> response) {
        CategoryModal body = response.body;
        // apply writes in the background. A null body is stored as the JSON text "null".
        Constant.preferences.edit().putString("walldatas", new Gson().toJson(body)).apply();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onFailure(ApiCall<CategoryModal> call,
                                Throwable t) {
    }
}
