/*
 * Gson maps a response with the same three fields onto this class, but the "files" entries are
 * kept as untyped objects.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WallpaperAds implements Serializable {

    @SerializedName("statusCode")
    String statusCode;

    @SerializedName("message")
    String message;

    @SerializedName("files")
    ArrayList<Object> files;


}
