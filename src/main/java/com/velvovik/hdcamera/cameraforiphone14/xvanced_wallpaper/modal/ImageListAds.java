package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

/**
 * Bare holder for thumb and wallpaper strings, with neither Gson annotations nor Serializable;
 * both fields start null.
 */
public class ImageListAds {
    public String thumb;
    public String wallpaper;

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
