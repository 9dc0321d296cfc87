package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On a non-null body, writes it to categoryModalData.json, hides the progress bar and shows the
 * list read back from that file, or the body itself if the write fails. Later launches then load
 * from the cache.
 */
public final class CategoryResponseCallback implements Callback<CategoryModal> {

    public final WallpaperListActvity.FetchWallpapersTask task;

    public CategoryResponseCallback(WallpaperListActvity.FetchWallpapersTask task) {
        this.task = task;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onResponse(Call<CategoryModal> responseCall, Response<CategoryModal> response) {
        // A null value changes nothing, so the progress bar stays visible.
        CategoryModal categoryModal = response.body();
        if (categoryModal != null) {

            final WallpaperListActvity.FetchWallpapersTask task = this.task;
            final Context context = task.activity;
            context.getClass();

            String json = new Gson().toJson(categoryModal);
            boolean written = false;
            // MODE_PRIVATE replaces any existing file.
            try (FileOutputStream fileOutputStream = context.openFileOutput("categoryModalData.json", Context.MODE_PRIVATE);
                 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream)) {
                outputStreamWriter.write(json);
                outputStreamWriter.close();
                fileOutputStream.close();
                written = true;
            } catch (IOException e) {
                e.printStackTrace();
            }

            task.activity.progressBar.setVisibility(View.GONE);
            final WallpaperListActvity activity = task.activity;

            // Shows what was read back from disk, or the in-memory body if the write failed.
            CategoryModal loadedCategory = written ? activity.loadCachedCategories(activity) : categoryModal;
            task.activity.showCategories(loadedCategory);
        }
    }

    /**
     * Failures are ignored; the progress bar stays visible.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onFailure(Call<CategoryModal> responseCall, Throwable th) {
    }
}
