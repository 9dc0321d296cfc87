package media;

/** A folder of media, by its absolute path and the name shown for it. */
public class MediaFolder {
    public final String path;
    public final String name;

    public MediaFolder(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
