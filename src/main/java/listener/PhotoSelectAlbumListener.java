package listener;

/**
 * Receives album row events of the photo picker's AlbumAdapter (the picker itself).
 */
public interface PhotoSelectAlbumListener {
}
