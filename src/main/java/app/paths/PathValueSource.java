/*
 * Declares read access to a key, a path and a value, each returned as a string.
 */
package app.paths;

public interface PathValueSource {
    String getKey();
    String getPath();
    String getValue();
}
