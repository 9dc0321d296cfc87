/*
 * Maps a response with a status code, a message and a list of ImageList files, bound to the JSON
 * keys "files", "message" and "statusCode".
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.ImageList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Wallpaper1 implements Serializable {
    @SerializedName("files")
    ArrayList<ImageList> files;
    @SerializedName("message")
    public String message;
    /**
     * The status code is a String, so checks must use equals rather than numeric comparison, and
     * "200" and "200.0" do not match.
     */
    @SerializedName("statusCode")
    String statusCode;

    public ArrayList<ImageList> getFiles() {
        return this.files;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public void setFiles(ArrayList<ImageList> filesVar) {
        this.files = filesVar;
    }

    public void setMessage(String messageVar) {
        this.message = messageVar;
    }

    public void setStatusCode(String statusCodeVar) {
        this.statusCode = statusCodeVar;
    }
}
