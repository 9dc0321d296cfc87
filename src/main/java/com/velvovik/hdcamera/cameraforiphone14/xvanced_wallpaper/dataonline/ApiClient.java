package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.dataonline;

import com.google.gson.Gson;

import v7.b0_2;

import app.converter.gson.a_2;

public class ApiClient {

    /**
     * Copied from Constant.url when this class is first initialised, so assigning Constant.url
     * after that point changes nothing here.
     */
    public static final String BASE_URL = Constant.url;
    private static b0_2 retrofit;

    public static b0_2 getClient() {


        // The client is built on the first call only, and every later caller shares that same
        // instance.
        if (retrofit == null) {
            b0_2.b_2 builder = new b0_2.b_2();
            builder.a(BASE_URL);


            Gson gson = new Gson();
            a_2 gsonConverterFactory = new a_2(gson);
            builder.c.add(gsonConverterFactory);
            retrofit = builder.b();

        }
        return retrofit;
    }
}
