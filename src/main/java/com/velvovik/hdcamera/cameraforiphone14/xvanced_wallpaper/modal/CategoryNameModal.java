/*
 * Describes one category: its name, image reference, priority and the ImageModal list taken from
 * the JSON key "images".
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryNameModal implements Serializable {

    private String category;

    private String category_image;

    /**
     * Priority is kept as text, so comparing it as a string puts "10" before "9" unless it is
     * first parsed as a number.
     */
    private String priority;
 /**
  * Java serialization of an instance succeeds only if every element in this list is serializable
  * as well.
  */
 @SerializedName("images")
    private ArrayList<ImageModal> images;

    public CategoryNameModal(String category, String category_image, String priority, ArrayList<ImageModal> images) {
        this.category = category;
        this.category_image = category_image;
        this.priority = priority;
        this.images = images;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_image() {
        return category_image;
    }

    /**
     * The list is returned without copying, so changes made through it show up here.
     */
    public ArrayList<ImageModal> getImages() {
        return images;
    }

    public String getPriority() {
        return priority;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public void setImages(ArrayList<ImageModal> images) {
        this.images = images;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
