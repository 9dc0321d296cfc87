// Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the SDK 35 android-all
// jar lacks, so WallpaperManager could not load at all; nothing here uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
