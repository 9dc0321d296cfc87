package aspect;

/** A width:height ratio such as 4:3; 0:0 stands for the picture's own ratio. */
public class AspectRatio {
    private final int width;
    private final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        return height == 0 ? 0f : (float) width / height;
    }

    public boolean isOriginal() {
        return width == 0 || height == 0;
    }
}
