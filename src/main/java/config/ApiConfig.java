package config;

/**
 * Addresses of the app's servers. SplashActivity sets them from the remote config: baseUrl serves the wallpaper
 * images ("/wallpapers/...") and the template API and images, wallpaperUrl the iPhone wallpaper list.
 */
public final class ApiConfig {
    public static String baseUrl = "";
    public static String wallpaperUrl = "";
    public static String qurekaUrl = "";

    private ApiConfig() {
    }
}
