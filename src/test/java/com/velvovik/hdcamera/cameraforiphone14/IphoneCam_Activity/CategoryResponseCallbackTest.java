package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiClient;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.ApiInterface;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline.Constant;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;
import standin.StandInServer;

/** The home screen's prefetch of the wallpaper categories into the prefs "walldata". */
@RunWith(RobolectricTestRunner.class)
public class CategoryResponseCallbackTest {

    private static final String AUTHORIZATION = "Basic c3RhbmQtaW46d2FsbHBhcGVycw==";
    private static final String KEY = "standin-wallpaper-key";

    private static void fetch(String key) throws Exception {
        Call<CategoryModal> call = ApiClient.getClient().create(ApiInterface.class).getData(AUTHORIZATION, key);
        Response<CategoryModal> response = call.execute();
        new CategoryResponseCallback().onResponse(call, response);
    }

    @Test
    public void storesTheCategoriesAndNothingWhenTheServerRefuses() throws Exception {
        String server = StandInServer.start();
        Constant.url = server + "/";
        Constant.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("walldata", Context.MODE_PRIVATE);

        fetch("wrong-key");
        assertEquals("", Constant.preferences.getString("walldatas", ""));

        fetch(KEY);
        CategoryModal stored = new Gson().fromJson(Constant.preferences.getString("walldatas", ""), CategoryModal.class);
        assertEquals(3, stored.getData().size());
        assertEquals("Nature", stored.getData().get(0).getCategory());
        assertTrue(stored.getData().get(0).getImages().get(0).getOriginal().startsWith(server + "/categories/"));
    }
}
