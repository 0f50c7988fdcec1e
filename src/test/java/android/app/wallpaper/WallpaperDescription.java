package android.app.wallpaper;

/**
 * Host shim: Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its signatures,
 * and the SDK 35 runtime lacks it. Without it WallpaperManager can't load under the host.
 */
public final class WallpaperDescription {
}
