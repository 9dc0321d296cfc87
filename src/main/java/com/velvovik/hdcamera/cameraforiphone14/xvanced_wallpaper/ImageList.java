/*
 * Serializable pair of thumbnail and full wallpaper strings, read by Gson from the JSON keys
 * "thumb" and "wallpaper", plus a title that stays an empty string when the two-argument
 * constructor is used.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageList implements Serializable {


    @SerializedName("wallpaper")
    public String wallpaper;

    @SerializedName("thumb")
    public String thumb;

    public String title = "";

    public ImageList(String thumb, String wallpaper) {
        this.thumb = thumb;
        this.wallpaper = wallpaper;
    }

    public ImageList(String thumb, String wallpaper, String title) {
        this.thumb = thumb;
        this.wallpaper = wallpaper;
        this.title = title;
    }
}
