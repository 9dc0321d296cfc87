/*
 * Lazily builds one shared Retrofit instance that turns JSON responses into objects with Gson and
 * exposes calls as RxJava 2 types. INSTANCE, created in the static initializer, is the only way
 * in, since the constructor is private.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.client;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    @NotNull
    public static final RetrofitClient INSTANCE;
    @Nullable
    private static Retrofit retrofit;

    @Nullable
    public final Retrofit getClient(@Nullable String str) {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(str);
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            builder.addCallAdapterFactory(callAdapterFactory);
            retrofit = builder.build();
        }
        return retrofit;
    }

    private RetrofitClient() {}

    static {
        RetrofitClient retrofitClient = new RetrofitClient();
        INSTANCE = retrofitClient;
    }
}
