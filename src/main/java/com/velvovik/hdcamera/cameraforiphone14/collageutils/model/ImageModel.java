package com.velvovik.hdcamera.cameraforiphone14.collageutils.model;

/**
 * One row of the photo picker: an album (its folder and a cover file) or one image in it.
 */
public class ImageModel {
    private final String name;
    private final String pathFolder;
    private final String pathFile;
    private boolean selected;

    public ImageModel(String name, String pathFolder, String pathFile) {
        this.name = name;
        this.pathFolder = pathFolder;
        this.pathFile = pathFile;
    }

    public String getName() {
        return name;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    public String getPathFile() {
        return pathFile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
