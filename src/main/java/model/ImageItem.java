package model;

/**
 * One file of the camera folder, as listed by SelectImageListActivity.
 */
public class ImageItem {
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
