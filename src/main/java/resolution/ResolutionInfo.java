package resolution;

/** A picture's size in pixels. */
public class ResolutionInfo {
    private final int width;
    private final int height;

    public ResolutionInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** "4000 x 3000", or "" when the size is unknown. */
    public String getLabel() {
        return width > 0 && height > 0 ? width + " x " + height : "";
    }
}
