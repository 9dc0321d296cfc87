package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.fragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import v7.a0_2;
import v7.b_2;
import v7.d_2;

/**
 * Hands a successful response to the fragment that owns the task. A failure is ignored.
 */
public final class HomeCategoryCallback implements d_2<CategoryModal> {
    public final HomeFragment.LoadCategoriesTask loadTask;

    public HomeCategoryCallback(HomeFragment.LoadCategoriesTask loadTask) {
        this.loadTask = loadTask;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void a(@NonNull b_2<CategoryModal> call,
                  @NonNull a0_2<CategoryModal> onResponse) {
        // The callback runs after doInBackground has returned, so the fragment is reached through
        // the task instead of from the task's result.
        loadTask.getFragment().showCategories(onResponse.b);
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void b(@NonNull b_2<CategoryModal> call,
                     @NonNull Throwable onFailure) {

    }
}
