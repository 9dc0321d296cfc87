/*
 * Mutable bean for one wallpaper entry: category name and image, an images string, a new flag, a
 * priority, an optional File and a selection flag.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

import java.io.File;

public class wallpaper {

    /**
     * String fields start as "" rather than null, so getters return empty text until a setter
     * assigns a value.
     */
    public String category="";
    public String category_image="";
    /**
     * Images is a single String here, not a list, unlike the images list in CategoryNameModal.
     */
    public String images="";
    public String is_new="";
    public String priority="";
   /**
    * File starts as null, so callers must check it before use.
    */
   public  File file;

    public String getCategory() {
        return category;
    }

    public String getCategory_image() {
        return category_image;
    }

    public File getFile() {
        return file;
    }

    public String getImages() {
        return images;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getPriority() {
        return priority;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Though it is declared last, this initializer runs during construction like the others, so
     * every new object begins unselected.
     */
    public boolean isselect=false;
}
