package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful response to the fragment that owns the task. A failure or an empty answer hides its progress bar.
 */
public final class HomeCategoryCallback implements Callback<CategoryModal> {
    public final HomeFragment.LoadCategoriesTask loadTask;

    public HomeCategoryCallback(HomeFragment.LoadCategoriesTask loadTask) {
        this.loadTask = loadTask;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onResponse(@NonNull Call<CategoryModal> call,
                  @NonNull Response<CategoryModal> onResponse) {
        // The callback runs after doInBackground has returned, so the fragment is reached through
        // the task instead of from the task's result. An error answer has no body and only hides the progress bar.
        if (onResponse.body() != null) {
            loadTask.getFragment().showCategories(onResponse.body());
        } else {
            loadTask.getFragment().progressBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onFailure(@NonNull Call<CategoryModal> call,
                     @NonNull Throwable onFailure) {
        loadTask.getFragment().progressBar.setVisibility(View.GONE);
    }
}
