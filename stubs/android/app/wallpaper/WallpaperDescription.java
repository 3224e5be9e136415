// Not part of the game: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
// SDK 35's android-all lacks. This empty class lets WallpaperManager load under the tests.
package android.app.wallpaper;

public class WallpaperDescription {
}
