package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.client;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import v7.b0_2;

import w7.h_2;

import app.converter.gson.a_2;

public final class RetrofitClient {
    @NotNull
    public static final RetrofitClient INSTANCE;
    @Nullable
    private static b0_2 retrofit;

    @Nullable
    public final b0_2 getClient(@Nullable String str) {
        if (retrofit == null) {
            b0_2.b_2 builder = new b0_2.b_2();
            builder.a(str);
            builder.c.add(new a_2(new Gson()));
            h_2 callAdapterFactory = new h_2();
            builder.d.add(callAdapterFactory);
            retrofit = builder.b();
        }
        return retrofit;
    }

    private RetrofitClient() {}

    static {
        RetrofitClient retrofitClient = new RetrofitClient();
        INSTANCE = retrofitClient;
    }
}
