package listener;

/**
 * Receives photo taps of the photo picker's PhotoListAdapter (the picker itself).
 */
public interface PhotoSelectImageListener {
}
