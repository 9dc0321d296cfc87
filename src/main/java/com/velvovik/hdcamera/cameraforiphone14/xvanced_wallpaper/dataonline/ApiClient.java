package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The Constant.url the current client was built with.
     */
    public static String BASE_URL;
    private static Retrofit retrofit;

    public static Retrofit getClient() {


        // The client is built on the first call, and again whenever Constant.url has changed since;
        // every caller in between shares that same instance.
        if (retrofit == null || !Constant.url.equals(BASE_URL)) {
            BASE_URL = Constant.url;
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BASE_URL);
            // Callbacks run on the main thread, as Retrofit arranges on Android's own VM.
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);


            Gson gson = new Gson();
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
            builder.addConverterFactory(gsonConverterFactory);
            retrofit = builder.build();

        }
        return retrofit;
    }
}
