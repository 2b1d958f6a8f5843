package android.app.wallpaper;

/**
 * Test stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the
 * sdk 35 android-all jar lacks, so WallpaperManager cannot load in tests without it.
 */
public final class WallpaperDescription {
}
