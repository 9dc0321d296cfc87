/*
 * Holds one category response for Gson and Java serialization: a message, a result and the list
 * read from the JSON key "data".
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModal implements Serializable {


    /**
     * Without an annotation, Gson's default naming matches this field to a key spelled exactly
     * "Responsemsg"; the same applies to Result.
     */
    private String Responsemsg;

    private String Result;

    @SerializedName("data")
    private ArrayList<CategoryNameModal> data;

    public CategoryModal(String responsemsg, String result, ArrayList<CategoryNameModal> data) {
        Responsemsg = responsemsg;
        Result = result;
        this.data = data;
    }

    /**
     * Returns the stored list itself, so callers that change it also change this object.
     */
    public ArrayList<CategoryNameModal> getData() {
        return data;
    }

    public String getResponsemsg() {
        return Responsemsg;
    }

    public String getResult() {
        return Result;
    }

    public void setData(ArrayList<CategoryNameModal> data) {
        this.data = data;
    }

    public void setResponsemsg(String responsemsg) {
        Responsemsg = responsemsg;
    }

    public void setResult(String result) {
        Result = result;
    }
}
