/*
 * Gson maps a response holding a status code, a message and, under "files", a list of ImageList
 * entries onto this class.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Wallpaper implements Serializable {

    @SerializedName("statusCode")
    String statusCode;

    @SerializedName("message")
     public String message;

    @SerializedName("files")
    ArrayList<ImageList> files;


}
