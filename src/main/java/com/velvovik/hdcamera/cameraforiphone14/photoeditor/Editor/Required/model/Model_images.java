/*
 * Holds a folder name and its list of picture paths in final fields. The list is the caller's own
 * object, not a copy.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.model;

import java.util.ArrayList;

/** A photo folder: its name and the paths of its pictures. */
public class Model_images {
    private final String str_folder;
    private final ArrayList<String> al_imagepath;

    public Model_images(String str_folder, ArrayList<String> al_imagepath) {
        this.str_folder = str_folder;
        this.al_imagepath = al_imagepath;
    }

    public String getStr_folder() {
        return str_folder;
    }

    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }
}
