package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

import java.io.Serializable;

/**
 * One image of a category: name (also the saved file's name), original (the full-size image URL) and
 * thumbnail (the small image URL). Gson maps the JSON keys by the field names.
 */
public class ImageModal implements Serializable {

    private String name;

    private String original;

    private String thumbnail;

    public ImageModal(String name, String original, String thumbnail) {
        this.name = name;
        this.original = original;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
