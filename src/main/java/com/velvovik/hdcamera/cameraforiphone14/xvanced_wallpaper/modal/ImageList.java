/*
 * Serializable model for one wallpaper entry: Gson fills thumb and wallpaper from the JSON keys of
 * the same names, while filepath has no annotation and starts as an empty string.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageList implements Serializable {

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("wallpaper")
    public String wallpaper;
    /**
     * The two-argument constructor leaves this at its empty default; only the three-argument
     * constructor or setFilepath changes it.
     */
    public String filepath="";


    public ImageList(String thumb, String wallpaper, String filepath) {
        this.thumb = thumb;
        this.wallpaper = wallpaper;
        this.filepath = filepath;
    }

    public ImageList(String thumb, String wallpaper) {
        this.thumb = thumb;
        this.wallpaper = wallpaper;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper;
    }
}
