package listener;

/**
 * The screen that hosts a wallpaper preview pager; its pages reach back to it through this type.
 */
public interface PreviewListener {
}
